/*
 * Binds CollageGoActivity's six view fields and its two click handlers to views looked up in
 * source, and returns an unbinder that undoes that work. bind resolves each id with
 * findRequiredView, casts the view into the matching activity field, and for the back and submit
 * views also keeps the view in the unbinder so its listener can be removed later. Both click views
 * route to the same onViewClicked, which tells them apart by view id. Unbinding works once: the
 * unbinder drops its target after the first call.
 */
package com.pridatec.cloudbrickcity.activity.collage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class CollageGoActivity$$ViewBinder<T extends CollageGoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_sta, "field 'ivSta'");
    target.ivSta = finder.castView(view, R.id.iv_sta, "field 'ivSta'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeft = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the activity plus the two click views, since the activity has no fields for them and
   * their listeners must still be removed.
   */
  protected static class InnerUnbinder<T extends CollageGoActivity> implements Unbinder {
    private T target;

    View ivTitleLeft;

    View btSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than touching an activity whose bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches both click listeners through the views saved during
     * bind.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivHeader = null;
      target.tvName = null;
      target.ivSta = null;
      target.etPhone = null;
      target.etNum = null;

      ivTitleLeft.setOnClickListener(null);
      btSubmit.setOnClickListener(null);
    }
  }
}
