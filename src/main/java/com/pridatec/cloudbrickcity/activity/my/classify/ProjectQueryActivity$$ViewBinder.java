/*
 * Binds ProjectQueryActivity's widgets and click handlers from its layout through Butter Knife's
 * Finder, and returns an unbinder that undoes the work. bind looks up each required view by id and
 * casts it into the matching field on the target. It then routes the back arrow and the submit
 * button to target.onViewClicked through debouncing listeners. Those two clickable views are kept
 * on the InnerUnbinder so their listeners can be removed later. unbind may run only once, because
 * it nulls its target and a second call throws IllegalStateException.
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

public class ProjectQueryActivity$$ViewBinder<T extends ProjectQueryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string is
    // used in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_jia_name, "field 'etJiaName'");
    target.etJiaName = finder.castView(view, R.id.et_jia_name, "field 'etJiaName'");
    view = finder.findRequiredView(source, R.id.et_yi_name, "field 'etYiName'");
    target.etYiName = finder.castView(view, R.id.et_yi_name, "field 'etYiName'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // The view is not put in any activity field, only on the unbinder, so that unbind can detach
    // its listener.
    unbinder.ivTitleLeft = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not trigger the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit shares onViewClicked with the back arrow, and the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    unbinder.btSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two click views that bind attached listeners to.
   */
  protected static class InnerUnbinder<T extends ProjectQueryActivity> implements Unbinder {
    View ivTitleLeft;

    View btSubmit;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and detaches both click listeners, but keeps its own references to
     * the two views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyImg = null;
      target.etName = null;
      target.etAddress = null;
      target.etJiaName = null;
      target.etYiName = null;
      target.etRemarks = null;
      ivTitleLeft.setOnClickListener(null);
      btSubmit.setOnClickListener(null);
    }
  }
}
