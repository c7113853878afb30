/*
 * Fills the seven view fields of a MessageListAdapter.ViewHolder from a row and later sets them to
 * null. The binder uses the nested ButterKnife.ViewBinder interface, so bind returns nothing and
 * no unbinder object is kept. unbind receives the holder as an argument and sets the fields to
 * null, with no check for an earlier call. Each lookup uses findRequiredView and castView, which
 * fail on a missing id or a mismatched view type.
 */
package cn.rentebex.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.rentebex.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends cn.rentebex.ui.adapter.MessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.lv_subcomment, "field 'lvSubcomment'");
    target.lvSubcomment = finder.castView(view, R.id.lv_subcomment, "field 'lvSubcomment'");
    // tv_delete is looked up as required like the others, so the message row layout must contain
    // it even when the adapter has no deleter.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
  }

  @Override public void unbind(T target) {
    target.ciAvator = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivImage = null;
    target.lvSubcomment = null;
    target.tv_delete = null;
  }
}
