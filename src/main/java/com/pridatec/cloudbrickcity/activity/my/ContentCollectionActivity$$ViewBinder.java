/*
 * Wires a ContentCollectionActivity to its layout for ButterKnife. bind looks up the title text,
 * the pager and the tab layout by id and casts them into the activity's fields. It also attaches a
 * debounced click listener to the left title icon, which forwards to onViewClicked. The returned
 * InnerUnbinder keeps the icon view so that unbind can later clear the fields and detach that
 * listener.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.view.EnhanceTabLayout;

public class ContentCollectionActivity$$ViewBinder<T extends ContentCollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the click-only icon view, which has no field on the activity,
    // can be stored on it for detaching later.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tabs, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ContentCollectionActivity> implements Unbinder {
    private T target;

    View ivTitleLeft;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works only once; a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.viewpager = null;
      target.tablayout = null;

      ivTitleLeft.setOnClickListener(null);
    }
  }
}
