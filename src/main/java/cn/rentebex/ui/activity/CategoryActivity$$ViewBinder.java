/*
 * Binding code for CategoryActivity: bind hands the target, finder and source to a
 * CategoryViewUnbinder, whose constructor finds the five views by ID and stores them on the
 * activity's fields, while unbind sets those fields back to null.
 */
package cn.rentebex.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new CategoryViewUnbinder<>(target, finder, source);
  }

  protected static class CategoryViewUnbinder<T extends CategoryActivity>
    implements Unbinder
  {
    protected T target;

    /**
     * Each lookup is required, so if the layout lacks one of these IDs, or holds a view of another
     * type under it, binding stops with an exception before the later fields are set.
     */
    protected CategoryViewUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      target.tv_tittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
      target.urv_videos = finder.findRequiredViewAsType(source, R.id.urv_videos, "field 'urv_videos'", RecyclerView.class);
      target.layout_srf = finder.findRequiredViewAsType(source, R.id.layout_srf, "field 'layout_srf'", SwipeRefreshLayout.class);
      target.layout_loadstate = finder.findRequiredViewAsType(source, R.id.layout_loadstate, "field 'layout_loadstate'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
      T activity = this.target;
      // The target field doubles as the bound flag: it is nulled at the end of unbind, so a second
      // call throws here instead of clearing the fields twice.
      if (activity == null)
        throw new IllegalStateException("Bindings already cleared.");
      activity.tv_tittle = null;
      activity.iv_close = null;
      activity.urv_videos = null;
      activity.layout_srf = null;
      activity.layout_loadstate = null;
      this.target = null;
    }
  }
}
