/*
 * Wires BrickListActivity's annotated views and its back-icon click handler. bind looks up the
 * three fields by id and routes back-icon clicks to onViewClicked. It returns an InnerUnbinder
 * that later nulls those fields and removes the listener.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class BrickListActivity$$ViewBinder<T extends BrickListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = (RecyclerView) finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (NestHorizontalSwipe) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // Kept here because the target has no field for this view, and unbind needs it to remove the
    // click listener.
    unbinder.ivTitleLeftView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so finish is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BrickListActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a binder subclass can override it to clear more bindings.
     */
    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
      target.tvTitle = null;

      ivTitleLeftView.setOnClickListener(null);

    }
  }
}
