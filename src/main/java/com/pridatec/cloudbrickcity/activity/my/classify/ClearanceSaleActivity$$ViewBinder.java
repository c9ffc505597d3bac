/*
 * Binds the view fields and click handlers of ClearanceSaleActivity against a view source, and
 * returns an Unbinder that later undoes the work. bind looks up each required view through the
 * Finder, casts it and assigns it to the activity's field. For clickable ids it also attaches a
 * debounced listener that forwards to the single onViewClicked(View) method, which then switches
 * on the view id. Views that carry a listener are also remembered on InnerUnbinder, whose unbind
 * clears the activity's fields and detaches those listeners. unbind may succeed only once per
 * bind.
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

/**
 * Typed on T so a subclass of the activity can reuse the same bindings. The target's fields are
 * written directly from this class, so they must stay visible to this package.
 */
public class ClearanceSaleActivity$$ViewBinder<T extends ClearanceSaleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view carrying a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from the source. A removed or renamed layout id therefore surfaces here rather than as a
    // later null field.
    view = finder.findRequiredView(source, R.id.my_ll, "field 'myLl'");
    target.myLl = finder.castView(view, R.id.my_ll, "field 'myLl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    // The description names both the field and the click method because this one view serves both,
    // which keeps a lookup failure message specific.
    view = finder.findRequiredView(source, R.id.tv_etnum, "field 'tvEtnum' and method 'onViewClicked'");
    target.tvEtnum = finder.castView(view, R.id.tv_etnum, "field 'tvEtnum'");
    // Kept so that unbind can still detach this listener after target.tvEtnum has been nulled.
    unbinder.tvEtnumView = view;
    // The debounced listener suppresses rapid repeat clicks. Every click route in this binder ends
    // in the same target.onViewClicked, so the activity tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    unbinder.tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_cover, "field 'viewCover' and method 'onViewClicked'");
    // viewCover is declared as a plain View, so no cast step is needed.
    target.viewCover = view;
    unbinder.coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.et_univalent, "field 'etUnivalent'");
    target.etUnivalent = finder.castView(view, R.id.et_univalent, "field 'etUnivalent'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.et_contacts_name, "field 'etContactsName'");
    target.etContactsName = finder.castView(view, R.id.et_contacts_name, "field 'etContactsName'");
    view = finder.findRequiredView(source, R.id.et_contacts_tel, "field 'etContactsTel'");
    target.etContactsTel = finder.castView(view, R.id.et_contacts_tel, "field 'etContactsTel'");
    view = finder.findRequiredView(source, R.id.rg_company, "field 'rgCompany'");
    target.rgCompany = finder.castView(view, R.id.rg_company, "field 'rgCompany'");
    view = finder.findRequiredView(source, R.id.rg_num_company, "field 'rgNumCompany'");
    target.rgNumCompany = finder.castView(view, R.id.rg_num_company, "field 'rgNumCompany'");
    view = finder.findRequiredView(source, R.id.rg_delivery_mode, "field 'rgDeliveryMode'");
    target.rgDeliveryMode = finder.castView(view, R.id.rg_delivery_mode, "field 'rgDeliveryMode'");
    view = finder.findRequiredView(source, R.id.rg_invoice, "field 'rgInvoice'");
    target.rgInvoice = finder.castView(view, R.id.rg_invoice, "field 'rgInvoice'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'");
    target.tvSpecifications = finder.castView(view, R.id.tv_specifications, "field 'tvSpecifications'");
    view = finder.findRequiredView(source, R.id.et_specifications, "field 'etSpecifications'");
    target.etSpecifications = finder.castView(view, R.id.et_specifications, "field 'etSpecifications'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    // Views bound only for a click have no activity field, so the unbinder's reference is the only
    // handle on them.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
    unbinder.rlRegionView = view;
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
    view = finder.findRequiredView(source, R.id.rl_brand, "method 'onViewClicked'");
    unbinder.rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_specifications, "method 'onViewClicked'");
    unbinder.rlSpecificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_category, "method 'onViewClicked'");
    unbinder.rlCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object and call unbind once when the views are torn down.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus each of the nine views that received a click listener in bind.
   * Those references are what unbind needs to detach the listeners.
   */
  protected static class InnerUnbinder<T extends ClearanceSaleActivity> implements Unbinder {
    /**
     * Set to null after a completed unbind. A null value marks the bindings as already cleared.
     */
    private T target;

    View titleLeftView;

    View tvEtnumView;

    View tvNumView;

    View coverView;

    View rlRegionView;

    View btSubmitView;

    View rlBrandView;

    View rlSpecificationsView;

    View rlCategoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so the once-only guard cannot be bypassed; subclasses customise unbind(T) instead.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws rather than silently repeating. For example, bind, unbind, unbind
      // makes the second unbind fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that call throws, the guard stays unset
      // and unbind can be called again.
      this.target = null;
    }

    /**
     * Nulls every field assigned in bind and removes all nine listeners, so the activity no longer
     * holds the bound views.
     */
    protected void unbind(T target) {
      target.myLl = null;
      target.tvTitle = null;
      target.recyImg = null;
      // Listeners are detached through the unbinder's own view references, which stay valid after
      // the matching activity field is nulled.
      tvEtnumView.setOnClickListener(null);
      target.tvEtnum = null;
      target.etNum = null;
      tvNumView.setOnClickListener(null);
      target.tvNum = null;
      coverView.setOnClickListener(null);
      target.viewCover = null;
      target.tvRegion = null;
      target.etUnivalent = null;
      target.etAddress = null;
      target.etRemarks = null;
      target.etContactsName = null;
      target.etContactsTel = null;
      target.rgCompany = null;
      target.rgNumCompany = null;
      target.rgDeliveryMode = null;
      target.rgInvoice = null;
      target.tvBrand = null;
      target.tvSpecifications = null;
      target.etSpecifications = null;
      target.tvCategory = null;

      titleLeftView.setOnClickListener(null);
      rlRegionView.setOnClickListener(null);
      btSubmitView.setOnClickListener(null);
      rlBrandView.setOnClickListener(null);
      rlSpecificationsView.setOnClickListener(null);
      rlCategoryView.setOnClickListener(null);
    }
  }
}
