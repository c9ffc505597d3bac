/*
 * Connects a RegionChooseActivity to its layout with Butter Knife. bind finds and casts the back
 * icon, title, list and side bar into the activity's fields, and gives the back icon a debouncing
 * listener that forwards to onViewClicked. The returned InnerUnbinder keeps the target and the
 * back icon. unbind detaches that listener and nulls the four fields, and a second unbind throws
 * because target is already null.
 */
package com.pridatec.cloudbrickcity.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.view.SideBar;

public class RegionChooseActivity$$ViewBinder<T extends RegionChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The same view as ivTitleLeft, kept in the unbinder so its listener can still be cleared
    // after the field is nulled.
    unbinder.view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegionChooseActivity> implements Unbinder {
    private T target;

    View view2131296495;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Uses the unbinder's own reference, so it does not depend on the activity field that is
      // nulled next.
      view2131296495.setOnClickListener(null);
      target.ivTitleLeft = null;
      target.tvTitle = null;
      target.recyclerView = null;
      target.sideBar = null;
    }
  }
}
