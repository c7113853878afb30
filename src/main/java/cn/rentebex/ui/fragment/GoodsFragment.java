/*
 * Lists goods items in a vertical list with inset dividers and keeps the selected ones in a
 * SparseArray keyed by goods id. updateGoods clears the shared goodsList, hands the new data to
 * the adapter and makes the first item the only selection. convert then fills each row, tags its
 * select button and the row itself with the item, and sets the button's selected state from that
 * array. showTaoBaoGoodsDetail opens one item's page through AlibcTrade, and views are set up in
 * onCreateView right after the base class inflates rootView.
 */
package cn.rentebex.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rentebex.R;
import cn.rentebex.entity.TaoBaoGoods;
import cn.rentebex.ui.activity.ActivityInitializer;
import cn.rentebex.ui.view.PagedListView;
import cn.rentebex.ui.view.TabBarButton;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFragment extends BaseFragment implements View.OnClickListener
        , ActivityInitializer, PagedListView.PagedListCallback, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    GoodsAdapter adapter;
    private int videoId;
    private Unbinder unbinder;
    private List<TaoBaoGoods> goodsList;
    /**
     * Keyed by goods id, and convert marks a row selected when its id is present here.
     * setSelectedGoods swaps the whole array, so code still holding the old array stops seeing
     * changes.
     */
    SparseArray<TaoBaoGoods> selectedGoods= new SparseArray<>();
    private Handler handler = new GoodsHandler(this);
    /**
     * Each listener instance is shared by every row, and the item travels in the clicked view's
     * tag.
     */
    View.OnClickListener selectListener = new GoodsTagClickListener(this);
    View.OnClickListener detailListener = new GoodsClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates rootView, so binding in bindViews must come after this call.
        View view =super.onCreateView(inflater,container,savedInstanceState);
        bindViews();
        initViews();
        initListeners();
        return view;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void bindViews() {
        unbinder = ButterKnife.bind(this,rootView);
    }

    @Override
    public void initViews() {
        // The fragment must be created with an arguments Bundle; a missing "videoId" key reads as
        // 0.
        videoId = getArguments().getInt("videoId");
        goodsList = new ArrayList<>();
        rv_goods.setLayoutManager(new LinearLayoutManager(getActivity()));
        Paint paint = new Paint();
        // Dividers are a 0.5dp line in the divider color, inset 15dp from each side.
        paint.setStrokeWidth(DensityUtil.dpToPx(0.5f));
        paint.setColor(getResources().getColor(R.color.divider));
        paint.setAntiAlias(true);
        rv_goods.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).paint(paint)
                        .margin(DensityUtil.dpToPx(15),
                                DensityUtil.dpToPx(15))
                        .build());
        // The adapter is given goodsList, the same list that updateGoods clears before each
        // reload.
        adapter = new GoodsAdapter(R.layout.layout_taobaogoods,goodsList);
        rv_goods.setAdapter(adapter);
    }

    void showTaoBaoGoodsDetail(String itemId){
        AlibcDetailPage alibcDetailPage = new AlibcDetailPage(itemId);

        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5,false);

        Map<String,String> exParams = new HashMap<>();

        exParams.put("isv_code","appisvcode");
        exParams.put("scm","scm");
        exParams.put("pvid","pvid");
        exParams.put("isvParam","示例商家");
        // Opens the detail page for itemId in H5 mode. The success callback reads the pay result
        // and the result type, and the failure callback does nothing.
        AlibcTrade.show(getActivity(),alibcDetailPage,alibcShowParams,null,exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
                //交易成功回调
                if(tradeResult.payResult!=null){
                    List<String> paySuccessOrders=tradeResult.payResult.paySuccessOrders;
                }
                if(tradeResult.resultType!=null){
                    tradeResult.resultType.toString();
                }
            }
            //交易失败回调
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rv_goods through the unbinder that bindViews stored in onCreateView.
        unbinder.unbind();
    }

    @Override
    public View getScrollView() {
        return rv_goods;
    }

    public void updateGoods(List<TaoBaoGoods> data) {
        // A call made before initViews has created the adapter, or a call with null data, changes
        // nothing.
        if(adapter!=null && data!=null) {
            // Non-empty data resets the selection to its first item: loading A with id 7 and B
            // with id 9 leaves only {7: A}. Empty data keeps the old selection but still clears
            // the list.
            if(data.size()!=0){
                selectedGoods.clear();
                selectedGoods.put(data.get(0).getId(),data.get(0));
            }
            // A reload replaces the goods list instead of appending to it.
            goodsList.clear();
            adapter.notifyDataChangedAfterLoadMore(data,false);
        }
    }

    class GoodsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TaoBaoGoods>{
        GoodsAdapter(int layoutResId, List<TaoBaoGoods> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, TaoBaoGoods item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            ImageLoader.loadThumbnail(item.getImage(),iv_image);
            helper.setText(R.id.tv_name,item.getName());
            helper.setText(R.id.tv_color,"颜色分类："+item.getColor());
            // The price is divided by 100.0 for display, so 1999 shows as ￥19.99.
            helper.setText(R.id.tv_price,"￥"+item.getPrice()/100.0);
            TabBarButton rb_select = helper.getView(R.id.rb_select);
            rb_select.setTag(item);
            rb_select.setOnClickListener(selectListener);
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(detailListener);
            // Both states are set because rows are recycled; a reused button would otherwise keep
            // the selection of its earlier item.
            if(selectedGoods.get(item.getId())!=null){
                rb_select.setSelected(true);
            }else {
                rb_select.setSelected(false);
            }
        }
    }

    /**
     * Returns the live array, not a copy, so callers see later selection changes.
     */
    public SparseArray<TaoBaoGoods> getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(SparseArray<TaoBaoGoods> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }
}
