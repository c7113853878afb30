/*
 * Shows one of three paged lists, picked by the int argument "data": 1 loads /comment/tome, 2
 * loads /comment/mine and 3 loads /message. onViewCreated runs bindViews, initViews and
 * initListeners. initViews picks the row adapter over the shared comments list, builds the
 * reusable list request and sends message 1 to the handler. Pull-to-refresh resets page to 1, and
 * load-more advances it, each sending message 1 again. requestData turns messageType, page and
 * pageSize into a request whose result goes to CommentListCallback. Rows tag their views with
 * their CommentEntity and share three click listeners.
 */
package cn.rentebex.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.http.ApiRequest;
import cn.rentebex.http.JsonResponseHandler;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.ui.activity.ActivityInitializer;
import cn.rentebex.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ActivityInitializer {

    @BindView(R.id.layout_loadstate)
    RelativeLayout layout_loadstate;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    @BindView(R.id.layout_srf)
    SwipeRefreshLayout layout_srf;
    /**
     * Holds one of the three row adapters. It stays null until initViews assigns it, so
     * initListeners must run after initViews.
     */
    BaseQuickAdapter<CommentEntity> adapter;

    /**
     * A 1-based page index, sent as "page". refreshData sets it back to 1, and each load-more adds
     * 1.
     */
    int page = 1;
    /**
     * Sent as "count" and also given to openLoadMore, so the adapter and the server use the same
     * page size of 20.
     */
    int pageSize = 20;
    /**
     * true for a first load or a reload, false for a following page.
     */
    boolean isRefresh = true;
    /**
     * Starts false. loadMoreData advances the page only while this is true.
     */
    boolean hasMore = false;
    /**
     * The single list passed to whichever adapter initViews builds.
     */
    List<CommentEntity> comments = new ArrayList<>();
    private Handler handler = new MessageHandler(this);
    /**
     * The one list request reused for every page. onPause cancels it, and requestData sets its URL
     * before each use.
     */
    private ApiRequest apiRequest;
    private JsonResponseHandler resultCallback;
    /**
     * Read once from the arguments in initViews. It then picks both the row adapter and the
     * request URL.
     */
    private int messageType;
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the Unbinder that onDestroyView releases. If super returns null, no binding
        // happens and unbinder stays null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null != view) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. bindViews binds the views before initViews uses rv_msg, and initListeners runs
        // last because it registers on the adapter that initViews creates.
        bindViews();
        initViews();
        initListeners();
    }

    @Override
    public void bindViews() {
        // Binds against rootView from BaseFragment. The Unbinder returned here is not kept, so
        // onDestroyView goes through the one saved in onCreateView.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initViews() {
        rv_msg.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        // getArguments() must be non-null and "data" must be 1, 2 or 3. The switch has no default,
        // so any other value leaves adapter null when the lines after it use it.
        messageType = bundle.getInt("data");
        switch (messageType) {
            case 1://评论了我
                adapter = new ToMeCommentAdapter(R.layout.layout_message, comments);
                break;
            case 2://我评论的
                adapter = new MineCommentAdapter(R.layout.layout_message, comments);
                break;
            case 3://系统消息

                adapter = new SystemMessageAdapter(R.layout.layout_sysmessage, comments);
                break;
        }
        // Only the comment tabs' rows carry their comment as a tag, so only they offer the delete.
        if (messageType != 3) {
            adapter.setOnRecyclerViewItemLongClickListener(new MessageLongClickListener(this));
        }
        // Turns on load-more with the same pageSize that requestData sends as count.
        adapter.openLoadMore(pageSize, true);
        rv_msg.setAdapter(adapter);
        // Starts with an empty URL, because requestData sets the URL for messageType just before
        // each request.
        apiRequest = new ApiRequest("");
        // Built once with the refresh layout and reused for every page's result.
        resultCallback = new CommentListCallback(this, getActivity(), layout_srf);
        // Message 1 starts the first load. refreshData and loadMoreData send the same message, and
        // MessageHandler handles it.
        handler.sendEmptyMessage(1);
    }

    /**
     * Deletes a single comment by id. The auth token is sent only for a logged-in user; otherwise
     * the params stay null and the request goes out with no token.
     */
    void deleteComment(int commentId) {
        // %s formats the int, so commentId 42 gives "/comment/42".
        String url = String.format("/comment/%s", commentId);
        ApiRequest deleteRequest = new ApiRequest(url);
        RequestParams params = null;
        if (ApplicationContext.getInstance().isLoggedIn()) {
            params = new RequestParams();
            params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        }
        // A fresh ApiRequest is used for each delete, so onPause cancelling apiRequest leaves a
        // pending delete alone. MessageRefreshCallback handles the reply.
        deleteRequest.delete(params, new MessageRefreshCallback(this));
    }

    final void requestData() {
        String url = "";
        RequestParams params = new RequestParams();
        // Picks the path from messageType. Any other value keeps the empty url.
        switch (messageType) {
            case 1://评论了我
                url = "/comment/tome";
                break;
            case 2://我评论的
                url = "/comment/mine";
                break;
            case 3://系统消息
                url = "/message";
                break;
        }
        params.put("auth_token", ApplicationContext.getInstance().getAuthToken());
        // For example, after two load-mores this sends count=20 and page=3.
        params.put("count", pageSize);
        params.put("page", page);
        apiRequest.setUrl(url);
        apiRequest.request(params, resultCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only the list request. Nothing resumes it here, so a later refresh or load-more
        // sends a new one.
        apiRequest.cancel();
    }

    /**
     * Registers this fragment for load-more and pull-to-refresh. It must run after initViews, because
     * adapter is null until then.
     */
    @Override
    public void initListeners() {
        adapter.setOnLoadMoreListener(this);
        rv_msg.setHasFixedSize(true);
        layout_srf.setColorSchemeColors(getResources().getColor(R.color.main));
        layout_srf.setOnRefreshListener(this);
    }


    /**
     * One shared instance of each listener serves every row. Before attaching a listener, each row
     * sets the clicked view's tag to its CommentEntity.
     */
    View.OnClickListener imageClickListener = new ImagePreviewClickListener(this);
    View.OnClickListener itemClickListener = new DetailClickListener(this);
    View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    /**
     * Row for type 1. The image area and the whole row are tagged and clickable, and the delete
     * text is hidden with no listener.
     */
    private class ToMeCommentAdapter extends BaseQuickAdapter<CommentEntity> {
        public ToMeCommentAdapter(int layoutResId, List<CommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentEntity message) {
            holder.setText(R.id.tv_content, message.getContent());
            UserEntity userEntity = message.get_user();
            holder.setText(R.id.tv_time, message.getCreated_at());
            if (null != userEntity) {
                holder.setText(R.id.tv_nickname, userEntity.getName());
                ImageView ci = holder.getView(R.id.ci_avator);
                ImageLoader.loadAvatar(userEntity.getAvatar(), ci);
            }
            ImageView iv = holder.getView(R.id.iv_image);
            // Shows the image only when there is a video with a non-empty image. Otherwise it sets
            // GONE, so a recycled row does not keep an earlier row's picture.
            if (message.get_video() != null && !TextUtils.isEmpty(message.get_video().image)) {
                iv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(message.get_video().image, iv);
            } else iv.setVisibility(View.GONE);

            // Each bind gives the nested list a new layout manager and a new ReplyAdapter over
            // this entity's subcomments. Visibility is set in both branches because row views are
            // reused.
            RecyclerView recyclerView = holder.getView(R.id.rv_subcomment);
            recyclerView.setLayoutManager(new LinearLayoutManager(MessageFragment.this.getActivity()));
            if (message.getSubcomments_count() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new ReplyAdapter(R.layout.layout_comment2, message.getSubcomments()));
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            LinearLayout layout_image = holder.getView(R.id.layout_image);
            layout_image.setTag(message);
            layout_image.setOnClickListener(imageClickListener);

            // The row tag is what the shared item-click listener and the long-click delete
            // receive.
            holder.itemView.setTag(message);
            holder.itemView.setOnClickListener(itemClickListener);
            TextView tv_delete = holder.getView(R.id.tv_delete);
            tv_delete.setVisibility(View.GONE);

        }
    }

    /**
     * Row for type 2. It is the same as type 1, except the delete text is tagged and wired to
     * deleteClickListener.
     */
    private class MineCommentAdapter extends BaseQuickAdapter<CommentEntity> {
        public MineCommentAdapter(int layoutResId, List<CommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentEntity message) {
            holder.setText(R.id.tv_content, message.getContent());
            UserEntity userEntity = message.get_user();
            holder.setText(R.id.tv_time, message.getCreated_at());
            if (null != userEntity) {
                holder.setText(R.id.tv_nickname, userEntity.getName());
                ImageView ci = holder.getView(R.id.ci_avator);
                ImageLoader.loadAvatar(userEntity.getAvatar(), ci);
            }
            ImageView iv = holder.getView(R.id.iv_image);
            if (message.get_video() != null && !TextUtils.isEmpty(message.get_video().image)) {
                iv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(message.get_video().image, iv);
            } else iv.setVisibility(View.GONE);

            RecyclerView recyclerView = holder.getView(R.id.rv_subcomment);
            recyclerView.setLayoutManager(new LinearLayoutManager(MessageFragment.this.getActivity()));
            if (message.getSubcomments_count() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new ReplyAdapter(R.layout.layout_comment2, message.getSubcomments()));
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            LinearLayout layout_image = holder.getView(R.id.layout_image);
            layout_image.setTag(message);
            layout_image.setOnClickListener(imageClickListener);
            TextView tv_delete = holder.getView(R.id.tv_delete);
            tv_delete.setTag(message);
            // Set to GONE on every bind, so the wired delete text stays hidden unless something
            // else shows it.
            tv_delete.setVisibility(View.GONE);
            tv_delete.setOnClickListener(deleteClickListener);
            holder.itemView.setTag(message);
            holder.itemView.setOnClickListener(itemClickListener);

        }
    }

    /**
     * One line per reply: "name: content", or "name" + separator + "toName: content" when there is
     * a to-user. get_user() must be non-null, because every path reads its name.
     */
    private class ReplyAdapter extends BaseQuickAdapter<CommentEntity> {
        public ReplyAdapter(int layoutResId, List<CommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentEntity comment) {
            // Pads the reply string with a space on each side. Its length sets where the second
            // colour span starts.
            String separator = " " + ApplicationContext.getInstance().getString(R.string.reply) + " ";
            StringBuilder sb = new StringBuilder();
            sb.append(comment.get_user().getName());
            if (comment.get_to_user() != null) {
                sb.append(separator).append(comment.get_to_user().getName()).append(": ").append(comment.getContent());
                SpannableString s = new SpannableString(sb.toString());
                // For example, with user "Ann", to-user "Bob" and a 7-character separator, the
                // first span covers 0 to 4 ("Ann" plus the separator's leading space). The second
                // span covers 10 to 14 ("Bob:").
                s.setSpan(new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main)), 0, comment.get_user().getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main)), comment.get_user().getName().length() + separator.length(), comment.get_user().getName().length() + separator.length() + comment.get_to_user().getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ImageView iv = holder.getView(R.id.iv_image);
                holder.setText(R.id.tv_content, s);
                if (comment.get_video() != null && !TextUtils.isEmpty(comment.get_video().image)) {
                    iv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(comment.get_video().image, iv);
                } else iv.setVisibility(View.GONE);
                // Tagged with its reply and sharing imageClickListener, the same as the image area
                // on the top-level rows.
                iv.setTag(comment);
                iv.setOnClickListener(imageClickListener);
            } else {
                sb.append(": ").append(comment.getContent());
                SpannableString s = new SpannableString(sb.toString());
                // With user "Ann" the text is "Ann: content", and the span 0 to 4 colours "Ann:".
                s.setSpan(new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main)), 0, comment.get_user().getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ImageView iv = holder.getView(R.id.iv_image);
                holder.setText(R.id.tv_content, s);
                if (comment.get_video() != null && !TextUtils.isEmpty(comment.get_video().image)) {
                    iv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(comment.get_video().image, iv);
                } else iv.setVisibility(View.GONE);
                iv.setTag(comment);
                iv.setOnClickListener(imageClickListener);
            }
        }
    }

    /**
     * Row for type 3. The nickname is always the sysmessage string, and no view is tagged or given
     * a click listener, so these rows ignore clicks.
     */
    private class SystemMessageAdapter extends BaseQuickAdapter<CommentEntity> {
        public SystemMessageAdapter(int layoutResId, List<CommentEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentEntity message) {
            holder.setText(R.id.tv_content, message.getContent());
            holder.setText(R.id.tv_time, message.getCreated_at());
            holder.setText(R.id.tv_nickname, MessageFragment.this.getString(R.string.sysmessage));

            ImageView iv = holder.getView(R.id.iv_image);
            if (message.get_video() != null && !TextUtils.isEmpty(message.get_video().image)) {
                iv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(message.get_video().image, iv);
            } else iv.setVisibility(View.GONE);

            RecyclerView rv_subcomment = holder.getView(R.id.rv_subcomment);
            rv_subcomment.setLayoutManager(new LinearLayoutManager(MessageFragment.this.getActivity()));
            if (message.getSubcomments_count() > 0) {
                rv_subcomment.setVisibility(View.VISIBLE);
                rv_subcomment.setAdapter(new ReplyAdapter(R.layout.layout_comment2, message.getSubcomments()));
            } else {
                rv_subcomment.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Starts over from page 1 and marks the result as a reload before sending message 1.
     */
    final void refreshData() {
        this.page = 1;
        this.isRefresh = true;
        handler.sendEmptyMessage(1);
    }

    /**
     * Does nothing while hasMore is false. Otherwise it moves, for example, from page 1 to page 2,
     * marks the result as a following page and sends message 1.
     */
    private void loadMoreData() {
        if (!hasMore) {
            return;
        }
        page += 1;
        isRefresh = false;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five view fields through the saved Unbinder. It relies on onCreateView having
        // bound a view, and a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreData();
    }
}
