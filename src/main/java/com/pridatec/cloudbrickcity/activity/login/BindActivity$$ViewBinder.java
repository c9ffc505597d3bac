/*
 * Connects BindActivity's layout to its fields and clicks through ButterKnife. bind looks up each
 * view by id and stores the text and input views in the activity's fields. It sends taps on the
 * picture-code image, the get-code text, the back arrow and the login button to the one
 * onViewClicked method. The returned InnerUnbinder keeps those four clicked views, so unbind can
 * remove their listeners and clear the fields; it may run only once.
 */
package com.pridatec.cloudbrickcity.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the source, and castView throws if the view
   * has the wrong type; the quoted descriptions are what those errors report.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.et_photo_code, "field 'etPhotoCode'");
    target.etPhotoCode = finder.castView(view, R.id.et_photo_code, "field 'etPhotoCode'");
    view = finder.findRequiredView(source, R.id.iv_photo_code, "field 'ivPhotoCode' and method 'onViewClicked'");
    target.ivPhotoCode = finder.castView(view, R.id.iv_photo_code, "field 'ivPhotoCode'");
    // Kept here because unbind clears the activity field but still has to remove the listener from
    // this same view.
    unbinder.ivPhotoCodeView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap gives one call. The clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_code, "field 'etLoginCode'");
    target.etLoginCode = finder.castView(view, R.id.et_login_code, "field 'etLoginCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow and login button have no activity field, so the unbinder's reference is the
    // only way to reach them later.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    unbinder.btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindActivity> implements Unbinder {
    private T target;

    View ivPhotoCodeView;

    View tvGetCodeView;

    View ivTitleLeftView;

    View btLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, instead of clearing views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind and removes the four listeners. It relies on bind having
     * finished, because each stored view is used without a null check.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.etLoginPhone = null;
      target.etPhotoCode = null;
      ivPhotoCodeView.setOnClickListener(null);
      target.ivPhotoCode = null;
      target.etLoginCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      ivTitleLeftView.setOnClickListener(null);
      btLoginView.setOnClickListener(null);
    }
  }
}
