/*
 * Connects the fields of a JobHuntingDetailsActivity to the views in a layout source that carry
 * matching ids, and sends clicks on three views to the activity's onViewClicked. bind looks up
 * each id and casts the view into its field. For each clickable view, it records the view in an
 * InnerUnbinder and attaches a listener. The returned InnerUnbinder later sets the same fields to
 * null and removes those listeners. It can be used once per bind call.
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

public class JobHuntingDetailsActivity$$ViewBinder<T extends JobHuntingDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted text names the
    // field in that error, so a missing view in the layout stops binding at the first absent id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience'");
    target.tvExperience = finder.castView(view, R.id.tv_experience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.tv_experience_info, "field 'tvExperienceInfo'");
    target.tvExperienceInfo = finder.castView(view, R.id.tv_experience_info, "field 'tvExperienceInfo'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_station_time, "field 'tvStationTime'");
    target.tvStationTime = finder.castView(view, R.id.tv_station_time, "field 'tvStationTime'");
    view = finder.findRequiredView(source, R.id.tv_sketch, "field 'tvSketch'");
    target.tvSketch = finder.castView(view, R.id.tv_sketch, "field 'tvSketch'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // tv_collection is both a bound field and a click target, so its description names both. The
    // view is also kept in the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    unbinder.tvCollection = view;
    // A debouncing listener drops further clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_position, "field 'tvTopPosition'");
    target.tvTopPosition = finder.castView(view, R.id.tv_top_position, "field 'tvTopPosition'");
    view = finder.findRequiredView(source, R.id.tv_top_price, "field 'tvTopPrice'");
    target.tvTopPrice = finder.castView(view, R.id.tv_top_price, "field 'tvTopPrice'");
    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tvDanwei'");
    target.tvDanwei = finder.castView(view, R.id.tv_danwei, "field 'tvDanwei'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_holiday, "field 'tvHoliday'");
    target.tvHoliday = finder.castView(view, R.id.tv_holiday, "field 'tvHoliday'");
    view = finder.findRequiredView(source, R.id.tv_social_security, "field 'tvSocialSecurity'");
    target.tvSocialSecurity = finder.castView(view, R.id.tv_social_security, "field 'tvSocialSecurity'");
    view = finder.findRequiredView(source, R.id.tv_accumulation_fund, "field 'tvAccumulationFund'");
    target.tvAccumulationFund = finder.castView(view, R.id.tv_accumulation_fund, "field 'tvAccumulationFund'");
    // iv_title_left and tv_call have click handlers but no fields. The unbinder's reference is the
    // only way to detach their listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    unbinder.tvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder, for example one that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the three views that received click listeners. The anonymous
   * listeners capture the activity, so those views keep it reachable until their listeners are
   * cleared.
   */
  protected static class InnerUnbinder<T extends JobHuntingDetailsActivity> implements Unbinder {
    private T target;

    View tvCollection;

    View ivTitleLeft;

    View tvCall;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already released, so a second unbind call throws
      // instead of touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the field reset has completed, so a failed reset leaves
      // the unbinder still holding its target.
      target = null;
    }

    /**
     * The fields are cleared in the order bind assigned them. Removing the three listeners breaks
     * the link from those views back to the activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      target.tvPosition = null;
      target.tvEducation = null;
      target.tvExperience = null;
      target.tvExperienceInfo = null;
      target.tvSalary = null;
      target.tvStationTime = null;
      target.tvSketch = null;
      target.tvName = null;
      target.tvPhone = null;
      tvCollection.setOnClickListener(null);
      target.tvCollection = null;
      target.tvTopPosition = null;
      target.tvTopPrice = null;
      target.tvDanwei = null;
      target.tvAddress = null;
      target.tvWorkTime = null;
      target.tvHoliday = null;
      target.tvSocialSecurity = null;
      target.tvAccumulationFund = null;
      ivTitleLeft.setOnClickListener(null);
      tvCall.setOnClickListener(null);
    }
  }
}
