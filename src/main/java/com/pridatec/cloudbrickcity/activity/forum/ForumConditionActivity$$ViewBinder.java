/*
 * Connects a ForumConditionActivity to its layout. bind finds the title text, the content list and
 * the swipe-refresh container by id and casts each into the activity's field. It then gives the
 * title-left view a debounced click listener that forwards to onViewClicked. The returned
 * InnerUnbinder keeps that view, and its unbind nulls the three fields and removes the listener;
 * calling unbind twice throws.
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

public class ForumConditionActivity$$ViewBinder<T extends ForumConditionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    // Cast to the activity field's type, NestHorizontalSwipe, so the layout must hold a view of
    // that type under swipe_refresh.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // Held here because no activity field keeps the title-left view, and unbind still has to clear
    // its listener.
    unbinder.ivTitleLeftView = view;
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

  protected static class InnerUnbinder<T extends ForumConditionActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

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
      target.tvTitle = null;
      target.recyContent = null;
      target.swipeRefresh = null;
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
