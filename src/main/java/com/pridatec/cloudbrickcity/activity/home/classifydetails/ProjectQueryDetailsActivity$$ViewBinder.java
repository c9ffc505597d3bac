/*
 * Attaches the project detail screen's views to the fields of ProjectQueryDetailsActivity by
 * resource id. Taps on the back arrow and the download button go to the activity's onViewClicked.
 * bind looks up each view, casts it into the target's field, and wires the two click views with
 * debounced listeners. It records those two views in the InnerUnbinder it returns. That unbinder
 * later nulls the fields and detaches the listeners, and it can run only once because a second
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

public class ProjectQueryDetailsActivity$$ViewBinder<T extends ProjectQueryDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each click view can be recorded in it as it is wired. Only the
    // click views are kept there, because they have no field on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_jia_name, "field 'tvJiaName'");
    target.tvJiaName = finder.castView(view, R.id.tv_jia_name, "field 'tvJiaName'");
    view = finder.findRequiredView(source, R.id.tv_yi_name, "field 'tvYiName'");
    target.tvYiName = finder.castView(view, R.id.tv_yi_name, "field 'tvYiName'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
    // This view has no field on the activity, so the unbinder's reference is the only way to
    // detach its listener later.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    unbinder.tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProjectQueryDetailsActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View tvDownloadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is set to null after the first unbind, so a repeat
      // call fails here instead of touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTime = null;
      target.tvName = null;
      target.tvAddress = null;
      target.tvJiaName = null;
      target.tvYiName = null;
      target.tvRemarks = null;

      // Detaching the listeners drops the anonymous listeners, which capture the activity, along
      // with the views.
      ivTitleLeftView.setOnClickListener(null);
      tvDownloadView.setOnClickListener(null);
    }
  }
}
