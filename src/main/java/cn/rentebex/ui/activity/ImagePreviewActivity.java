/*
 * Shows one image from a path passed in the intent, with a close button and an optional delete
 * button. onCreate binds the views through ButterKnife, then initViews reads the "data" and
 * "delete" extras and starts loading the image, and initListeners routes both buttons to onClick.
 * Delete removes nothing itself: it only finishes with RESULT_OK and leaves the caller to act on
 * that result.
 */
package cn.rentebex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;
import cn.rentebex.util.ImageLoader;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener , ActivityInitializer {
    uk.co.senab.photoview.PhotoViewAttacher photoViewAttacher;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.layout_titlebar)
    RelativeLayout layoutTitlebar;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    private boolean deletable;//是否可以删除图片
    private String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepreview);
        ButterKnife.bind(this);
        bindViews();
        // Order matters: initViews needs the views bound above, and initListeners only attaches click
        // listeners after that.
        initViews();
        initListeners();

    }

    /**
     * Empty because onCreate already calls ButterKnife.bind directly.
     */
    @Override
    public void bindViews() {
    }

    @Override
    public void initViews() {
        imagePath = getIntent().getStringExtra("data");
        // A missing extra reads as false, so only a caller that asks for it gets the delete button
        // made visible.
        deletable = getIntent().getBooleanExtra("delete",false);
        if(deletable){
            ivDelete.setVisibility(View.VISIBLE);
        }
        ImagePreviewTarget imagePreviewTarget = new ImagePreviewTarget(ImagePreviewActivity.this, ivImage);
        // An empty or missing path skips loading and leaves the image view as the layout defines
        // it.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.load(imagePath, imagePreviewTarget);
        }
    }

    @Override
    public void initListeners() {
        ivClose.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                ImagePreviewActivity.this.finish();
                break;
            case R.id.iv_delete:

                // No result data is attached, so the caller has to know which image it opened.
                ImagePreviewActivity.this.setResult(RESULT_OK);
                ImagePreviewActivity.this.finish();

                break;
            default:
                break;


        }
    }
}
