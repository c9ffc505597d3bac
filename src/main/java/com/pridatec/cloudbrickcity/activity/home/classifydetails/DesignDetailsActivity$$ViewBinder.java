/*
 * Connects DesignDetailsActivity's annotated fields and its click handler to the views in the
 * layout, and later undoes that link. bind looks up each required view by id in source and casts
 * it into the matching target field. For the three clickable views it attaches a debouncing
 * listener that forwards to onViewClicked, and it keeps those views on the unbinder. The returned
 * InnerUnbinder holds the target until unbind, which nulls the fields and removes the listeners,
 * so it must come after bind and may run only once.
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

public class DesignDetailsActivity$$ViewBinder<T extends DesignDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_u_name, "field 'tvUName'");
    target.tvUName = finder.castView(view, R.id.tv_u_name, "field 'tvUName'");
    view = finder.findRequiredView(source, R.id.tv_u_mobile, "field 'tvUMobile'");
    target.tvUMobile = finder.castView(view, R.id.tv_u_mobile, "field 'tvUMobile'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_nature, "field 'tvNature'");
    target.tvNature = finder.castView(view, R.id.tv_nature, "field 'tvNature'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
    // The description names both the field and the click method, so a missing-view error reports
    // both uses of tv_collection.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    // Kept on the unbinder so the listener can still be removed after the target's tvCollection
    // field has been nulled.
    unbinder.tvCollectionView = view;
    // All three listeners forward to the same onViewClicked, which tells them apart by view id;
    // the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_title_left and tv_call have no field in the activity, so the unbinder's references are
    // the only handles left for clearing their listeners.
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
   * Protected factory so a subclass binder can supply its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DesignDetailsActivity> implements Unbinder {
    private T target;

    View tvCollectionView;

    View ivTitleLeftView;

    View tvCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks these bindings as cleared.
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvName = null;
      target.tvTime = null;
      target.tvAddress = null;
      target.tvUName = null;
      target.tvUMobile = null;
      target.tvType = null;
      target.tvState = null;
      target.tvDate = null;
      target.tvNature = null;
      target.tvRemarks = null;
      // Uses the unbinder's own view reference rather than target.tvCollection, so the order
      // against the field nulling below does not matter.
      tvCollectionView.setOnClickListener(null);
      target.tvCollection = null;
      ivTitleLeftView.setOnClickListener(null);
      tvCallView.setOnClickListener(null);
    }
  }
}
