/*
 * Finds the three tab bar buttons of the home screen in the given source and stores them in the
 * activity's fields. HomeFragmentUnbinder keeps the activity until unbind, clears the fields then,
 * and throws if unbind runs twice.
 */
package cn.rentebex.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.rentebex.R;
import cn.rentebex.ui.view.TabBarButton;

public class HomeFragmentActivity$$ViewBinder<T extends HomeFragmentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new HomeFragmentUnbinder<>(target, finder, source);
  }

  protected static class HomeFragmentUnbinder<T extends HomeFragmentActivity> implements Unbinder {
    protected T target;

    protected HomeFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup needs a view with that id of type TabBarButton, or binding fails with an error
      // naming the field.
      target.rb_mine = finder.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", TabBarButton.class);
      target.rb_discover = finder.findRequiredViewAsType(source, R.id.rb_discover, "field 'rb_discover'", TabBarButton.class);
      target.rb_grade = finder.findRequiredViewAsType(source, R.id.rb_grade, "field 'rb_grade'", TabBarButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rb_mine = null;
      target.rb_discover = null;
      target.rb_grade = null;

      this.target = null;
    }
  }
}
