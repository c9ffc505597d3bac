/*
 * Connects the clearance-sale collection fragment's swipeRefresh and recyContent fields to views
 * in a layout source. bind finds each required id, casts it to the field's type and assigns it.
 * The returned InnerUnbinder holds the fragment until unbind nulls both fields.
 */
package com.pridatec.cloudbrickcity.activity.my.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class ClearanceSaleCollectionFragment$$ViewBinder<T extends ClearanceSaleCollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClearanceSaleCollectionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call because target was nulled by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target releases the fragment and makes any further unbind fail.
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.recyContent = null;
    }
  }
}
