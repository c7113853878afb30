/*
 * Shows a grid of category names over a blurred copy of an avatar bitmap shared through the
 * ApplicationContext singleton, and closes with a slide-down transition. onCreate sets the layout,
 * then binds views, sets up the views and wires the listeners, in that order, because the later
 * steps use the bound fields. In onDestroy the shared bitmap is recycled and cleared, so a later
 * screen finds none unless it is set again.
 */
package cn.rentebex.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.ui.adapter.FilterAdapter;
import cn.rentebex.util.BitmapBlur;

public class FilterActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Both arrays are filled in initViews from resource arrays, and only the names are passed to
     * the adapter.
     */
    String[] categoryIds;
    String[] categoryNames;

    private FilterAdapter adapter;
    @BindView(R.id.layout_filger)
    LinearLayout layout_filger;
    @BindView(R.id.gv_filter)
    GridView gv_filter;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        bindViews();
        initViews();
        setListeners();
    }

    public void bindViews() {
        ButterKnife.bind(this);
    }

    public void initViews() {

        Bitmap resultBmp = ApplicationContext.getInstance().getAvatarBitmap();
        if (resultBmp!=null) {
            // The blur radius is 25. The blurred result becomes the layout background, while the
            // source bitmap stays in ApplicationContext until onDestroy.
            Bitmap blurBmp = BitmapBlur.blur(this, resultBmp, 25, true);
            layout_filger.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBmp));
        }

        categoryIds = getResources().getStringArray(R.array.categorys_ids);
        categoryNames = getResources().getStringArray(R.array.categorys);
        adapter = new FilterAdapter(categoryNames);
        gv_filter.setAdapter(adapter);
    }

    public void setListeners() {
        iv_close.setOnClickListener(this);
        gv_filter.setOnItemClickListener(new FilterItemClickListener(this));
    }


    @Override
    protected void onDestroy() {

        Bitmap resultBmp = ApplicationContext.getInstance().getAvatarBitmap();
        if(resultBmp!=null){
            // A recycled bitmap can no longer be drawn, so the shared reference is set to null
            // right after recycling, and later readers get null instead.
            resultBmp.recycle();
            ApplicationContext.getInstance().setAvatarBitmap(null);

        }


        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * The back key and the close icon both end here, so both use the same animation.
     * overridePendingTransition comes right after finish so that it applies to this closing.
     */
    void exit() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                exit();
                break;
            default:
                break;
        }
    }


}
