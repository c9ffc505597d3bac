/*
 * Binds the details activity's views and click handlers from a view source. bind looks up each
 * required view by resource id and casts it into the activity field of the same name. For the
 * three clickable views it installs a debouncing listener that forwards to onViewClicked, and it
 * records those views on the InnerUnbinder it returns. Calling unbind on that object nulls the
 * activity's view fields and removes the listeners, and a second call throws because the target
 * has already been cleared.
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

public class SupportingServicesDetailsActivity$$ViewBinder<T extends SupportingServicesDetailsActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can supply its own InnerUnbinder subtype
    // that clears extra fields.
    SupportingServicesDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field for the error that findRequiredView raises when the
    // id is absent from the source, so a missing view fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    // tv_collection is both stored in tvCollection and given a click listener, so the same view is
    // also kept on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    unbinder.viewCollection = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_scope, "field 'tvScope'");
    target.tvScope = finder.castView(view, R.id.tv_scope, "field 'tvScope'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    // iv_title_left and tv_call have no field on the activity; they are looked up only to attach
    // click listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    unbinder.viewCall = view;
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
   * Holds the target plus the three views that received listeners, because those listeners cannot
   * be reached through the activity's fields.
   */
  protected static class InnerUnbinder<T extends SupportingServicesDetailsActivity> implements Unbinder {
    private T target;

    View viewCollection;

    View viewTitleLeft;

    View viewCall;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns a repeated call into an
      // exception instead of a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the anonymous classes that capture target, so the views no
     * longer reference the activity after unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      viewCollection.setOnClickListener(null);
      target.tvCollection = null;
      target.tvProjectName = null;
      target.tvScope = null;
      target.tvAddress = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvJob = null;
      target.tvDiscount = null;
      viewTitleLeft.setOnClickListener(null);
      viewCall.setOnClickListener(null);
    }
  }
}
