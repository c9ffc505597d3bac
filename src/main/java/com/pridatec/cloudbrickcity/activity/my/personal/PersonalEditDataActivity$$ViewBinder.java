/*
 * Binds the profile-editing screen's views to the fields of a PersonalEditDataActivity and sends
 * clicks on the avatar, the submit button, the change-password row and the title back arrow to its
 * single onViewClicked method. The returned unbinder keeps each clickable view, so unbind can
 * detach the listeners as well as null the fields. Binding needs the layout to be inflated
 * already, because every lookup is a required one.
 */
package com.pridatec.cloudbrickcity.activity.my.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class PersonalEditDataActivity$$ViewBinder<T extends PersonalEditDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // findRequiredView fails when the id is absent, and the message names the field and method
    // involved for that error.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    // The view itself is kept because the unbind step must clear its listener, while the activity
    // field is only nulled.
    unbinder.ivHeaderView = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before forwarding one
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    // The bt_submit id feeds the field named tvSubmit, a TextView.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.bt_submit, "field 'tvSubmit'");
    unbinder.btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onViewClicked'");
    target.rlChangePwd = finder.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'");
    unbinder.rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no activity field, so the unbinder is the only holder of this view.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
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

  protected static class InnerUnbinder<T extends PersonalEditDataActivity> implements Unbinder {
    private T target;

    View ivHeaderView;

    View btSubmitView;

    View rlChangePwdView;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws instead of working on bindings that are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and removes each click listener, so the views no longer call into the
     * activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivHeaderView.setOnClickListener(null);
      target.ivHeader = null;
      target.etNickname = null;
      btSubmitView.setOnClickListener(null);
      target.tvSubmit = null;
      rlChangePwdView.setOnClickListener(null);
      target.rlChangePwd = null;
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
