/*
 * Fills the seven row-view fields of a CommentAdapter.ViewHolder from an inflated row and clears
 * them again. Each id is looked up with findRequiredView, so a row layout that lacks any of these
 * ids fails at bind time. The error message quotes the field name, and castView converts each view
 * to the field's declared type. The returned InnerUnbinder keeps the holder until unbind sets
 * every field back to null.
 */
package cn.rentebex.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends cn.rentebex.ui.adapter.CommentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once all seven views are
    // found.
    InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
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
    return unbinder;
  }

  protected static class InnerUnbinder<T extends cn.rentebex.ui.adapter.CommentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) { this.target = target; }

  /**
   * unbind clears the same seven fields that bind set and then drops the holder, so a repeat call
   * throws IllegalStateException.
   */
  @Override public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ciAvator = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivImage = null;
    target.tvReply = null;
    target.lvSubcomment = null;
    target = null;
  }
  }
}
