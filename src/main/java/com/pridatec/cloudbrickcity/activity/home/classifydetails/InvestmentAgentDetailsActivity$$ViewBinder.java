/*
 * Connects InvestmentAgentDetailsActivity's annotated text views and banner to the layout, and
 * attaches a debouncing click listener to two views that forwards to onViewClicked. bind finds
 * each required view by id, casts it into the target field, and stores the two clickable views on
 * the returned InnerUnbinder. unbind nulls the target's fields and removes both listeners. It must
 * follow bind and can run only once.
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

public class InvestmentAgentDetailsActivity$$ViewBinder<T extends InvestmentAgentDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // The id and field name are used exactly as spelled in the activity.
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_room_city, "field 'tvRoomCity'");
    target.tvRoomCity = finder.castView(view, R.id.tv_room_city, "field 'tvRoomCity'");
    view = finder.findRequiredView(source, R.id.tv_policy, "field 'tvPolicy'");
    target.tvPolicy = finder.castView(view, R.id.tv_policy, "field 'tvPolicy'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_brick_name, "field 'tvBrickName'");
    target.tvBrickName = finder.castView(view, R.id.tv_brick_name, "field 'tvBrickName'");
    view = finder.findRequiredView(source, R.id.tv_top_state, "field 'tvTopState'");
    target.tvTopState = finder.castView(view, R.id.tv_top_state, "field 'tvTopState'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    // Neither clickable view has a field in the activity, so these unbinder references are the
    // only way to reach them for clearing.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    // Both listeners call the same onViewClicked, which switches on the view id; rapid repeat taps
    // are dropped by the debouncing base class.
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
   * Protected so a subclass binder can return an InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InvestmentAgentDetailsActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View tvCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Views are nulled first and listeners cleared afterwards through the unbinder's own
     * references, which do not depend on the target fields.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      target.tvCompany = null;
      target.tvBrand = null;
      target.tvRoomCity = null;
      target.tvPolicy = null;
      target.tvType = null;
      target.tvBrickName = null;
      target.tvTopState = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvState = null;
      ivTitleLeftView.setOnClickListener(null);
      tvCallView.setOnClickListener(null);
    }
  }
}
