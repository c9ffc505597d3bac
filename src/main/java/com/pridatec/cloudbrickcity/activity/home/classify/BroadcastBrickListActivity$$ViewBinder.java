/*
 * Connects a BroadcastBrickListActivity to its inflated layout. bind looks up the list, refresh
 * container and title views and stores them in the activity's fields. It then routes taps on the
 * back and release buttons to the activity's onViewClicked. The returned InnerUnbinder holds the
 * two button views, because the activity has no fields for them, and undoes all of this exactly
 * once.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class BroadcastBrickListActivity$$ViewBinder<T extends BroadcastBrickListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here; the quoted text
    // names the member in that error.
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    // Both buttons share one handler method, which tells them apart by view id; the debouncing
    // listener filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
    unbinder.ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BroadcastBrickListActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View ivReleaseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is cleared after the first call, so a second call throws
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
      target.tvTitle = null;

      // After this the two buttons no longer call into the activity.
      ivTitleLeftView.setOnClickListener(null);
      ivReleaseView.setOnClickListener(null);
    }
  }
}
