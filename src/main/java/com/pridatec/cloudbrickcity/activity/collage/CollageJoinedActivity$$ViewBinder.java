/*
 * Binds CollageJoinedActivity's title, list and swipe-refresh fields and its back-button click to
 * views found in source. The returned unbinder nulls those fields and detaches the click listener,
 * and it may be used once.
 */
package com.pridatec.cloudbrickcity.activity.collage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class CollageJoinedActivity$$ViewBinder<T extends CollageJoinedActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the back-button view can be stored in it when found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // Kept so unbind can remove the listener, since the activity has no field for this view.
    unbinder.ivTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CollageJoinedActivity> implements Unbinder {
    private T target;

    View ivTitleLeft;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing an already released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three bound fields and removes the back-button listener.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyContent = null;
      target.swipeRefresh = null;

      ivTitleLeft.setOnClickListener(null);
    }
  }
}
