/*
 * Wires the login screen's views into a LoginActivity instance. bind looks up each required id in
 * the source, stores three views into the activity's fields, and routes clicks on five views to
 * onViewClicked through debouncing listeners. The returned unbinder keeps the clicked views so
 * that unbind can detach their listeners and null the fields. unbind may be called only once.
 */
package com.pridatec.cloudbrickcity.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class LoginActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.login.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created through a protected factory, so a subclass of this binder can return its own
    // InnerUnbinder; each clickable view found below is recorded on it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so every binding in this method is mandatory.
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    // Kept on the unbinder as well, because unbind clears target.tvRegister first and still needs
    // this view to detach its listener.
    unbinder.tvRegisterView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    // This view has no field on the activity, so the unbinder's reference is the only handle kept
    // for removing its listener later.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    unbinder.tvForgetPwdView = view;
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
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    unbinder.llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must hold this unbinder and call unbind when the views go away; otherwise the
    // listeners keep referencing the activity.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.login.LoginActivity> implements Unbinder {
    private T target;

    View tvRegisterView;

    View ivTitleLeftView;

    View tvForgetPwdView;

    View btLoginView;

    View llWechatView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, since target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clickable views get their listeners removed and bound fields are nulled; the two EditText
     * fields have no listener, so they are only nulled.
     */
    protected void unbind(T target) {
      tvRegisterView.setOnClickListener(null);
      target.tvRegister = null;
      target.etLoginPhone = null;
      target.etLoginPwd = null;
      ivTitleLeftView.setOnClickListener(null);
      tvForgetPwdView.setOnClickListener(null);
      btLoginView.setOnClickListener(null);
      llWechatView.setOnClickListener(null);
    }
  }
}
