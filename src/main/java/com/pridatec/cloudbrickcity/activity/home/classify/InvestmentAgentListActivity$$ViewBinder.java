/*
 * Binds the agent/distribution list screen's title, RecyclerView and swipe-refresh fields by id,
 * and attaches debounced click listeners to the back and release views, both calling
 * onViewClicked. A lookup fails with its quoted description if the id is missing from the layout.
 * The returned InnerUnbinder keeps both click views so unbind can detach their listeners and clear
 * the fields.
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

public class InvestmentAgentListActivity$$ViewBinder<T extends InvestmentAgentListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // The back and release views are click targets only, so they are kept on the unbinder and not
    // on the activity.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
    unbinder.ivReleaseView = view;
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

  /**
   * Holds the target and the two click views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends InvestmentAgentListActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View ivReleaseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three bound fields and removes both listeners, so the views stop calling into the
     * activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyContent = null;
      target.swipeRefresh = null;
      ivTitleLeftView.setOnClickListener(null);
      ivReleaseView.setOnClickListener(null);
    }
  }
}
