/*
 * Runs a two-step application form: step one collects real name, gender, a short intro and one or
 * more range tags, and step two collects work time, address, mobile, WeChat and a gallery of
 * uploaded images, then posts everything as JSON. Every click goes through refreshForm, which
 * rereads all inputs into the string fields and reapplies the selected states, so the checks in
 * onClick always see current values. Images come from the picker or the camera, pass through a
 * square crop, are compressed to PNG in memory and uploaded through FileUploader. The gallery list
 * always ends with an add-image placeholder, which both the adapter and the id join depend on.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.api.FileUploader;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.entity.UploadImage;
import cn.rentebex.ui.view.TabBarButton;
import cn.rentebex.ui.view.flowlayout.FlowLayout;
import cn.rentebex.ui.view.flowlayout.TagAdapter;
import cn.rentebex.ui.view.flowlayout.TagFlowLayout;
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
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The ActivityInitializer methods bindViews, initViews and initListeners serve as the setup stages that
 * onCreate calls in order.
 */
public class ApplyStarActivity extends BaseActivity implements View.OnClickListener, ActivityInitializer {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rg_gender)
    RadioGroup rg_gender;
    @BindView(R.id.rg_worktime)
    RadioGroup rg_worktime;
    @BindView(R.id.rb_male)
    TabBarButton rb_male;
    @BindView(R.id.rb_female)
    TabBarButton rb_female;
    @BindView(R.id.rb_worktime1)
    TabBarButton rb_worktime1;
    @BindView(R.id.rb_worktime2)
    TabBarButton rb_worktime2;
    @BindView(R.id.rb_worktime3)
    TabBarButton rb_worktime3;
    @BindView(R.id.rb_worktime4)
    TabBarButton rb_worktime4;
    @BindView(R.id.rb_worktime5)
    TabBarButton rb_worktime5;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_brief)
    EditText et_brief;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.tfl_range)
    TagFlowLayout tfl_range;

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_done)
    Button btn_done;

    @BindView(R.id.layout_stepone)
    LinearLayout layout_stepone;
    @BindView(R.id.layout_steptwo)
    LinearLayout layout_steptwo;
    /**
     * Holds the bound buttons in index order so that selectGender and selectWorkTime can map an
     * index to a button; the lists are filled in bindViews and are null before it runs.
     */
    private List<Button> genderButtons;
    private List<Button> workTimeButtons;
    private RangeTagAdapter rangeAdapter;

    /**
     * Stores the view id of the last tapped gender or work-time button; 0 matches no case in
     * refreshForm, so gender and workTime stay null until a button is tapped.
     */
    private int genderId = 0;
    private int workTimeId = 0;

    /**
     * Snapshot of the form taken by refreshForm; submitApplication reads only these fields, never
     * the views.
     */
    private String realName;
    private String gender;
    private String brief;
    private String channelNames;
    private String workTime;
    private String address;
    private String mobile;
    private String wechat;
    private String imageIds;

    @BindView(R.id.rv_gallery)
    RecyclerView rv_gallery;
    GalleryAdapter galleryAdapter;
    /**
     * The adapter and joinImageIds treat the last entry as the add-image placeholder added in
     * initViews, so real images must stay before it.
     */
    List<UploadImage> images = new ArrayList<>();
    /**
     * The image the preview was opened for; its delete removes it from images.
     */
    UploadImage previewImage;
    private Bitmap selectedBitmap;
    /**
     * capturePath is the camera output file and is cleared after a crop result; cropPath is where
     * the crop tool writes, and cropImage sets it.
     */
    private String capturePath;
    private String cropPath;
    /**
     * Request codes that route each returning intent in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 2;
    private static final int REQUEST_PICK = 3;
    private static final int REQUEST_CROP = 4;
    static final int REQUEST_PREVIEW = 5;


    /**
     * The gallery adapter attaches itemClickListener to image cells and addImageListener to the
     * trailing add cell; both receive this activity.
     */
    View.OnClickListener itemClickListener = new ApplyStarImageClickListener(this);
    View.OnClickListener addImageListener = new ApplyStarAddImageClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applystar);
        // Order matters: bindViews binds views and fills the button lists, which refreshForm in
        // initViews and the listener loops in initListeners both read.
        bindViews();
        initViews();
        initListeners();
    }


    @Override
    public void bindViews() {
        ButterKnife.bind(this);
        genderButtons = new ArrayList<>();
        workTimeButtons = new ArrayList<>();
        genderButtons.add(rb_male);
        genderButtons.add(rb_female);
        workTimeButtons.add(rb_worktime1);
        workTimeButtons.add(rb_worktime2);
        workTimeButtons.add(rb_worktime3);
        workTimeButtons.add(rb_worktime4);
        workTimeButtons.add(rb_worktime5);
    }

    @Override
    public void initViews() {
        rv_gallery.setLayoutManager(new GridLayoutManager(this, 3));
        // Tag labels come from the range array resource; positions in this list are what
        // tfl_range.getSelectedList returns later.
        List<String> ranges = Arrays.asList(getResources().getStringArray(R.array.range));
        rangeAdapter = new RangeTagAdapter(ranges);
        tfl_range.setAdapter(rangeAdapter);

        // Seeds the gallery with the type-0 placeholder so the add button shows even when there
        // are no images.
        UploadImage uploadImage = new UploadImage();
        uploadImage.setType(0);
        images.add(uploadImage);
        galleryAdapter = new GalleryAdapter(R.layout.layout_gallery, images);
        rv_gallery.setAdapter(galleryAdapter);

        // Initial snapshot; with genderId and workTimeId at 0, no button is marked selected.
        refreshForm();
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < genderButtons.size(); i++) {
            genderButtons.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < workTimeButtons.size(); i++) {
            workTimeButtons.get(i).setOnClickListener(this);
        }
        iv_close.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_done.setOnClickListener(this);

        // Tag selection changes go to ApplyStarTagChangeListener, which is given this activity.
        tfl_range.setOnSelectListener(new ApplyStarTagChangeListener(this));

    }

    /**
     * Trims every EditText value, so input made only of spaces counts as empty in the onClick
     * checks. Gender and work time change only when the stored id matches a button, so a choice
     * keeps its value until another is tapped. Example: tapping rb_worktime3 stores its id, and
     * this method then sets workTime to that button's label and selects index 2 alone.
     */
    final void refreshForm() {
        realName = et_realname.getText().toString().trim();
        brief = et_brief.getText().toString().trim();
        address = et_address.getText().toString().trim();
        mobile = et_mobile.getText().toString().trim();
        wechat = et_wechat.getText().toString().trim();
        switch (genderId) {
            case R.id.rb_male:
                gender = "男";
                selectGender(0);
                break;
            case R.id.rb_female:
                gender = "女";
                selectGender(1);
                break;
        }
        switch (workTimeId) {
            case R.id.rb_worktime1:
                // getText returns a CharSequence, and this cast needs it to be a String at
                // runtime.
                workTime = (String) rb_worktime1.getText();
                selectWorkTime(0);
                break;
            case R.id.rb_worktime2:
                workTime = (String) rb_worktime2.getText();
                selectWorkTime(1);
                break;
            case R.id.rb_worktime3:
                workTime = (String) rb_worktime3.getText();
                selectWorkTime(2);
                break;
            case R.id.rb_worktime4:
                workTime = (String) rb_worktime4.getText();
                selectWorkTime(3);
                break;
            case R.id.rb_worktime5:
                workTime = (String) rb_worktime5.getText();
                selectWorkTime(4);
                break;
        }
        // Both joins are rebuilt from scratch on every refresh, so deselected tags and removed
        // images drop out.
        joinChannelNames();
        joinImageIds();

    }

    // 连接图片ID（最后一项为添加按钮，不参与拼接）
    private void joinImageIds() {
        // The loop stops before the last entry, the placeholder, and puts a colon after every id
        // except the one at size minus 2. Example: entries A, B and the placeholder give A:B; the
        // placeholder alone gives an empty string.
        imageIds = "";
        for (int i = 0; i < (images.size() - 1); i++) {
            imageIds += images.get(i).getImg_id();
            if (i != images.size() - 2) {
                imageIds += ":";
            }
        }
    }

    // 连接所选范围名称
    private void joinChannelNames() {
        // Each selected position is mapped back to its label and followed by a comma, so tags
        // first and second give first,second, with a trailing comma; no selection leaves the
        // string empty, which fails the step-one check.
        channelNames = "";
        for (Integer position : tfl_range.getSelectedList()) {
            channelNames += rangeAdapter.getItem(position);
            channelNames += ",";
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; every selection or validation path calls refreshForm first so
        // the fields match the views.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_male:
                genderId = v.getId();
                refreshForm();
                break;
            case R.id.rb_female:
                genderId = v.getId();
                refreshForm();
                break;
            case R.id.btn_next:
                refreshForm();
                // Step one requires name, gender, intro and at least one range tag; only then is
                // the first panel hidden and the second shown.
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(gender) || TextUtils.isEmpty(brief)
                        || TextUtils.isEmpty(channelNames)) {
                    AppUtils.showShortToast("信息填写不完整！");
                } else {
                    layout_stepone.setVisibility(View.GONE);
                    layout_steptwo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_worktime1:
                workTimeId = v.getId();
                refreshForm();
                break;
            case R.id.rb_worktime2:
                workTimeId = v.getId();
                refreshForm();
                break;
            case R.id.rb_worktime3:
                workTimeId = v.getId();
                refreshForm();
                break;
            case R.id.rb_worktime4:
                workTimeId = v.getId();
                refreshForm();
                break;
            case R.id.rb_worktime5:
                workTimeId = v.getId();
                refreshForm();
                break;
            case R.id.btn_done:
                refreshForm();
                // Step two requires address, work time, mobile and WeChat; images are not checked,
                // so with none uploaded an empty images string is sent.
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(workTime) || TextUtils.isEmpty(mobile)
                        || TextUtils.isEmpty(wechat)) {
                    AppUtils.showShortToast("信息填写不完整！");
                } else {
                    submitApplication();
                }
                break;
        }
    }

    /**
     * Marks only the button at index i as selected and clears the rest; an index outside 0 to size
     * minus 1 clears them all.
     */
    private void selectGender(int i) {
        for (int j = 0; j < genderButtons.size(); j++) {
            if (i == j) {
                genderButtons.get(j).setSelected(true);
            } else {
                genderButtons.get(j).setSelected(false);
            }
        }
    }

    /**
     * Same exclusive selection as selectGender, applied to the five work-time buttons.
     */
    private void selectWorkTime(int i) {
        for (int j = 0; j < workTimeButtons.size(); j++) {
            if (i == j) {
                workTimeButtons.get(j).setSelected(true);
            } else {
                workTimeButtons.get(j).setSelected(false);
            }
        }
    }

    /**
     * Opens a picker for images at the external media store URI; the result returns to
     * onActivityResult as REQUEST_PICK, and a missing picker app is reported by a toast.
     */
    final void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(pickIntent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片选择应用！");
        }
    }

    /**
     * Asks the system crop action for a 1:1 crop scaled to outputX by outputY. When the content
     * resolver returns a row with a DATA path, the output file is that path plus .tmp; otherwise the URI's own
     * path is used, so the crop writes over that file. cropPath must be set here because
     * onActivityResult decodes from it.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // 游标移至第一位
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) != -1) {
            // 裁剪结果保存在原图路径加 .tmp 的文件中
            cropPath = cursor.getString(cursor.getColumnIndex
                    (MediaStore.Images.ImageColumns.DATA)) + ".tmp";
        } else {
            cropPath = uri.getPath();
        }
        if (cursor != null) {
            cursor.close();
        }
        // The crop tool writes its result to this file, passed through the output extra.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        intent.putExtra("noFaceDetection", true);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            AppUtils.showShortToast("本机未安装图片裁剪工具！");
        }
    }

    /**
     * Runs only when external storage is mounted and does nothing otherwise. Photos go to
     * DCIM/starphoto, each named starphoto followed by the time as yyyyMMdd_HHmmss plus .jpg, and
     * capturePath keeps that name for the REQUEST_CAPTURE result.
     */
    private void captureImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .getPath() + "/starphoto";
            // 创建图片文件夹
            File typedir = new File(path);
            if (!typedir.exists()) {
                typedir.mkdir();
            }
            // 用当前时间给取得的图片命名
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.CHINA);
            String filename = "/starphoto" + simpleDateFormat.format(date);
            capturePath = typedir.getPath() + filename + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    capturePath)));

            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, REQUEST_CAPTURE);
            // Slides in the camera screen from the right.
            this.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }

    /**
     * Posts the snapshot fields and the current auth token as a JSON body to /request; the for
     * entry holds a fixed value. ApplyStarCallback handles the reply.
     */
    private void submitApplication() {
        ApiRequest request = new ApiRequest("/request");
        Map<String, Object> postData = new LinkedHashMap<>();
        postData.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        postData.put("gender", gender);
        postData.put("for", "达人");
        postData.put("name", realName);
        postData.put("mobile", mobile);
        postData.put("intro", brief);
        postData.put("channel_names", channelNames);
        postData.put("worktime", workTime);
        postData.put("address", address);
        postData.put("wechat", wechat);
        postData.put("images", imageIds);
        JSONObject jsonObject = new JSONObject(postData);
        StringEntity postBody = new StringEntity(
                jsonObject.toString(), ContentType.APPLICATION_JSON);
        request.post(this, postBody, new ApplyStarCallback(this));
    }

    /**
     * Renders each range label in the layout_range view; TagFlowLayout keeps track of which
     * positions are selected.
     */
    class RangeTagAdapter extends TagAdapter<String> {

        public RangeTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView item = (TextView) View.inflate(ApplyStarActivity.this,
                    R.layout.layout_range, null);
            item.setText(s);
            return item;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the image chain: a capture or a pick leads to a 200dp square crop, and the crop
        // result is uploaded.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // Registers the new photo with the media scanner, then crops it from its file
                    // URI.
                    FileUtil.scanMediaFile(this, capturePath);
                    cropImage(Uri.fromFile(new File(capturePath)), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP);
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // A successful pick with a null intent is ignored, so no crop starts.
                    if (data != null) {
                        cropImage(data.getData(), DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(200.0F), REQUEST_CROP);
                    }
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // Prefers the file written at cropPath; the bitmap in the data extras is used
                    // only when cropPath is empty.
                    if (!TextUtils.isEmpty(cropPath)) {
                        selectedBitmap = BitmapFactory.decodeFile(cropPath);
                    } else {
                        if (data != null) {
                            selectedBitmap = data.getExtras().getParcelable("data");
                        }
                    }
                    if (selectedBitmap == null) {
                        Toast.makeText(ApplyStarActivity.this, "未找到所选图片", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // Compresses to PNG at quality 100 in memory and uploads it as a stream;
                        // ApplyStarUploadCallback receives this activity and the progress text.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] croppedByte = baos.toByteArray();
                        FileUploader
                                .uploadStream(new ByteArrayInputStream(croppedByte),
                                        new ApplyStarUploadCallback(this, ApplyStarActivity.this, "上传中。。。"));
                    }
                }
                // Runs after every crop result, success or not, except when no bitmap was found,
                // which breaks out before this line.
                capturePath = "";
                break;
            case REQUEST_PREVIEW:
                if (resultCode == RESULT_OK) {
                    images.remove(previewImage);
                    galleryAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Cells are told apart by layout position, so the last position always shows the add icon
     * whatever its UploadImage holds.
     */
    class GalleryAdapter extends BaseQuickAdapter<UploadImage> {


        public GalleryAdapter(int layoutResId, List<UploadImage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, UploadImage image) {
            ImageView iv_gallery = holder.getView(R.id.iv_gallery);
            // 最后一项为添加图片按钮
            if (holder.getLayoutPosition() == images.size() - 1) {
                iv_gallery.setImageResource(R.drawable.icon_addimg);
                holder.itemView.setOnClickListener(addImageListener);
            } else {
                // Loads thumbnails by image id at 60dp square; the UploadImage is set as the view
                // tag so itemClickListener can read it from the clicked view.
                ImageLoader.loadImageWithSize(image.getImg_id(), iv_gallery,
                        new ImageLoader.ImageSize(DensityUtil.dpToPx(60.0F), DensityUtil.dpToPx(60.0F)));
                holder.itemView.setTag(image);
                holder.itemView.setOnClickListener(itemClickListener);
            }
        }

    }

}
