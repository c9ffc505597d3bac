/*
 * Connects the tendering service details screen's views to its activity fields, and sends three of
 * its clicks to the activity's onViewClicked. bind finds each required view by id in source, casts
 * it to the field's type and assigns it. For each clickable view it also keeps the view on the
 * unbinder and sets a debouncing listener. The returned unbinder holds the target and those three
 * clickable views. Its unbind may run only once: it nulls every bound field and removes the three
 * listeners.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.cloudbrickcity.R;

public class TenderingServiceDetailsActivity$$ViewBinder<T extends TenderingServiceDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is set; unbind later needs those references to clear the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    // One lookup serves both the field and the click handler, so the same view is assigned to
    // tvCollection and also kept as collectionView.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    unbinder.collectionView = view;
    // doClick passes the clicked view through, and onViewClicked tells the three sources apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_top_area, "field 'tvTopArea'");
    target.tvTopArea = finder.castView(view, R.id.tv_top_area, "field 'tvTopArea'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_dosage, "field 'tvDosage'");
    target.tvDosage = finder.castView(view, R.id.tv_dosage, "field 'tvDosage'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_sketch, "field 'tvSketch'");
    target.tvSketch = finder.castView(view, R.id.tv_sketch, "field 'tvSketch'");
    view = finder.findRequiredView(source, R.id.tv_file_path, "field 'tvFilePath'");
    target.tvFilePath = finder.castView(view, R.id.tv_file_path, "field 'tvFilePath'");
    // The back arrow and the download button are bound only for their clicks and have no field on
    // the activity.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * bind records clickable views on whatever unbinder this factory returns, so an override must
   * return an InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and keeps the clickable views, because their listeners cannot be
   * reached through the activity's fields.
   */
  protected static class InnerUnbinder<T extends TenderingServiceDetailsActivity> implements Unbinder {
    private T target;

    View leftView;

    View collectionView;

    View downloadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first successful unbind, so a second call fails here
      // instead of touching fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields and listeners that bind set, in the same order, so a view whose
     * listener was set is no longer referenced.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      collectionView.setOnClickListener(null);
      target.tvCollection = null;
      target.tvProjectName = null;
      target.tvTopArea = null;
      target.tvAddress = null;
      target.tvDosage = null;
      target.tvUnit = null;
      target.tvTime = null;
      target.tvSketch = null;
      target.tvFilePath = null;
      leftView.setOnClickListener(null);
      downloadView.setOnClickListener(null);
    }
  }
}
