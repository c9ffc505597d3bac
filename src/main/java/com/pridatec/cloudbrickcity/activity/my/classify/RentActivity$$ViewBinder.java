/*
 * Connects a RentActivity to its inflated layout. bind looks up each required view by id and
 * stores thirteen of them in the activity's fields. It also sends clicks on four more views to the
 * activity's onViewClicked. Those four views are kept in an InnerUnbinder, which bind returns.
 * Calling unbind on it once afterwards nulls the activity's fields and detaches those listeners,
 * so bind must run first and unbind at most once.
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

public class RentActivity$$ViewBinder<T extends RentActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted text names the field
   * or method in that error. A layout lacking any of these ids therefore fails here, not later
   * through a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_ll, "field 'myLl'");
    // castView converts the found view to the field's declared type, so an id placed on a view of
    // another type also fails at bind time.
    target.myLl = finder.castView(view, R.id.my_ll, "field 'myLl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.et_acreage, "field 'etAcreage'");
    target.etAcreage = finder.castView(view, R.id.et_acreage, "field 'etAcreage'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_room_city, "field 'tvRoomCity'");
    target.tvRoomCity = finder.castView(view, R.id.tv_room_city, "field 'tvRoomCity'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.et_set_money, "field 'etSetMoney'");
    target.etSetMoney = finder.castView(view, R.id.et_set_money, "field 'etSetMoney'");
    view = finder.findRequiredView(source, R.id.et_matching, "field 'etMatching'");
    target.etMatching = finder.castView(view, R.id.et_matching, "field 'etMatching'");
    view = finder.findRequiredView(source, R.id.et_contacts_name, "field 'etContactsName'");
    target.etContactsName = finder.castView(view, R.id.et_contacts_name, "field 'etContactsName'");
    view = finder.findRequiredView(source, R.id.et_contacts_tel, "field 'etContactsTel'");
    target.etContactsTel = finder.castView(view, R.id.et_contacts_tel, "field 'etContactsTel'");
    // The four click targets are held only by the unbinder, not by activity fields, because unbind
    // needs them again to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    // DebouncingOnClickListener ignores clicks that come before the reset it posts after a handled
    // click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
    unbinder.regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate factory method so that a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends RentActivity> implements Unbinder {
    private T target;

    View titleLeftView;

    View startTimeView;

    View regionView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call ends here with an exception
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects all four views to have been set by bind. It nulls the bound fields first, then
     * removes each click listener so the views no longer refer back to the activity.
     */
    protected void unbind(T target) {
      target.myLl = null;
      target.tvTitle = null;
      target.recyImg = null;
      target.rgType = null;
      target.etAcreage = null;
      target.etMoney = null;
      target.tvRoomCity = null;
      target.etAddress = null;
      target.tvStartTime = null;
      target.etSetMoney = null;
      target.etMatching = null;
      target.etContactsName = null;
      target.etContactsTel = null;

      titleLeftView.setOnClickListener(null);
      startTimeView.setOnClickListener(null);
      regionView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
