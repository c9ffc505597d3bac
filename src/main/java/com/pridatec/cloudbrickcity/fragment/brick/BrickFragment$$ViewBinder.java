/*
 * Butter Knife view binder for BrickFragment: bind looks up four required views in the given
 * source by id, casts each one and assigns it straight to the fragment's fields. It returns an
 * unbinder that later sets the same four fields back to null. A subclass can swap in its own
 * unbinder through createUnbinder.
 */
package com.pridatec.cloudbrickcity.fragment.brick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.view.SideBar;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class BrickFragment$$ViewBinder<T extends BrickFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once all four views have
    // been found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name goes
    // into that error message; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_brand, "field 'recyBrand'");
    target.recyBrand = finder.castView(view, R.id.recy_brand, "field 'recyBrand'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BrickFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null only after the fields have been
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigned, so the fragment holds no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvAddress = null;
      target.swipeRefresh = null;
      target.recyBrand = null;
      target.sideBar = null;
    }
  }
}
