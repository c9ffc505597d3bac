/*
 * Connects a ForumHotActivity's title, post list and swipe-refresh view to views found by id, and
 * sends clicks on the title's left button to onViewClicked. bind finds each required view through
 * the Finder, casts it and stores it on the target, and keeps the button view on the unbinder so
 * its listener can be removed later. unbind may run only once: it clears the three fields and the
 * click listener, then drops the target.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class ForumHotActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.forum.ForumHotActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // The description names the method, not a field, because this view is only wired to a click
    // handler.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive right after one it has passed
    // on, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.forum.ForumHotActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can detach the listener, since the activity has no field for this view.
     */
    View titleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyContent = null;
      target.swipeRefresh = null;

      // Removing the listener drops the anonymous class that holds the target, so the view no
      // longer reaches the activity.
      titleLeftView.setOnClickListener(null);
    }
  }
}
