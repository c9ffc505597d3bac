/*
 * Attaches the purchase detail screen's views to the fields of PurchaseNewsDetailsActivity by
 * resource id. It routes taps on the back arrow, the call button and the collection control to the
 * activity's onViewClicked. bind casts each found view into its field and wires the three click
 * views with debounced listeners. It keeps those click views in the InnerUnbinder it returns.
 * Unbinding nulls every field and detaches every listener, and it can happen only once: a second
 * unbind call throws.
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

public class PurchaseNewsDetailsActivity$$ViewBinder<T extends PurchaseNewsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each click view can be stored in it as soon as
    // its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the inflated layout. The quoted text names
    // the field or method in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_models_name, "field 'tvModelsName'");
    target.tvModelsName = finder.castView(view, R.id.tv_models_name, "field 'tvModelsName'");
    view = finder.findRequiredView(source, R.id.tv_material_name, "field 'tvMaterialName'");
    target.tvMaterialName = finder.castView(view, R.id.tv_material_name, "field 'tvMaterialName'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_brick_time, "field 'tvBrickTime'");
    target.tvBrickTime = finder.castView(view, R.id.tv_brick_time, "field 'tvBrickTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // tv_collection is both a field and a click target. The same view is cast into
    // target.tvCollection and also kept in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    unbinder.tvCollectionView = view;
    // Every listener captures the final target and forwards the tapped view, so onViewClicked
    // tells the taps apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_area, "field 'tvTopArea'");
    target.tvTopArea = finder.castView(view, R.id.tv_top_area, "field 'tvTopArea'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // iv_title_left and tv_call have no field on the activity, so the unbinder's fields are the
    // only references used to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    unbinder.tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PurchaseNewsDetailsActivity> implements Unbinder {
    private T target;

    View tvCollectionView;

    View ivTitleLeftView;

    View tvCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here rather than clearing
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      target.tvBrandName = null;
      target.tvTypeName = null;
      target.tvModelsName = null;
      target.tvMaterialName = null;
      target.tvArea = null;
      target.tvBrickTime = null;
      target.tvAddress = null;

      // The collection listener is detached through the unbinder's own reference, and the target's
      // field is nulled separately.
      tvCollectionView.setOnClickListener(null);
      target.tvCollection = null;
      target.tvTopArea = null;
      target.tvName = null;
      target.tvPhone = null;

      // Clearing the listeners releases the anonymous listeners, which hold the activity.
      ivTitleLeftView.setOnClickListener(null);
      tvCallView.setOnClickListener(null);
    }
  }
}
