/*
 * Connects a JobHuntingActivity to its layout through ButterKnife. bind looks up each required
 * view by resource id in the source, casts it to the type of the matching activity field and
 * stores it there. For five clickable views it also installs a debouncing click listener that
 * forwards to the activity's onViewClicked. The returned InnerUnbinder keeps those five views so
 * that unbind can later clear their listeners and null every bound field. bind must run before
 * unbind, and unbind may run only once per binding.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.view.MyLinearLayout;
import com.pridatec.mclibrary.views.FlowRadioGroup;

public class JobHuntingActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.my.classify.JobHuntingActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with the
   * quoted description instead of leaving a field null. The single view local is reused for each
   * id in turn.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_ll, "field 'myLl'");
    target.myLl = finder.castView(view, R.id.my_ll, "field 'myLl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.rg_position, "field 'rgPosition'");
    target.rgPosition = finder.castView(view, R.id.rg_position, "field 'rgPosition'");
    view = finder.findRequiredView(source, R.id.rg_education, "field 'rgEducation'");
    target.rgEducation = finder.castView(view, R.id.rg_education, "field 'rgEducation'");
    view = finder.findRequiredView(source, R.id.rg_salary, "field 'rgSalary'");
    target.rgSalary = finder.castView(view, R.id.rg_salary, "field 'rgSalary'");
    view = finder.findRequiredView(source, R.id.rg_time, "field 'rgTime'");
    target.rgTime = finder.castView(view, R.id.rg_time, "field 'rgTime'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.rg_experience, "field 'rgExperience'");
    target.rgExperience = finder.castView(view, R.id.rg_experience, "field 'rgExperience'");
    view = finder.findRequiredView(source, R.id.frg_experience, "field 'frgExperience'");
    target.frgExperience = finder.castView(view, R.id.frg_experience, "field 'frgExperience'");
    view = finder.findRequiredView(source, R.id.rg_exp, "field 'rgExp'");
    target.rgExp = finder.castView(view, R.id.rg_exp, "field 'rgExp'");
    view = finder.findRequiredView(source, R.id.et_experience_info, "field 'etExperienceInfo'");
    target.etExperienceInfo = finder.castView(view, R.id.et_experience_info, "field 'etExperienceInfo'");
    view = finder.findRequiredView(source, R.id.et_sketch, "field 'etSketch'");
    target.etSketch = finder.castView(view, R.id.et_sketch, "field 'etSketch'");
    view = finder.findRequiredView(source, R.id.et_contacts_name, "field 'etContactsName'");
    target.etContactsName = finder.castView(view, R.id.et_contacts_name, "field 'etContactsName'");
    view = finder.findRequiredView(source, R.id.et_contacts_tel, "field 'etContactsTel'");
    target.etContactsTel = finder.castView(view, R.id.et_contacts_tel, "field 'etContactsTel'");
    // tv_etposition is both a field and a click target, so its description names both. The raw
    // view is saved in the unbinder before the listener goes on.
    view = finder.findRequiredView(source, R.id.tv_etposition, "field 'tvEtposition' and method 'onViewClicked'");
    target.tvEtposition = finder.castView(view, R.id.tv_etposition, "field 'tvEtposition'");
    unbinder.tvEtpositionView = view;
    // The debouncing wrapper ignores further clicks until it re-arms on the main thread after the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_position, "field 'etPosition'");
    target.etPosition = finder.castView(view, R.id.et_position, "field 'etPosition'");
    view = finder.findRequiredView(source, R.id.view_cover, "field 'viewCover' and method 'onViewClicked'");
    // view_cover is held as a plain View, so no cast is needed.
    target.viewCover = view;
    unbinder.viewCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_danwei, "field 'etDanwei'");
    target.etDanwei = finder.castView(view, R.id.et_danwei, "field 'etDanwei'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.et_holiday, "field 'etHoliday'");
    target.etHoliday = finder.castView(view, R.id.et_holiday, "field 'etHoliday'");
    view = finder.findRequiredView(source, R.id.et_social_security, "field 'etSocialSecurity'");
    target.etSocialSecurity = finder.castView(view, R.id.et_social_security, "field 'etSocialSecurity'");
    view = finder.findRequiredView(source, R.id.et_accumulation_fund, "field 'etAccumulationFund'");
    target.etAccumulationFund = finder.castView(view, R.id.et_accumulation_fund, "field 'etAccumulationFund'");
    // This id and the next two are click targets only, with no activity field. They are kept
    // solely in the unbinder so their listeners can be removed.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    unbinder.btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_work_time, "method 'onViewClicked'");
    unbinder.rlWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder, and calling unbind on it reverses everything done above.
    return unbinder;
  }

  /**
   * Overridable factory that lets a subclass of this binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the five views that received click listeners.
   * Three of those views have no activity field, so they are reachable only from here.
   */
  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.my.classify.JobHuntingActivity> implements Unbinder {
    private T target;

    View tvEtpositionView;

    View viewCoverView;

    View ivTitleLeftView;

    View btSubmitView;

    View rlWorkTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target already null and throws. On the first call the fields are cleared
     * before target is dropped.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field binding and detaches all five click listeners, so those views no longer
     * reach the activity through their listeners.
     */
    protected void unbind(T target) {
      target.myLl = null;
      target.tvTitle = null;
      target.recyImg = null;
      target.rgPosition = null;
      target.rgEducation = null;
      target.rgSalary = null;
      target.rgTime = null;
      target.rgType = null;
      target.rgExperience = null;
      target.frgExperience = null;
      target.rgExp = null;
      target.etExperienceInfo = null;
      target.etSketch = null;
      target.etContactsName = null;
      target.etContactsTel = null;
      tvEtpositionView.setOnClickListener(null);
      target.tvEtposition = null;
      target.etPosition = null;
      viewCoverView.setOnClickListener(null);
      target.viewCover = null;
      target.etDanwei = null;
      target.etAddress = null;
      target.tvWorkTime = null;
      target.etHoliday = null;
      target.etSocialSecurity = null;
      target.etAccumulationFund = null;
      ivTitleLeftView.setOnClickListener(null);
      btSubmitView.setOnClickListener(null);
      rlWorkTimeView.setOnClickListener(null);
    }
  }
}
