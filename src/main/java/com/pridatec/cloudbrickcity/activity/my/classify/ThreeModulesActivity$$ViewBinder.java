/*
 * Wires the activity's six views and three click targets by resource id, and returns an unbinder
 * that undoes this. bind looks up each required view in source and casts it into the matching
 * target field. It gives the back button, region row and submit button a debouncing listener that
 * forwards the tapped view to onViewClicked. The three clickable views are kept on the unbinder so
 * unbind can remove their listeners after nulling the fields, and unbind works once per bind.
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

public class ThreeModulesActivity$$ViewBinder<T extends ThreeModulesActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each click view can be stored on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_room_city, "field 'tvRoomCity'");
    target.tvRoomCity = finder.castView(view, R.id.tv_room_city, "field 'tvRoomCity'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    // The description names the method rather than a field, because this view is only used for its
    // click listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
    unbinder.rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    unbinder.btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ThreeModulesActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View rlRegionView;

    View btSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings that are already cleared, so a second unbind call throws
      // instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the view fields first, then detaches the three click listeners stored during bind.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyImg = null;
      target.etName = null;
      target.etContent = null;
      target.tvRoomCity = null;
      target.etAddress = null;

      ivTitleLeftView.setOnClickListener(null);
      rlRegionView.setOnClickListener(null);
      btSubmitView.setOnClickListener(null);
    }
  }
}
