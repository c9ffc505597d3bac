/*
 * Assigns the cooperative-partner collection fragment's swipeRefresh and recyContent from a layout
 * source. Each id is looked up with findRequiredView and cast with castView to the field's type.
 * The InnerUnbinder keeps the fragment, and its unbind nulls both fields so the views can be
 * released.
 */
package com.pridatec.cloudbrickcity.activity.my.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class CooperativePartnerCollectionFragment$$ViewBinder<T extends CooperativePartnerCollectionFragment> implements ViewBinder<T> {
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
   * Protected so a subclass can return its own unbinder to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CooperativePartnerCollectionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null after the first unbind, so a repeated call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the two fields bind assigned.
     */
    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.recyContent = null;
    }
  }
}
