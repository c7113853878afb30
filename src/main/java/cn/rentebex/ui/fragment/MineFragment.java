/*
 * Shows the signed-in user's nickname and avatar, a badge for unread messages, and rows that each
 * open another screen or an AlibcTrade page. onViewCreated binds the view fields and then attaches
 * this fragment as the click listener of every row, and onClick dispatches on the tapped view's
 * id. Each onResume reloads the user and the badge. When no user is cached, it asks
 * ApplicationContext to refresh, passing it a MineRefreshListener for this fragment.
 */
package cn.rentebex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.ui.activity.AboutActivity;
import cn.rentebex.ui.activity.ApplyStarActivity;
import cn.rentebex.ui.activity.ApplySupplierActivity;
import cn.rentebex.ui.activity.CourseOrderActivity;
import cn.rentebex.ui.activity.MessageFragmentActivity;
import cn.rentebex.ui.activity.PlayHistoryOrCollectListActivity;
import cn.rentebex.ui.activity.ActivityInitializer;
import cn.rentebex.ui.activity.SettingsActivity;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.PreferenceUtil;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile tab of the main screen. It routes each row to its screen and shows the current user's
 * name and avatar. It implements ActivityInitializer only so that bindViews/initViews can run the
 * binding step from onViewCreated.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, ActivityInitializer {

    /**
     * These fields are filled by MineFragment$$ViewBinder when bindViews runs, and stay null
     * before that, so no method may touch them earlier.
     */
    @BindView(R.id.layout_mycollection)
    RelativeLayout layout_mycollection;
    @BindView(R.id.layout_playhistory)
    RelativeLayout layout_playhistory;
    @BindView(R.id.ci_avator)
    ImageView ci_avator;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_site)
    ImageView iv_site;
    @BindView(R.id.layout_apply_daren)
    RelativeLayout layout_apply_daren;
    @BindView(R.id.layout_apply_gonghuoshang)
    RelativeLayout layout_apply_gonghuoshang;
    @BindView(R.id.layout_mymsg)
    RelativeLayout layout_mymsg;
    @BindView(R.id.layout_contract_us)
    RelativeLayout layout_contract_us;
    @BindView(R.id.layout_mycar)
    RelativeLayout layout_mycar;
    @BindView(R.id.layout_mycourse)
    RelativeLayout layout_mycourse;
    @BindView(R.id.layout_myorder)
    RelativeLayout layout_myorder;
    @BindView(R.id.ci_noti_msg)
    ImageView ci_noti_msg;
    @BindView(R.id.layout_settings)
    LinearLayout layout_settings;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The order matters: initListeners dereferences the bound fields, so running it before
     * bindViews would throw NullPointerException. rootView must already be set when bindViews
     * runs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {

    }

    /**
     * Runs each time the fragment returns to the foreground, so name, avatar and badge show
     * changes made while another screen was on top.
     */
    @Override
    public void onResume() {

        super.onResume();
        loadUserInfo();
        // The stored value must be an Integer for the cast, and a missing key falls back to 0. A
        // stored 3 shows the badge, while 0 or no entry hides it.
        int has_new_msg = (int) PreferenceUtil.get(ApplicationContext.getInstance(), "has_new_message", 0);
        if (has_new_msg>0){
            ci_noti_msg.setVisibility(View.VISIBLE);
        }else{
            ci_noti_msg.setVisibility(View.GONE);
        }
    }

    /**
     * With a cached user the views are filled right away. Otherwise the user is refreshed first
     * and bindUserInfo is not called here.
     */
    private void loadUserInfo() {
        UserEntity userEntity=ApplicationContext.getInstance().getCurrentUser();
        if (userEntity!=null){
            bindUserInfo();
        }else{
            ApplicationContext.getInstance().refreshUserWithCallback(new MineRefreshListener(MineFragment.this));
        }
    }

    /**
     * Rereads the current user and leaves the views untouched if it is still null.
     * Package-visible, so other classes in this package can call it.
     */
    final void bindUserInfo(){
        UserEntity userEntity=ApplicationContext.getInstance().getCurrentUser();
        if (userEntity!=null){
            tv_nickname.setText(userEntity.getName());
            ImageLoader.display(userEntity.getAvatar(),ci_avator);
            // Avatar and nickname become clickable only once a user has been bound. Both lead to
            // settings through onClick.
            ci_avator.setOnClickListener(this);
            tv_nickname.setOnClickListener(this);
        }

    }


    /**
     * Covers the ten rows only. The avatar and nickname get their listeners in bindUserInfo.
     */
    @Override
    public void initListeners() {
        layout_mycollection.setOnClickListener(this);
        layout_playhistory.setOnClickListener(this);
        layout_apply_daren.setOnClickListener(this);
        layout_apply_gonghuoshang.setOnClickListener(this);
        layout_mymsg.setOnClickListener(this);
        layout_contract_us.setOnClickListener(this);
        layout_mycar.setOnClickListener(this);
        layout_mycourse.setOnClickListener(this);
        layout_myorder.setOnClickListener(this);
        layout_settings.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id without a case falls through the switch and does nothing.
        switch (v.getId()) {
            // Collection and play history open the same list activity, told apart by the data
            // extra: 2 for the collection and 1 for the history.
            case R.id.layout_mycollection:
                Intent collection = new Intent(getActivity(), PlayHistoryOrCollectListActivity.class);
                collection.putExtra("data", 2);
                getActivity().startActivity(collection);

                break;
            case R.id.layout_playhistory:
                Intent playHistory = new Intent(getActivity(), PlayHistoryOrCollectListActivity.class);
                playHistory.putExtra("data", 1);
                getActivity().startActivity(playHistory);

                break;
            case R.id.ci_avator:
            case R.id.tv_nickname:
            case R.id.layout_settings:
                // Started through the activity with request code 4, so the result goes to the host
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class), 4);
                break;
            case R.id.layout_apply_daren:
                getActivity().startActivity(new Intent(getActivity(), ApplyStarActivity.class));

                break;
            case R.id.layout_apply_gonghuoshang:
                getActivity().startActivity(new Intent(getActivity(), ApplySupplierActivity.class));

                break;
            case R.id.layout_mymsg:
                getActivity().startActivity(new Intent(getActivity(), MessageFragmentActivity.class));

                break;
            case R.id.layout_contract_us:
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));

                break;
            case R.id.layout_mycourse:
                getActivity().startActivity(new Intent(getActivity(), CourseOrderActivity.class));

                break;
            case R.id.layout_myorder:
               openOrders();

                break;
            case R.id.layout_mycar:
                openCart();

                break;

        }
    }
    private void showAlibcLogin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(getActivity(), new AlibcLoginCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(getActivity(), "授权取消" + code + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the user's order list through AlibcTrade as an OpenType.H5 page. Public, unlike
     * openCart, so code outside this fragment can call it.
     */
    public void openOrders() {

        AlibcMyOrdersPage myOrdersPage = new AlibcMyOrdersPage(0, false);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        AlibcTrade.show(getActivity(), myOrdersPage, alibcShowParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
    /**
     * Shows the shopping cart through AlibcTrade in OpenType.H5 mode, passing the exParams map as
     * the extra-parameter argument of show.
     */
    private void openCart() {
        AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("scm", "scm");
        exParams.put("pvid", "pvid");
        exParams.put("isvParam", "示例应用");
        AlibcTrade.show(getActivity(), myCartsPage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
}
