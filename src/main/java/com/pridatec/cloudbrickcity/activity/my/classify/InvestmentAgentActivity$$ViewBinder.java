/*
 * Connects an InvestmentAgentActivity to its layout. bind looks up each required view by id and
 * casts it into the matching activity field. It also attaches click listeners to the back icon,
 * the region row and the submit button, and all three forward to onViewClicked. The returned
 * InnerUnbinder keeps those three views so that unbind can later clear every bound field and
 * detach the listeners. unbind works once; a second call throws.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.view.View;

import butterknife.Unbinder;

import com.pridatec.cloudbrickcity.R;

public class InvestmentAgentActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.my.classify.InvestmentAgentActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids stops binding
   * with an error that quotes the description string, such as "field 'myLl'".
   */
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_ll, "field 'myLl'");
    target.myLl = finder.castView(view, R.id.my_ll, "field 'myLl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.rg_state, "field 'rgState'");
    target.rgState = finder.castView(view, R.id.rg_state, "field 'rgState'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_brand, "field 'etBrand'");
    target.etBrand = finder.castView(view, R.id.et_brand, "field 'etBrand'");
    view = finder.findRequiredView(source, R.id.tv_room_city, "field 'tvRoomCity'");
    target.tvRoomCity = finder.castView(view, R.id.tv_room_city, "field 'tvRoomCity'");
    view = finder.findRequiredView(source, R.id.et_policy, "field 'etPolicy'");
    target.etPolicy = finder.castView(view, R.id.et_policy, "field 'etPolicy'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_contacts_name, "field 'etContactsName'");
    target.etContactsName = finder.castView(view, R.id.et_contacts_name, "field 'etContactsName'");
    view = finder.findRequiredView(source, R.id.et_contacts_tel, "field 'etContactsTel'");
    target.etContactsTel = finder.castView(view, R.id.et_contacts_tel, "field 'etContactsTel'");
    // The clickable views have no activity fields, so the unbinder keeps them itself; unbind needs
    // them to remove the listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
    unbinder.rlRegionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    unbinder.btSubmitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.my.classify.InvestmentAgentActivity> implements Unbinder {
    /**
     * Set to null once bindings are cleared, which also marks the unbinder as used.
     */
    private T target;

    View ivTitleLeftView;
    View rlRegionView;
    View btSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Fields and listeners are cleared first, then target is nulled, so any later call fails the
     * null check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the activity's references to the views. The listeners are detached
     * through the stored views because the activity never held them.
     */
    protected void unbind(T target) {
      target.myLl = null;
      target.tvTitle = null;
      target.recyImg = null;
      target.rgType = null;
      target.rgState = null;
      target.etCompany = null;
      target.etBrand = null;
      target.tvRoomCity = null;
      target.etPolicy = null;
      target.etAddress = null;
      target.etContactsName = null;
      target.etContactsTel = null;

      ivTitleLeftView.setOnClickListener(null);
      rlRegionView.setOnClickListener(null);
      btSubmitView.setOnClickListener(null);
    }
  }
}
