/*
 * Binds the brick class list screen's list, refresh layout, title, and three filter labels with
 * their arrow icons to the target's fields. It also routes clicks on the back button and the three
 * filter rows to onViewClicked. bind finds each view by resource id in the source, casts it into
 * its field, gives click sources a debouncing listener and keeps those sources on the returned
 * unbinder. unbind clears the fields and listeners and may run only once per bind.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class BrickClassListActivity$$ViewBinder<T extends BrickClassListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that click sources can be stored on it as soon as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout without one of these ids fails the whole bind rather
    // than leaving a field null.
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'");
    target.tvSpecifications = finder.castView(view, R.id.tv_specifications, "field 'tvSpecifications'");
    view = finder.findRequiredView(source, R.id.iv_specifications_jt, "field 'ivSpecificationsJt'");
    target.ivSpecificationsJt = finder.castView(view, R.id.iv_specifications_jt, "field 'ivSpecificationsJt'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.iv_category_jt, "field 'ivCategoryJt'");
    target.ivCategoryJt = finder.castView(view, R.id.iv_category_jt, "field 'ivCategoryJt'");
    view = finder.findRequiredView(source, R.id.tv_material, "field 'tvMaterial'");
    target.tvMaterial = finder.castView(view, R.id.tv_material, "field 'tvMaterial'");
    view = finder.findRequiredView(source, R.id.iv_material_jt, "field 'ivMaterialJt'");
    target.ivMaterialJt = finder.castView(view, R.id.iv_material_jt, "field 'ivMaterialJt'");
    // The back button and the filter rows have no target field; the view is kept only on the
    // unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    // Each listener forwards the clicked view, so onViewClicked tells the four sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_specifications, "method 'onViewClicked'");
    unbinder.specificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    unbinder.categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_material, "method 'onViewClicked'");
    unbinder.materialView = view;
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
   * Target stays non-null between bind and the first unbind, marking whether the bindings are
   * live.
   */
  protected static class InnerUnbinder<T extends BrickClassListActivity> implements Unbinder {
    private T target;

    View titleLeftView;

    View specificationsView;

    View categoryView;

    View materialView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled on the target, while listeners are removed through the views recorded
     * during bind.
     */
    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
      target.tvTitle = null;
      target.tvSpecifications = null;
      target.ivSpecificationsJt = null;
      target.tvCategory = null;
      target.ivCategoryJt = null;
      target.tvMaterial = null;
      target.ivMaterialJt = null;
      titleLeftView.setOnClickListener(null);
      specificationsView.setOnClickListener(null);
      categoryView.setOnClickListener(null);
      materialView.setOnClickListener(null);
    }
  }
}
