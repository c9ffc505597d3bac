/*
 * Connects PurchaseNewsActivity to its layout by looking up each required view in the source,
 * casting it and storing it in the matching activity field. Seven clickable views get a debouncing
 * click listener that forwards to the activity's onViewClicked, and those views are kept on an
 * InnerUnbinder, not on the activity. The returned unbinder later nulls the activity fields and
 * removes the seven listeners, and it can do this only once.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.cloudbrickcity.view.MyLinearLayout;
import com.pridatec.mclibrary.views.FlowRadioGroup;

public class PurchaseNewsActivity$$ViewBinder<T extends PurchaseNewsActivity> implements ViewBinder<T> {
  /**
   * Binding runs in declaration order; each findRequiredView fails with its description text if
   * that id is absent from source, so one missing view stops the whole bind before later fields
   * are set.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView checks the found view against the field's declared type, using the same id and
    // description, before the assignment into the activity.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = (RecyclerView) finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = (TextView) finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.tv_models, "field 'tvModels'");
    target.tvModels = (TextView) finder.castView(view, R.id.tv_models, "field 'tvModels'");
    view = (View) finder.findRequiredView(source, R.id.tv_material, "field 'tvMaterial'");
    target.tvMaterial = (TextView) finder.castView(view, R.id.tv_material, "field 'tvMaterial'");
    view = (View) finder.findRequiredView(source, R.id.et_area, "field 'etArea'");
    target.etArea = (EditText) finder.castView(view, R.id.et_area, "field 'etArea'");
    view = (View) finder.findRequiredView(source, R.id.tv_room_city, "field 'tvRoomCity'");
    target.tvRoomCity = (TextView) finder.castView(view, R.id.tv_room_city, "field 'tvRoomCity'");
    view = (View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = (View) finder.findRequiredView(source, R.id.rg_brick_time, "field 'rgBrickTime'");
    target.rgBrickTime = (FlowRadioGroup) finder.castView(view, R.id.rg_brick_time, "field 'rgBrickTime'");
    view = (View) finder.findRequiredView(source, R.id.my_ll, "field 'myLl'");
    target.myLl = (MyLinearLayout) finder.castView(view, R.id.my_ll, "field 'myLl'");
    view = (View) finder.findRequiredView(source, R.id.et_contacts_name, "field 'etContactsName'");
    target.etContactsName = (EditText) finder.castView(view, R.id.et_contacts_name, "field 'etContactsName'");
    view = (View) finder.findRequiredView(source, R.id.et_contacts_tel, "field 'etContactsTel'");
    target.etContactsTel = (EditText) finder.castView(view, R.id.et_contacts_tel, "field 'etContactsTel'");
    // Click-only views are stored on the unbinder instead of the activity, because the activity
    // declares no fields for them but they must still be reached when the listeners are removed.
    view = (View) finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    // Every click listener here calls the same target.onViewClicked, which tells the views apart
    // by id; the debouncing base class drops a click that arrives before an earlier debounced
    // click has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_models, "method 'onViewClicked'");
    unbinder.rlModelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    unbinder.rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_material, "method 'onViewClicked'");
    unbinder.rlMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_brand, "method 'onViewClicked'");
    unbinder.rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_room_city, "method 'onViewClicked'");
    unbinder.rlRoomCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a binder for a subclass of the activity can return its own InnerUnbinder
   * subclass with extra clean-up.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind and keeps the seven click views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends PurchaseNewsActivity> implements Unbinder {
    private T target;

    View titleLeftView;

    View submitView;

    View rlModelsView;

    View rlTypeView;

    View rlMaterialView;

    View rlBrandView;

    View rlRoomCityView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing
      // bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the clean-up finishes, which makes the guard above
      // fire on any later call.
      target = null;
    }

    /**
     * Receives the target as a parameter so an overriding subclass can clear its own fields and
     * then call this version.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyImg = null;
      target.tvBrand = null;
      target.tvType = null;
      target.tvModels = null;
      target.tvMaterial = null;
      target.etArea = null;
      target.tvRoomCity = null;
      target.etAddress = null;
      target.rgBrickTime = null;
      target.myLl = null;
      target.etContactsName = null;
      target.etContactsTel = null;

      // Removing the listeners stops these views from keeping the anonymous listeners, and through
      // them the activity, reachable after unbinding.
      titleLeftView.setOnClickListener(null);
      submitView.setOnClickListener(null);
      rlModelsView.setOnClickListener(null);
      rlTypeView.setOnClickListener(null);
      rlMaterialView.setOnClickListener(null);
      rlBrandView.setOnClickListener(null);
      rlRoomCityView.setOnClickListener(null);
    }
  }
}
