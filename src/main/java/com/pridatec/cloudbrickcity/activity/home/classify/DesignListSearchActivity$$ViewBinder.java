/*
 * Wires the design-institute list screen's views and click handlers, using ButterKnife's Finder to
 * look up each view by id and cast it into the matching field of the activity. findRequiredView
 * fails when an id is absent from the layout, so bind must run after the content view is set; the
 * quoted description names the field or method in that error. Four views get debounced listeners
 * that all forward to onViewClicked. The returned InnerUnbinder keeps those four views so unbind
 * can detach their listeners and null every bound field.
 */
package com.pridatec.cloudbrickcity.activity.home.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class DesignListSearchActivity$$ViewBinder<T extends DesignListSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // iv_right is both a bound field and a click target, so it is also kept on the unbinder for
    // later listener removal.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.ivRightView = view;
    // Every listener in this method calls the same onViewClicked, which tells the views apart by
    // id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.tv_personnel_scale, "field 'tvPersonnelScale'");
    target.tvPersonnelScale = finder.castView(view, R.id.tv_personnel_scale, "field 'tvPersonnelScale'");
    view = finder.findRequiredView(source, R.id.ll_topview, "field 'llTopview'");
    target.llTopview = finder.castView(view, R.id.ll_topview, "field 'llTopview'");
    view = finder.findRequiredView(source, R.id.iv_region_jt, "field 'ivRegionJt'");
    target.ivRegionJt = finder.castView(view, R.id.iv_region_jt, "field 'ivRegionJt'");
    view = finder.findRequiredView(source, R.id.iv_personnel_scale_jt, "field 'ivPersonnelScaleJt'");
    target.ivPersonnelScaleJt = finder.castView(view, R.id.iv_personnel_scale_jt, "field 'ivPersonnelScaleJt'");
    // This view and the next two are click targets only, so no activity field is assigned for
    // them.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_region, "method 'onViewClicked'");
    unbinder.llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personnel_scale, "method 'onViewClicked'");
    unbinder.llPersonnelScaleView = view;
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
   * Holds the target and the click views between bind and unbind; clearing the target after the
   * first unbind makes a second call fail fast.
   */
  protected static class InnerUnbinder<T extends DesignListSearchActivity> implements Unbinder {
    private T target;

    View ivRightView;

    View ivTitleLeftView;

    View llRegionView;

    View llPersonnelScaleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of repeating the
      // cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned and removes each click listener, so the views no longer
     * call back into the activity.
     */
    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      target.tvTitle = null;
      target.tvRegion = null;
      target.tvPersonnelScale = null;
      target.llTopview = null;
      target.ivRegionJt = null;
      target.ivPersonnelScaleJt = null;
      ivTitleLeftView.setOnClickListener(null);
      llRegionView.setOnClickListener(null);
      llPersonnelScaleView.setOnClickListener(null);
    }
  }
}
