/*
 * Binds the project-query screen's list, refresh layout, title and release icon into the activity,
 * and routes taps on the release and back icons to onViewClicked. bind returns an unbinder that
 * undoes both. Each view is required, so a missing id fails during binding.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class ProjectQueryListActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.home.classify.ProjectQueryListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The release icon is both a field and a click target, so it is cast into the activity and
    // also kept on the unbinder so that its listener can be cleared.
    view = finder.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onViewClicked'");
    target.ivRelease = finder.castView(view, R.id.iv_release, "field 'ivRelease'");
    unbinder.ivRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field; the unbinder is the only thing that holds it.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeft = view;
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

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.home.classify.ProjectQueryListActivity> implements Unbinder {
    private T target;

    View ivRelease;

    View ivTitleLeft;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is nulled at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled so the activity no longer holds the views, and listeners are removed so
     * the views no longer call into the activity.
     */
    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
      target.tvTitle = null;
      // Clears the click listener through the unbinder's own reference, then drops the activity's
      // field that points to the same view.
      ivRelease.setOnClickListener(null);
      target.ivRelease = null;
      ivTitleLeft.setOnClickListener(null);
    }
  }
}
