/*
 * Shows the paged comments of one video, each with its replies in a nested list. initViews reads
 * the videoId argument, sets up the list and adapter, and posts message 1 to handler. refresh and
 * loadMore set the paging flags and post the same message. requestCommentsOfVideo sends the
 * current page to /comment with responseHandler. Rows tag their views with comment entities, and
 * two shared listeners read those tags, one for replies and one for image previews.
 */
package cn.rentebex.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.ui.activity.ImagePreviewActivity;
import cn.rentebex.ui.activity.ActivityInitializer;
import cn.rentebex.ui.view.InScrollLinearLayoutManager;
import cn.rentebex.ui.view.PagedListView;
import cn.rentebex.util.DateUtil;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements View.OnClickListener, ActivityInitializer,
        PagedListView.PagedListCallback, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_comments)
    RecyclerView rv_comments;

    /**
     * Read from the videoId argument in initViews; Bundle.getInt gives 0 when the key is absent.
     */
    int videoId;

    CommentAdapter adapter;
    /**
     * page starts at 1, and refresh sets it back to 1; pageSize is sent as count and is also
     * passed to openLoadMore.
     */
    int page = 1;
    int pageSize = 20;
    boolean hasMore = true;
    boolean isLoading = false;
    /**
     * True at the start, so the first load counts as a refresh, the same as one started by
     * refresh().
     */
    boolean isRefresh = true;

    /**
     * The adapter is built over this same list, so the rows show whatever this list holds.
     */
    List<CommentEntity> comments = new ArrayList<>();

    private Unbinder binder;

    private JsonResponseHandler responseHandler;

    /**
     * initViews, refresh and loadMore all post message 1 here; the handler is built with this
     * fragment.
     */
    public Handler handler = new CommentHandler(this);

    /**
     * One instance serves every image area in both adapters and finds its comment through the
     * view's plain tag.
     */
    private ImageClickListener imageClickListener = new ImageClickListener();

    private View.OnClickListener replyClickListener = new CommentClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Order matters: views are bound first, then initViews reads rv_comments and starts the first
        // load.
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
        loadMore();
    }

    public void loadMore() {
        // Clearing isRefresh makes the next page add to the list instead of replacing it.
        isRefresh = false;
        handler.sendEmptyMessage(1);
    }

    /**
     * Resets paging so the next request asks for page 1 and replaces the list, and clears any
     * earlier end-of-list state in hasMore.
     */
    public void refresh() {
        page = 1;
        isRefresh = true;
        hasMore = true;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void bindViews() {
        binder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {
        // getArguments must be non-null here, so arguments have to be set before the fragment's
        // view is created.
        videoId = getArguments().getInt("videoId");
        //设置分割线
        Paint dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f));
        dividerPaint.setColor(getResources().getColor(R.color.divider));
        dividerPaint.setAntiAlias(true);
        // Draws a 0.5dp line between rows, inset 20dp on each side.
        rv_comments.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).paint(dividerPaint).margin(DensityUtil.dpToPx(20.0f), DensityUtil.dpToPx(20.0f)).build());
        //初始化到视图
        adapter = new CommentAdapter(R.layout.layout_comment1, comments);
        // Load more uses the same page size as the request count.
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(this);
        rv_comments.setLayoutManager(new InScrollLinearLayoutManager(getActivity()));
        // Must exist before message 1 is posted, because requestCommentsOfVideo hands it to
        // ApiRequest.send.
        responseHandler = new CommentLoadCallback(this, getActivity());
        rv_comments.setAdapter(adapter);

        handler.sendEmptyMessage(1);
    }

    /**
     * Sends count, page and video_id as request params, for example count=20, page=1, video_id=7
     * on the first load. The parameter hides the field, so the caller supplies the id.
     */
    void requestCommentsOfVideo(final int videoId) {
        ApiRequest request = new ApiRequest("/comment");
        RequestParams params = new RequestParams();
        params.put("count", pageSize);
        params.put("page", page);
        params.put("video_id", videoId);
        request.send(params, responseHandler);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public View getScrollView() {
        return rv_comments;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binder is set in bindViews; unbinding twice throws, because the view binder clears its
        // target.
        binder.unbind();
    }

    /**
     * Binds one top-level comment row: text, time, author, optional image, nested replies and the
     * reply and image click targets.
     */
    class CommentAdapter extends BaseQuickAdapter<CommentEntity> {

        public CommentAdapter(int layoutResId, List<CommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentEntity item) {
            helper.setText(R.id.tv_content, item.getContent());
            UserEntity user = item.get_user();
            helper.setText(R.id.tv_time, DateUtil.formatTime(item.getCreated_at()));
            ImageView avator = helper.getView(R.id.ci_avator);
            ImageView image = helper.getView(R.id.iv_image);
            // Nickname and avatar are set only when the comment has a user.
            if (user != null) {
                helper.setText(R.id.tv_nickname, user.getName());
                helper.setText(R.id.tv_time, DateUtil.formatTime(item.getCreated_at()));
                ImageLoader.loadAvatar(user.getAvatar(), avator);
            }
            // Rows are reused, so visibility is set in both branches; a row without an image hides
            // the view that a previous item showed.
            if (!TextUtils.isEmpty(item.getImage())) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadCommentImage(item.getImage(), image);
            } else {
                image.setVisibility(View.GONE);
            }

            //二级评论
            RecyclerView rv_subcommentList = helper.getView(R.id.rv_subcomment);
            rv_subcommentList.setLayoutManager(new LinearLayoutManager(CommentFragment.this.getActivity()));
            // The nested list is shown only when the reply count is above 0; its rows come from
            // getSubcomments.
            if (item.getSubcomments_count() > 0) {
                rv_subcommentList.setVisibility(View.VISIBLE);
                rv_subcommentList.setAdapter(new SubCommentAdapter(R.layout.layout_comment2, item, item.getSubcomments()));
            } else {
                rv_subcommentList.setVisibility(View.GONE);
            }
            TextView tv_reply = helper.getView(R.id.tv_reply);
            // Only level1 is tagged here, so the reply listener sees a reply to the top comment;
            // nested rows also set level2.
            tv_reply.setTag(R.id.level1, item);
            tv_reply.setOnClickListener(replyClickListener);

            LinearLayout layout_image = helper.getView(R.id.layout_image);
            // A plain setTag, which ImageClickListener reads back through getTag.
            layout_image.setTag(item);
            layout_image.setOnClickListener(imageClickListener);
        }
    }

    /**
     * Binds one reply inside a top-level comment and keeps that parent, so a click on a reply
     * carries both comments.
     */
    private class SubCommentAdapter extends BaseQuickAdapter<CommentEntity> {

        private CommentEntity parentComment;

        public SubCommentAdapter(int layoutResId, CommentEntity parent, List<CommentEntity> data) {
            super(layoutResId, data);
            this.parentComment = parent;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentEntity item) {
            SpannableString spannableString;
            // The separator is the reply string with one space on each side; the span offsets
            // below depend on its length.
            String separator = " " + ApplicationContext.getInstance().getString(R.string.reply) + " ";
            StringBuilder content = new StringBuilder();
            // Every reply must have a user, since its name is read with no null check.
            content.append(item.get_user().getName());
            if (item.get_to_user() != null) {
                content.append(separator).append(item.get_to_user().getName()).append(": ").append(item.getContent());
                // Example with user Ann, target Bo and a 4-character separator: the text is Ann,
                // the separator, then Bo: hi. The first span runs from 0 to 4, covering Ann and
                // the separator's leading space. The second runs from 3+4=7 to 7+2+1=10, covering
                // Bo and the colon.
                spannableString = new SpannableString(content.toString());
                //设置slave答复master的颜色
                spannableString.setSpan(new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main)), 0, item.get_user().getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan slaveSpan = new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main));
                spannableString.setSpan(slaveSpan, item.get_user().getName().length() + separator.length(), item.get_user().getName().length() + separator.length() + item.get_to_user().getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                content.append(": ").append(item.getContent());
                spannableString = new SpannableString(content.toString());
                // With no target, the span from 0 to name length plus 1 colors the name and the
                // colon; for example, Ann: hi colors Ann:.
                spannableString.setSpan(new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main)), 0, item.get_user().getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ImageView image = helper.getView(R.id.iv_image);
            helper.setText(R.id.tv_content, spannableString);

            if (!TextUtils.isEmpty(item.getImage())) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadCommentImage(item.getImage(), image);
            } else {
                image.setVisibility(View.GONE);
            }

            // Both comments are stored on the row, level1 for the parent and level2 for this
            // reply, for the shared reply listener to read.
            helper.itemView.setTag(R.id.level1, parentComment);
            helper.itemView.setTag(R.id.level2, item);
            helper.itemView.setOnClickListener(replyClickListener);

            LinearLayout layout_image = helper.getView(R.id.layout_image);
            layout_image.setTag(item);
            layout_image.setOnClickListener(imageClickListener);
        }

    }

    /**
     * Opens the preview for the comment stored as the clicked view's plain tag; a tag that is not
     * a CommentEntity fails the cast.
     */
    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CommentEntity entity = (CommentEntity) v.getTag();
            Intent intent = new Intent(ApplicationContext.getInstance().getApplicationContext(), ImagePreviewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
            // context and not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", entity.getImage());
            ApplicationContext.getInstance().startActivity(intent);
        }
    }
}
