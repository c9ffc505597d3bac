/*
 * Binds the profile screen's views to the activity. bind finds each required view by id and casts
 * it into its field on the target. Three views (tvRight, tvLogout and the back button) also get
 * debounced click listeners that all forward to onViewClicked. InnerUnbinder keeps its own
 * references to those three views, so unbind can detach their listeners after nulling the target's
 * fields. unbind may be called only once.
 */
package com.pridatec.cloudbrickcity.activity.my.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view is both a field and a click target, which is why the description mentions the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // A separate reference is kept on the unbinder so that unbind can remove the listener whatever
    // happens to the target's tvRight field.
    unbinder.tvRightView = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so the edit
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    // The logout view, like tvRight, is stored both on the target and on the unbinder so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    unbinder.tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only for clicks, so its sole reference lives on the unbinder.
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

  /**
   * A subclass can override this factory method to return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalDataActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View tvLogoutView;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The second call finds target already null and throws, so the bindings are cleared exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      // The listener is removed through the unbinder's own copy of the view, so nulling
      // target.tvRight on the next line does not affect it.
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.ivHeader = null;
      target.tvAccount = null;
      target.tvNickname = null;
      tvLogoutView.setOnClickListener(null);
      target.tvLogout = null;

      // Removing the back-button listener stops further clicks from reaching the target after it
      // has been released.
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
