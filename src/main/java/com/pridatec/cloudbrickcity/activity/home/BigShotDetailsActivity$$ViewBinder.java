/*
 * Connects a BigShotDetailsActivity to its inflated layout with Butter Knife. bind looks up each
 * required view in the source and casts it into the matching activity field. It also wires the
 * back icon to the activity's onViewClicked through a debouncing click listener. It returns an
 * InnerUnbinder that holds the target and that clicked view, so a later unbind call can null the
 * seven view fields and detach the listener; unbinding works once only.
 */
package com.pridatec.cloudbrickcity.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class BigShotDetailsActivity$$ViewBinder<T extends BigShotDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the click view can be stored in it before the listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_photo, "field 'recyPhoto'");
    target.recyPhoto = finder.castView(view, R.id.recy_photo, "field 'recyPhoto'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // Kept so unbind can remove this listener later, since the view has no activity field of its
    // own.
    unbinder.view2131296495 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BigShotDetailsActivity> implements Unbinder {
    private T target;

    View view2131296495;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a repeat call
      // fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyPhoto = null;
      target.tvReason = null;
      target.ivHead = null;
      target.tvName = null;
      target.tvDescription = null;
      target.tvIntroduction = null;

      // The anonymous listener holds a reference to target, so detaching it drops that link to the
      // activity.
      view2131296495.setOnClickListener(null);
    }
  }
}
