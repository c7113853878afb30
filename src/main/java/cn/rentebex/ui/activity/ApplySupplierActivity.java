/*
 * Drives a two-step supplier application form that ends in a JSON request. Step one collects name,
 * mobile and WeChat ID; step two collects a scale choice, a mode choice, a product description and
 * sample images. onCreate runs bindViews, initViews and initListeners in that order, and onClick routes
 * every button tap. collectInput is the single place that copies the form's state into the String
 * fields and re-highlights the chosen scale and mode buttons, so validation and submit both read
 * from those fields. Sample images go from camera or gallery to the crop activity, then through
 * onActivityResult to the upload, with the images list backing the grid and ending in an add-image
 * tile.
 */
package cn.rentebex.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.api.FileUploader;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.UploadImage;
import cn.rentebex.ui.view.TabBarButton;
import cn.rentebex.util.AppUtils;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.FileUtil;
import cn.rentebex.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 供货商申请
 */
public class ApplySupplierActivity extends BaseActivity implements
        View.OnClickListener, ActivityInitializer {

    /**
     * Request codes that onActivityResult switches on to tell the camera, gallery picker and crop
     * results apart; they must stay distinct.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_PICK_IMAGE = 3;
    private static final int REQUEST_CROP_IMAGE = 4;
    static final int REQUEST_PREVIEW = 5;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rg_scale)
    RadioGroup rg_scale;
    @BindView(R.id.rg_mode)
    RadioGroup rg_mode;

    @BindView(R.id.rb_scale1)
    TabBarButton rb_scale1;
    @BindView(R.id.rb_scale2)
    TabBarButton rb_scale2;
    @BindView(R.id.rb_scale3)
    TabBarButton rb_scale3;
    @BindView(R.id.rb_scale4)
    TabBarButton rb_scale4;
    @BindView(R.id.rb_scale5)
    TabBarButton rb_scale5;
    @BindView(R.id.rb_mode1)
    TabBarButton rb_mode1;
    @BindView(R.id.rb_mode2)
    TabBarButton rb_mode2;
    @BindView(R.id.rb_mode3)
    TabBarButton rb_mode3;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.et_product)
    EditText et_product;

    /**
     * Filled in bindViews in on-screen order, so list index i is the i-th scale or mode button
     * that selectScale and selectMode address.
     */
    private List<Button> scaleButtons;
    private List<Button> modeButtons;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.layout_stepone)
    LinearLayout layout_stepone;
    @BindView(R.id.layout_steptwo)
    LinearLayout layout_steptwo;
    /**
     * These hold the view id of the last tapped scale and mode button, not an index; 0 matches no
     * case in collectInput, so scale and mode stay null until the user taps one.
     */
    private int selectedScaleId = 0;
    private int selectedModeId = 0;
    @BindView(R.id.rv_samples)
    RecyclerView rv_samples;
    /**
     * Snapshot of the form written by collectInput; the checks in onClick and the request body in
     * submit both read these rather than the widgets.
     */
    private String realName;
    private String mobile;
    private String wechat;
    private String scale;
    private String mode;
    private String product;
    private Bitmap bitmap;
    /**
     * photoPath is the camera output file chosen in openCamera; cropPath is where the crop
     * activity writes, and onActivityResult decodes from it.
     */
    private String photoPath;
    private String cropPath;
    ImageAdapter adapter;
    /**
     * Backing list of the sample grid; ImageAdapter and buildImageIds both treat its last element
     * as the add-image tile added in initViews.
     */
    List<UploadImage> images = new ArrayList<>();
    /**
     * Colon-separated img_id values of the uploaded images, rebuilt by buildImageIds on every
     * collectInput.
     */
    private String imageIds;

    View.OnClickListener imageClickListener = new ApplySupplierImageClickListener(this);

    View.OnClickListener addImageListener = new ApplySupplierAddImageClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applysupplier);
        // Order matters: bindViews binds the views and fills the button lists, initViews needs the
        // bound RecyclerView, and initListeners iterates the lists, which would still be null if it ran
        // first.
        bindViews();
        initViews();
        initListeners();
    }

    /**
     * 初始化控件
     */
    @Override
    public void bindViews() {

        ButterKnife.bind(this);

        scaleButtons = new ArrayList<>();
        modeButtons = new ArrayList<>();

        scaleButtons.add(rb_scale1);
        scaleButtons.add(rb_scale2);
        scaleButtons.add(rb_scale3);
        scaleButtons.add(rb_scale4);
        scaleButtons.add(rb_scale5);

        modeButtons.add(rb_mode1);
        modeButtons.add(rb_mode2);
        modeButtons.add(rb_mode3);

    }

    /**
     * 执行任务
     */
    @Override
    public void initViews() {

        rv_samples.setLayoutManager(new GridLayoutManager(this, 3));

        // Seeds the list with a type-0 entry that stands for the add-image tile; with no uploads
        // the grid shows just this tile.
        UploadImage addBtn = new UploadImage();
        addBtn.setType(0);
        images.add(addBtn);
        adapter = new ImageAdapter(R.layout.layout_gallery, images);
        rv_samples.setAdapter(adapter);

        // Runs with nothing selected yet, so it only reads the empty fields and sets imageIds to
        // an empty string.
        collectInput();

    }

    /**
     * 绑定监听事件
     */
    @Override
    public void initListeners() {

        // Every scale, mode, close, next and done tap funnels into onClick.
        for (int i = 0; i < scaleButtons.size(); i++) {
            scaleButtons.get(i).setOnClickListener(this);
        }

        for (int i = 0; i < modeButtons.size(); i++) {
            modeButtons.get(i).setOnClickListener(this);
        }

        iv_close.setOnClickListener(this);

        btn_next.setOnClickListener(this);
        btn_done.setOnClickListener(this);

    }

    private void collectInput() {

        // Trimmed, so input made only of spaces counts as empty in the checks in onClick.
        realName = et_realname.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        wechat = et_wechat.getText().toString().trim();

        product = et_product.getText().toString().trim();

        // selectedScaleId holds a view id, so each case maps it to the button's label for the
        // request and to its list index for highlighting; a tap on rb_scale3 stores its id, sets
        // scale to its text and selects index 2.
        switch (selectedScaleId) {
            case R.id.rb_scale1:
                scale = rb_scale1.getText().toString();
                selectScale(0);
                break;
            case R.id.rb_scale2:
                scale = rb_scale2.getText().toString();
                selectScale(1);
                break;
            case R.id.rb_scale3:
                scale = rb_scale3.getText().toString();
                selectScale(2);
                break;
            case R.id.rb_scale4:
                scale = rb_scale4.getText().toString();
                selectScale(3);
                break;
            case R.id.rb_scale5:
                scale = rb_scale5.getText().toString();
                selectScale(4);
                break;
        }
        switch (selectedModeId) {
            case R.id.rb_mode1:
                mode = rb_mode1.getText().toString();
                selectMode(0);
                break;
            case R.id.rb_mode2:
                mode = rb_mode2.getText().toString();
                selectMode(1);
                break;
            case R.id.rb_mode3:
                mode = rb_mode3.getText().toString();
                selectMode(2);
                break;
        }

        // Recomputed here so that submit, which runs right after collectInput in the done branch,
        // sends the current image list.
        buildImageIds();

    }

    /**
     * Launches the system crop action with a 1:1 frame and the given output size, writing the
     * result to cropPath rather than returning it in the intent.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX); // 输出图片大小
        intent.putExtra("outputY", outputY);

        // For a media-store URI the DATA column gives the image's file path, and the crop goes to
        // that path plus ".tmp"; when the query gives no row with that column, the URI's own
        // path is used, so the crop writes over the source file.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) != -1) {
            cropPath = cursor.getString(
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)) + ".tmp";
        } else {
            cropPath = uri.getPath();
        }
        if (cursor != null) {
            cursor.close();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        intent.putExtra("noFaceDetection", true); // no face detection

        // A missing crop activity is reported with a toast instead of crashing; the image is then
        // neither cropped nor uploaded.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片裁剪工具！");
        }
    }

    /**
     * Starts the camera writing a full-size photo into a rentebex folder under DCIM; when
     * external storage is not mounted it does nothing at all.
     */
    private void openCamera() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String rootDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getPath() + "/rentebex";
            File rootFile = new File(rootDir);
            if (!rootFile.exists()) {
                rootFile.mkdir();
            }

            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINA);

            // The yyyyMMdd_HHmmss stamp has one-second resolution, so two shots within the same
            // second get the same file name.
            photoPath = rootFile.getPath() + "/rentebex" + sf.format(date)
                    + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(photoPath)));

            // 0代表低质量，1代表高质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // The result arrives in onActivityResult under REQUEST_CAMERA, which reads the
            // photoPath set just above.
            startActivityForResult(intent, REQUEST_CAMERA);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_next:
                // Step one check: only name, mobile and WeChat are required before the second
                // layout is shown; step one is hidden, not removed, so its fields stay readable.
                collectInput();
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(wechat)) {
                    AppUtils.showShortToast("信息填写不完整！");
                    return;
                }
                layout_stepone.setVisibility(View.GONE);
                layout_steptwo.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_done:
                // Step two check: scale and mode are null until a button is tapped, and
                // TextUtils.isEmpty treats null as empty, so an unchosen option blocks submit.
                collectInput();
                if (TextUtils.isEmpty(scale) || TextUtils.isEmpty(mode) || TextUtils.isEmpty(product)) {
                    AppUtils.showShortToast("信息填写不完整！");
                    return;
                }
                submit();
                break;
            case R.id.rb_scale1:
            case R.id.rb_scale2:
            case R.id.rb_scale3:
            case R.id.rb_scale4:
            case R.id.rb_scale5:
                // Remembers the tapped button's id and lets collectInput turn it into the label
                // and the highlight.
                selectedScaleId = v.getId();
                collectInput();
                break;
            case R.id.rb_mode1:
            case R.id.rb_mode2:
            case R.id.rb_mode3:
                selectedModeId = v.getId();
                collectInput();
                break;
        }

    }

    /**
     * Marks exactly the button at the given index as selected and clears the rest; an index
     * outside 0..size-1 clears them all.
     */
    private void selectScale(int selected) {
        for (int i = 0; i < scaleButtons.size(); i++) {
            if (selected == i) {
                scaleButtons.get(i).setSelected(true);
            } else {
                scaleButtons.get(i).setSelected(false);
            }
        }
    }

    /**
     * Same rule as selectScale, over the three mode buttons.
     */
    private void selectMode(int selected) {
        for (int i = 0; i < modeButtons.size(); i++) {
            if (selected == i) {
                modeButtons.get(i).setSelected(true);
            } else {
                modeButtons.get(i).setSelected(false);
            }
        }
    }

    /**
     * Joins the img_id of every entry but the last (the add-image tile) with colons. For images
     * [a, b, c, tile], size is 4, the loop runs i = 0..2, and a colon follows i = 0 and 1, giving
     * "a:b:c"; a list holding only the tile gives "".
     */
    private void buildImageIds() {
        imageIds = "";
        for (int i = 0; i < images.size() - 1; i++) {
            imageIds += images.get(i).getImg_id();
            if (i != images.size() - 2) {
                imageIds += ":";
            }
        }
    }

    /**
     * Opens an image picker on the external media store; its result comes back under
     * REQUEST_PICK_IMAGE and is passed on to cropping.
     */
    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片选择应用！");
        }

    }

    private void submit() {
        // The body is a JSON object built from the collectInput snapshot plus the session's auth
        // token; the response is handled by ApplySupplierCallback.
        ApiRequest apiRequest = new ApiRequest("/request");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());

        // Constant for every request sent from this screen.
        params.put("for", "供货商");

        params.put("name", realName);
        params.put("mobile", mobile);
        params.put("wechat", wechat);
        params.put("scale", scale);
        params.put("mode", mode);

        params.put("product", product);
        params.put("images", imageIds);

        JSONObject jsonObject = new JSONObject(params);
        apiRequest.post(this, new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON), new ApplySupplierCallback(this));
    }

    class ImageAdapter extends BaseQuickAdapter<UploadImage> {

        public ImageAdapter(int layoutResId, List<UploadImage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, UploadImage item) {

            // The position is compared with images.size() - 1 rather than by item type, so
            // whichever entry sits last renders as the add tile and gets addImageListener.
            ImageView iv_gallery = baseViewHolder.getView(R.id.iv_gallery);

            // 最后一项为添加图片按钮
            if (baseViewHolder.getLayoutPosition() == images.size() - 1) {
                iv_gallery.setImageResource(R.drawable.icon_addimg);
                baseViewHolder.itemView.setOnClickListener(addImageListener);
            } else {
                // img_id is handed to ImageLoader as the image source and loaded at a 60dp square.
                ImageLoader.loadImageWithSize(item.getImg_id(), iv_gallery, new ImageLoader.ImageSize(DensityUtil.dpToPx(60.0F), DensityUtil.dpToPx(60.0F)));
                // Each thumbnail row carries its UploadImage as the view tag, while one shared
                // imageClickListener serves every row.
                baseViewHolder.itemView.setTag(item);
                baseViewHolder.itemView.setOnClickListener(imageClickListener);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera: the new file is registered with the media scanner, then cropped to a 200dp
            // square.
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    FileUtil.scanMediaFile(this, photoPath);
                    cropImage(Uri.fromFile(new File(photoPath)), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP_IMAGE);
                }
                break;
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Gallery: the picked URI is cropped the same way; a null result intent is
                    // ignored.
                    if (data != null) {
                        cropImage(data.getData(), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP_IMAGE);
                    }
                }
                break;
            case REQUEST_CROP_IMAGE:
                if (resultCode == RESULT_OK) {
                    // 处理返回数据为Bitmap
                    if (!TextUtils.isEmpty(cropPath)) {
                        bitmap = BitmapFactory.decodeFile(cropPath);
                    } else if (data != null) {
                        bitmap = data.getExtras().getParcelable("data");
                    }

                    // Covers both a crop file that cannot be decoded and an empty result; break
                    // skips the upload and also the photoPath reset below.
                    if (bitmap == null) {
                        Toast.makeText(this, "未找到所选图片", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 does not shrink anything; the
                    // whole image is held in memory as bytes and streamed to FileUploader with the
                    // given progress text.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    FileUploader.uploadStream(new ByteArrayInputStream(imageBytes), new ApplySupplierUploadCallback(this, this, "上传中。。。"));
                }
                // Reached on any crop result, OK or cancelled, except when no bitmap was found.
                photoPath = "";
                break;
        }

    }

}
