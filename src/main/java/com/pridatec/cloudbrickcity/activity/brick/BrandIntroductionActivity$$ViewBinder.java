/*
 * Binds the brand introduction screen's views to the target's fields and routes their clicks to
 * its one click handler, then undoes both on request. bind looks up each view by resource id in
 * the given source and casts it into the target's field. For clickable views it also installs a
 * debouncing listener that forwards to onViewClicked. The clickable views are kept on the returned
 * unbinder, which later clears their listeners and nulls the target's fields, and unbind may run
 * only once per bind.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class BrandIntroductionActivity$$ViewBinder<T extends BrandIntroductionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The image view is both a field and a click source, so it is stored on the target and also on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    unbinder.ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_banner_point, "field 'llBannerPoint'");
    target.llBannerPoint = finder.castView(view, R.id.ll_banner_point, "field 'llBannerPoint'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_link, "field 'tvLink'");
    target.tvLink = finder.castView(view, R.id.tv_link, "field 'tvLink'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The back button and both arrows are click sources only: they get no target field, just a
    // recorded view and a listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_arrow_left, "method 'onViewClicked'");
    unbinder.arrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_arrow_right, "method 'onViewClicked'");
    unbinder.arrowRightView = view;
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
   * Holds the target and the clickable views; target is non-null from creation until the first
   * unbind, so it doubles as the bound flag.
   */
  protected static class InnerUnbinder<T extends BrandIntroductionActivity> implements Unbinder {
    private T target;

    View ivImageView;

    View titleLeftView;

    View arrowLeftView;

    View arrowRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws rather than touching fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the back button and arrows have no
     * field on the target to reach them by.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivImageView.setOnClickListener(null);
      target.ivImage = null;
      target.llBannerPoint = null;
      target.tvDescription = null;
      target.tvLink = null;
      target.tvPhone = null;
      titleLeftView.setOnClickListener(null);
      arrowLeftView.setOnClickListener(null);
      arrowRightView.setOnClickListener(null);
    }
  }
}
