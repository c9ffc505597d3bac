/*
 * Uses Butter Knife to set and clear the supporting-services collection fragment's swipe-refresh
 * layout and list. bind finds each view by id in the source, casts it into the target's field, and
 * returns an unbinder holding the target; unbind then sets both fields back to null.
 */
package com.pridatec.cloudbrickcity.activity.my.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class SupportingServicesCollectionFragment$$ViewBinder<T extends SupportingServicesCollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target, so that unbind later clears the very
    // fields set here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found; the quoted field name appears in that
    // failure message.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SupportingServicesCollectionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes any repeated unbind fail at the null check above.
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.recyContent = null;
    }
  }
}
