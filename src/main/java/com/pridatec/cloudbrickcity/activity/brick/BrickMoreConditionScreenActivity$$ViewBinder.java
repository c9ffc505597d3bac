/*
 * Binds the filter screen's views by resource id and wires its click handlers, then hands back an
 * object that later releases them. bind looks up each view in source, casts it into the matching
 * field of target, and gives the three clickable ids a debouncing listener that forwards every
 * click to target.onViewClicked. Those three views are also stored on the unbinder, so unbind can
 * detach their listeners after the target fields have been cleared. The returned unbinder works
 * once: a second unbind call throws.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class BrickMoreConditionScreenActivity$$ViewBinder<T extends BrickMoreConditionScreenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_choose_brand, "field 'tvChooseBrand' and method 'onViewClicked'");
    target.tvChooseBrand = finder.castView(view, R.id.tv_choose_brand, "field 'tvChooseBrand'");
    // Keeps the plain View, not the target's TextView field, so unbind can still reach it to
    // remove the listener.
    unbinder.chooseBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recy_material, "field 'recyMaterial'");
    target.recyMaterial = finder.castView(view, R.id.recy_material, "field 'recyMaterial'");
    view = finder.findRequiredView(source, R.id.recy_technology, "field 'recyTechnology'");
    target.recyTechnology = finder.castView(view, R.id.recy_technology, "field 'recyTechnology'");
    view = finder.findRequiredView(source, R.id.recy_surface, "field 'recySurface'");
    target.recySurface = finder.castView(view, R.id.recy_surface, "field 'recySurface'");
    view = finder.findRequiredView(source, R.id.recy_range, "field 'recyRange'");
    target.recyRange = finder.castView(view, R.id.recy_range, "field 'recyRange'");
    view = finder.findRequiredView(source, R.id.recy_specifications, "field 'recySpecifications'");
    target.recySpecifications = finder.castView(view, R.id.recy_specifications, "field 'recySpecifications'");
    view = finder.findRequiredView(source, R.id.recy_manufacturer, "field 'recyManufacturer'");
    target.recyManufacturer = finder.castView(view, R.id.recy_manufacturer, "field 'recyManufacturer'");
    view = finder.findRequiredView(source, R.id.recy_parts, "field 'recyParts'");
    target.recyParts = finder.castView(view, R.id.recy_parts, "field 'recyParts'");
    view = finder.findRequiredView(source, R.id.tv_brick_num, "field 'tvBrickNum' and method 'onViewClicked'");
    target.tvBrickNum = finder.castView(view, R.id.tv_brick_num, "field 'tvBrickNum'");
    unbinder.brickNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id has no field on the target, so its click binding is the only link, and the unbinder
    // is the only holder of the view.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype without
   * rewriting bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, plus the three views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends BrickMoreConditionScreenActivity> implements Unbinder {
    private T target;

    View chooseBrandView;

    View brickNumView;

    View titleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as the bound flag: it is nulled after the first unbind, so a repeated call
      // fails here instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the target fields in bind order and detaches the three listeners; the title and
     * recycler views never got listeners, so they are only nulled.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      chooseBrandView.setOnClickListener(null);
      target.tvChooseBrand = null;
      target.recyMaterial = null;
      target.recyTechnology = null;
      target.recySurface = null;
      target.recyRange = null;
      target.recySpecifications = null;
      target.recyManufacturer = null;
      target.recyParts = null;
      brickNumView.setOnClickListener(null);
      target.tvBrickNum = null;
      titleLeftView.setOnClickListener(null);
    }
  }
}
