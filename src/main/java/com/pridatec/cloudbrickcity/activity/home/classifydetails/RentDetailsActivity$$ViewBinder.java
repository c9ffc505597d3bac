/*
 * Binds each view field of RentDetailsActivity by looking up a required view in the source by
 * resource id, casting it to the field's type and assigning it. Three views (tv_collection,
 * iv_title_left, tv_call) also get click listeners that forward to the activity's onViewClicked.
 * The returned unbinder keeps those three views, and its unbind nulls every bound field and
 * removes the listeners. unbind may run only once; a second call throws IllegalStateException.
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

public class RentDetailsActivity$$ViewBinder<T extends RentDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found; createUnbinder is protected so a subclass can supply its own unbinder
    // type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found View to the field's declared type (TextView here,
    // ConvenientBanner for banner) and reports the same description if the cast fails.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_acreage, "field 'tvAcreage'");
    target.tvAcreage = finder.castView(view, R.id.tv_acreage, "field 'tvAcreage'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_set_money, "field 'tvSetMoney'");
    target.tvSetMoney = finder.castView(view, R.id.tv_set_money, "field 'tvSetMoney'");
    view = finder.findRequiredView(source, R.id.tv_matching, "field 'tvMatching'");
    target.tvMatching = finder.castView(view, R.id.tv_matching, "field 'tvMatching'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    // tv_collection is both a bound field and a click target, so its description names both for
    // error reporting.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    // Kept so the unbinder can detach this listener later, after the target's field has already
    // been nulled.
    unbinder.collectionView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before handing the click
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back arrow has no field on the activity, only a click handler, so the view is recorded
    // on the unbinder but never assigned to the target.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    unbinder.callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the three views whose listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends RentDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which makes any later unbind call fail.
     */
    private T target;

    View collectionView;

    View titleLeftView;

    View callView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind, which would otherwise touch an activity whose bindings are
      // already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected hook so a subclass can clear extra bindings; fields are nulled first, then
     * listeners are removed from the stored views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      target.tvMoney = null;
      target.tvAcreage = null;
      target.tvAddress = null;
      target.tvStartTime = null;
      target.tvSetMoney = null;
      target.tvMatching = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvType = null;
      target.tvCollection = null;
      // These three views are set during bind before the unbinder is returned, so they are
      // non-null whenever unbind can be reached.
      collectionView.setOnClickListener(null);
      titleLeftView.setOnClickListener(null);
      callView.setOnClickListener(null);
    }
  }
}
