/*
 * Binds the detail screen's twelve display views into fields and routes clicks on the back button,
 * the favourite toggle and the call button to onViewClicked. bind fills the fields in a fixed
 * order and keeps the three clickable views in the unbinder. unbind nulls every field and detaches
 * those three listeners, and it may run only once per binding.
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

public class BroadcastBrickDetailsActivity$$ViewBinder<T extends BroadcastBrickDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws when its id is not in the inflated detail layout, so every id
    // here must exist in that layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (ConvenientBanner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = (TextView) finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    view = finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'");
    target.tvSpecifications = (TextView) finder.castView(view, R.id.tv_specifications, "field 'tvSpecifications'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'");
    target.tvStyle = (TextView) finder.castView(view, R.id.tv_style, "field 'tvStyle'");
    view = finder.findRequiredView(source, R.id.tv_brands_id, "field 'tvBrandsId'");
    target.tvBrandsId = (TextView) finder.castView(view, R.id.tv_brands_id, "field 'tvBrandsId'");
    view = finder.findRequiredView(source, R.id.tv_sketch, "field 'tvSketch'");
    target.tvSketch = (TextView) finder.castView(view, R.id.tv_sketch, "field 'tvSketch'");
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = (TextView) finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    // The view is also saved here because unbind nulls target.tvCollection before it detaches the
    // listeners.
    unbinder.tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = (TextView) finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The back and call buttons have no fields on the target, so the unbinder holds the only
    // references needed to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners call the same onViewClicked, which branches on the clicked view's id.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BroadcastBrickDetailsActivity> implements Unbinder {
    private T target;

    View tvCollectionView;
    View ivTitleLeftView;
    View tvCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      target.tvSpecifications = null;
      target.tvCategory = null;
      target.tvStyle = null;
      target.tvBrandsId = null;
      target.tvSketch = null;
      target.tvCollection = null;
      target.tvProjectName = null;
      target.tvName = null;
      target.tvPhone = null;

      // Listeners are removed through the saved views, because the target fields were nulled just
      // above.
      tvCollectionView.setOnClickListener(null);
      ivTitleLeftView.setOnClickListener(null);
      tvCallView.setOnClickListener(null);
    }
  }
}
