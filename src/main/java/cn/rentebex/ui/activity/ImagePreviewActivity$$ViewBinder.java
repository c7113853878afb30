/*
 * Connects the image preview screen's five view fields to the views of a layout source and later
 * disconnects them. bind returns a Binder whose constructor looks up each view by resource id and
 * casts it to the field's type. unbind nulls those fields and drops the target.
 */
package cn.rentebex.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ImagePreviewActivity$$ViewBinder.Binder<>(target, finder, source);
  }

  protected static class Binder<T extends ImagePreviewActivity> implements Unbinder {
    protected T target;

    protected Binder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife raises an error naming the quoted field when the id
      // is absent from the source or the view has another type.
      target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
      target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
      target.tvTittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
      target.layoutTitlebar = finder.findRequiredViewAsType(source, R.id.layout_titlebar, "field 'layoutTitlebar'", RelativeLayout.class);
      target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls the target as its last step, so a second call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivClose = null;
      target.ivDelete = null;
      target.tvTittle = null;
      target.layoutTitlebar = null;
      target.ivImage = null;

      this.target = null;
    }
  }
}
