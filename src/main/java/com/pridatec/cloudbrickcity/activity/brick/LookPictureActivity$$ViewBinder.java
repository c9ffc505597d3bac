/*
 * Attaches LookPictureActivity's views by id: four fields and five clickable views. Every
 * clickable view gets a debouncing listener that forwards to the single onViewClicked, which tells
 * the views apart by id. The image view is both a field and a click target, so the activity and
 * the unbinder each keep a reference to it. The returned InnerUnbinder works once: it nulls the
 * fields and removes the five listeners, and a second call throws IllegalStateException.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class LookPictureActivity$$ViewBinder<T extends LookPictureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both uses, so an error for a missing image view mentions the field and
    // the click method.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    // The unbinder keeps its own reference because it removes this listener before it nulls the
    // activity field.
    unbinder.ivImageView = view;
    // The debouncing listener drops repeated taps in quick succession, so a fast double tap cannot
    // move two images at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_banner_point, "field 'llBannerPoint'");
    target.llBannerPoint = finder.castView(view, R.id.ll_banner_point, "field 'llBannerPoint'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The back view, the two arrow containers and the close container have no fields on the
    // activity; only the unbinder holds them, so it can remove their listeners.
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
    view = finder.findRequiredView(source, R.id.ll_chahao, "method 'onViewClicked'");
    unbinder.chahaoView = view;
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
   * Holds the target and the five clickable views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends LookPictureActivity> implements Unbinder {
    private T target;

    View ivImageView;

    View titleLeftView;

    View arrowLeftView;

    View arrowRightView;

    View chahaoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes all five click listeners and nulls all four activity fields, so the activity no
     * longer holds these views after unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;

      ivImageView.setOnClickListener(null);
      target.ivImage = null;
      target.llBannerPoint = null;
      target.tvName = null;

      titleLeftView.setOnClickListener(null);

      arrowLeftView.setOnClickListener(null);

      arrowRightView.setOnClickListener(null);

      chahaoView.setOnClickListener(null);
    }
  }
}
