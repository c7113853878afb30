/*
 * Binding code for ChannelActivity: bind creates a ChannelViewUnbinder whose constructor finds
 * rv_channel and iv_close by ID in the source and stores them on the activity, failing if either
 * is missing or has the wrong type. unbind nulls both fields and its own target, so a second call
 * throws.
 */
package cn.rentebex.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ChannelViewUnbinder<>(target, finder, source);
  }

  protected static class ChannelViewUnbinder<T extends ChannelActivity>
    implements Unbinder
  {
    protected T target;

    protected ChannelViewUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      target.rv_channel = finder.findRequiredViewAsType(source, R.id.rv_channel, "field 'rv_channel'", RecyclerView.class);
      target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override
    public void unbind()
    {
      T activity = this.target;
      if (activity == null)
        throw new IllegalStateException("Bindings already cleared.");
      activity.rv_channel = null;
      activity.iv_close = null;
      this.target = null;
    }
  }
}
