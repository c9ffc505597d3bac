/*
 * Binds the views of a ChangePasswordActivity layout to its fields and sends clicks on four views
 * to its single onViewClicked handler, which tells them apart by id. Each view is located in
 * source through the Finder and cast to the field's type; a missing id or wrong type fails with
 * the given description. Views that carry a listener are also kept on an InnerUnbinder. Calling
 * the returned unbinder once nulls the fields and removes those listeners; a second call throws.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_get_code is both a field and a click target. The activity disables and relabels it during
    // the countdown, so it needs the reference as well as the listener.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_photo_code, "field 'etPhotoCode'");
    target.etPhotoCode = finder.castView(view, R.id.et_photo_code, "field 'etPhotoCode'");
    // Tapping this image asks the activity for a fresh picture code, so the view is both stored on
    // a field and wired to the handler.
    view = finder.findRequiredView(source, R.id.iv_photo_code, "field 'ivPhotoCode' and method 'onViewClicked'");
    target.ivPhotoCode = finder.castView(view, R.id.iv_photo_code, "field 'ivPhotoCode'");
    unbinder.ivPhotoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow and the submit button have no fields. They are looked up only to attach the
    // handler, and are recorded on the unbinder so unbind can detach it.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    private T target;

    View tvGetCodeView;

    View ivPhotoCodeView;

    View ivTitleLeftView;

    View btSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbind has already run, so a repeated call fails here rather than
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the four listeners and nulls the seven fields; views without a listener are
     * released only through the activity's fields.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.tvPhone = null;
      target.etCode = null;
      target.etPwd = null;
      target.etPhotoCode = null;
      ivPhotoCodeView.setOnClickListener(null);
      target.ivPhotoCode = null;
      ivTitleLeftView.setOnClickListener(null);
      btSubmitView.setOnClickListener(null);
    }
  }
}
