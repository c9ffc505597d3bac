/*
 * Connects the activity's views and click handlers. bind looks up each required view by resource
 * id in the source, casts it, and stores it in the matching field of the target. For four of the
 * views it also installs a debounced listener that forwards clicks to target.onViewClicked. The
 * returned InnerUnbinder keeps those four clickable views so that unbind can later detach their
 * listeners and clear the fields, and it allows only one unbind.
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

public class DesignListActivity$$ViewBinder<T extends DesignListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    // The description names both the field and the click method, so a failed lookup reports every
    // use of this id.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The view is kept here as well as in target.ivRight because unbind nulls the field but still
    // needs the view to remove its listener.
    unbinder.ivRightClick = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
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
    // These three views have no field in the activity and are bound only for their click handler,
    // so the unbinder field is the only reference kept to them.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_region, "method 'onViewClicked'");
    unbinder.llRegionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personnel_scale, "method 'onViewClicked'");
    unbinder.llPersonnelScaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory so a subclass binder can return its own InnerUnbinder subclass
   * that releases extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DesignListActivity> implements Unbinder {
    private T target;

    View ivRightClick;

    View ivTitleLeftClick;

    View llRegionClick;

    View llPersonnelScaleClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes all four click listeners, so the views no longer hold
     * listeners that refer back to the activity.
     */
    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
      ivRightClick.setOnClickListener(null);
      target.ivRight = null;
      target.tvTitle = null;
      target.tvRegion = null;
      target.tvPersonnelScale = null;
      target.llTopview = null;
      target.ivRegionJt = null;
      target.ivPersonnelScaleJt = null;
      ivTitleLeftClick.setOnClickListener(null);
      llRegionClick.setOnClickListener(null);
      llPersonnelScaleClick.setOnClickListener(null);
    }
  }
}
