package cn.rentebex.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.rentebex.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends cn.rentebex.ui.adapter.CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so the row layout must contain all seven ids or inflation of the first
   * row fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_avator, "field 'ciAvator'");
    target.ciAvator = finder.castView(view, R.id.ci_avator, "field 'ciAvator'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.lv_subcomment, "field 'lvSubcomment'");
    target.lvSubcomment = finder.castView(view, R.id.lv_subcomment, "field 'lvSubcomment'");
  }

  /**
   * Clears all seven references on unbind so the holder no longer keeps views.
   */
  @Override public void unbind(T target) {
    target.ciAvator = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivImage = null;
    target.tvReply = null;
    target.lvSubcomment = null;
  }
}
