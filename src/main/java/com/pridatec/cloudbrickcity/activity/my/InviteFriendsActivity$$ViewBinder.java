/*
 * Binds InviteFriendsActivity's views for ButterKnife. The title, the copy button and the
 * invite-code text are cast into the activity's fields. The copy button, the left title icon and
 * the back text each get a debounced listener that forwards to the single onViewClicked. All three
 * clickable views are also kept on InnerUnbinder, since two of them have no activity field, so
 * unbind can detach every listener and null the fields once.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_copy is both a field and a click target, so the same view is cast into tvCopy and also
    // stored on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    unbinder.tvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    unbinder.tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InviteFriendsActivity> implements Unbinder {
    private T target;

    View tvCopy;

    View ivTitleLeft;

    View tvBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because target was cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views held on the unbinder rather than through the
     * activity fields, so this works even though the activity's tvCopy is nulled right after.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvCopy.setOnClickListener(null);
      target.tvCopy = null;
      target.tvInviteCode = null;
      ivTitleLeft.setOnClickListener(null);
      tvBack.setOnClickListener(null);
    }
  }
}
