/*
 * Shows a full-screen popup of share targets and, when one is tapped, sends the prepared content
 * through the Umeng share SDK. The constructor inflates the layout, binds the views, sets window
 * behaviour and routes four rows to onClick. Callers fill in the content through the setters
 * before the tap. Title, text, links, image resource and bitmap are static fields, so all
 * instances share them, and they persist until another setter or reset changes them.
 */
package cn.rentebex.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * description: 友盟分享
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.layout_wechatfriend)
    LinearLayout layoutWechatfriend;
    @BindView(R.id.layout_weibo)
    LinearLayout layoutWeibo;
    @BindView(R.id.layout_qzone)
    LinearLayout layoutQzone;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;

    private Activity activity;
    private UMShareListener shareListener;
    /**
     * Static, so a value set through one instance is seen by every instance until reset() clears
     * it.
     */
    private static Bitmap bitmap;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        SharePopupWindow.bitmap = bitmap;
    }

    public UMShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The activity is kept because onClick builds each UMImage and the ShareAction from it.
     */
    public SharePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setupWindow(activity);
        init();
    }

    private void init() {

    }

    private void setupWindow(Context context) {
        View view = View.inflate(context, R.layout.layout_share, null);

        // Binding must come before the listener calls below, because the fields are null until
        // then.
        ButterKnife.bind(this, view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and touchable outside lets a tap outside the content, or the back key,
        // close the popup.
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(R.style.BottomPopupAnim);

        // layoutShare gets no listener, so only these four rows reach onClick.
        layoutWechatfriend.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);
        layoutWeibo.setOnClickListener(this);
        layoutQzone.setOnClickListener(this);

        // With width and height at MATCH_PARENT, this translucent colour covers the whole screen
        // behind the rows.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.tran_black)));

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        update();

        view.setOnTouchListener(new TouchDismissListener(this));

    }

    @Override
    public void onClick(View v) {
        // Later sources win, so the order is bitmap, then imageUrl, then imageResId. For example,
        // with imageResId set and a non-null bitmap, the bitmap is shared. If none of the three is
        // set, image stays null.
        com.umeng.socialize.media.UMImage image
                = imageResId != 0 ? new com.umeng.socialize.media.UMImage(activity, imageResId) : null;

        if (!TextUtils.isEmpty(imageUrl)) {

            image = new com.umeng.socialize.media.UMImage(activity, imageUrl);
        }

        if (bitmap != null) {
            image = new com.umeng.socialize.media.UMImage(activity, bitmap);
        }

        SHARE_MEDIA shareMedia = null;
        // Each of the four listened rows picks its platform here; any other id would leave
        // shareMedia null.
        switch (v.getId()) {
            case R.id.layout_wechatfriend:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.layout_wechat:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.layout_weibo:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case R.id.layout_qzone:
                shareMedia = SHARE_MEDIA.QZONE;
                break;

        }

        // 分享
        new ShareAction(activity).setPlatform(shareMedia)
                .setCallback(getShareListener())
                .withText(getText())
                .withTitle(getTitle())
                .withTargetUrl(getTargetUrl())//相当于链接
                .withMedia(image)
                .share();

    }

    private static String targetUrl;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        SharePopupWindow.targetUrl = targetUrl;
    }

    private static String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        SharePopupWindow.imageUrl = imageUrl;
    }

    private static String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        SharePopupWindow.text = text;
    }

    private static String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        SharePopupWindow.title = title;
    }

    /**
     * 0 means there is no resource image, which is the value onClick checks for and reset()
     * restores.
     */
    private static int imageResId;

    public int getImageResId() {
        return imageResId;
    }

    /**
     * Returns this so the call can be chained with other calls on the popup.
     */
    public SharePopupWindow setImageResId(int id) {
        imageResId = id;
        return this;
    }

    /**
     * Sets all shared content back to empty strings, 0 and null. Call it before setting up a new
     * share, so values from an earlier popup are not sent again.
     */
    public static void reset() {
        title = "";
        imageResId = 0;
        text = "";
        targetUrl = "";
        imageUrl = "";
        bitmap = null;

    }
}
