/*
 * Binds the views of a BrandActivity layout into its fields and sends clicks on three views to its
 * onViewClicked handler. bind looks up each view in source through the Finder and stores it on the
 * target. The views that get a listener are also kept in an InnerUnbinder, so those listeners can
 * be removed later. The returned unbinder may be called only once; it nulls the target's fields
 * and detaches the listeners.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.view.SideBar;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so each click-wired view can be recorded on it as
    // soon as it is found. createUnbinder is the hook a subclass can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every view
    // listed here must exist in the activity's layout. castView likewise fails if the view is not
    // of the field's type.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose'");
    target.llChoose = finder.castView(view, R.id.ll_choose, "field 'llChoose'");
    // tv_unlimited and tv_other have no field on the activity. They are looked up only to attach
    // the shared click handler, and are kept on the unbinder so that listener can be cleared.
    view = finder.findRequiredView(source, R.id.tv_unlimited, "method 'onViewClicked'");
    unbinder.tvUnlimitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "method 'onViewClicked'");
    unbinder.tvOtherView = view;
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

  protected static class InnerUnbinder<T extends BrandActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View tvUnlimitedView;

    View tvOtherView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the "already unbound" flag. It is set to null after the
      // first call, so a second call throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three views with listeners are held here; the other views are reached just through
     * the target's fields, which are nulled.
     */
    protected void unbind(T target) {
      ivTitleLeftView.setOnClickListener(null);
      target.ivTitleLeft = null;
      target.tvTitle = null;
      target.recyclerView = null;
      target.sideBar = null;
      target.llChoose = null;
      tvUnlimitedView.setOnClickListener(null);
      tvOtherView.setOnClickListener(null);
    }
  }
}
