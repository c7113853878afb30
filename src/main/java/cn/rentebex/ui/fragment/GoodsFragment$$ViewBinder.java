/*
 * Assigns GoodsFragment's one list view, rv_goods, by id through ButterKnife's Finder and sets it
 * back to null on unbind. The binding keeps the fragment only until unbind, so a second unbind
 * throws.
 */
package cn.rentebex.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;

public class GoodsFragment$$ViewBinder<T extends cn.rentebex.ui.fragment.GoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GoodsViewBinding<>(target, finder, source);
  }

  protected static class GoodsViewBinding<T extends cn.rentebex.ui.fragment.GoodsFragment> implements Unbinder {
    protected T target;

    protected GoodsViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.rv_goods = finder.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this binding was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_goods = null;

      this.target = null;
    }
  }
}
