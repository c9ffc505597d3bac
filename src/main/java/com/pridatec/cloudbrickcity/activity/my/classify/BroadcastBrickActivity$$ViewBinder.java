/*
 * Binds the activity's layout views to its fields and sends clicks on six views to its single
 * click handler, then undoes all of it on unbind. bind looks up each view by resource id in the
 * source through the Finder and casts eleven of them into the target's fields. For the six
 * clickable views it keeps the view in an InnerUnbinder field and attaches a debouncing listener
 * that passes the clicked view to target.onViewClicked. The returned InnerUnbinder holds the
 * target until unbind clears the fields and listeners, and unbind may run only once.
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
import com.pridatec.cloudbrickcity.view.MyLinearLayout;

public class BroadcastBrickActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.my.classify.BroadcastBrickActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as its listener is set; createUnbinder is protected so a subclass can return its own
    // unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every binding is a required lookup followed by a cast to the field's declared type; the
    // description string names the field or method in the error raised when the id is missing or
    // the type does not match.
    view = finder.findRequiredView(source, R.id.my_ll, "field 'myLl'");
    target.myLl = finder.castView(view, R.id.my_ll, "field 'myLl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'");
    target.tvSpecifications = finder.castView(view, R.id.tv_specifications, "field 'tvSpecifications'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'");
    target.tvStyle = finder.castView(view, R.id.tv_style, "field 'tvStyle'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.et_sketch, "field 'etSketch'");
    target.etSketch = finder.castView(view, R.id.et_sketch, "field 'etSketch'");
    view = finder.findRequiredView(source, R.id.et_contacts_name, "field 'etContactsName'");
    target.etContactsName = finder.castView(view, R.id.et_contacts_name, "field 'etContactsName'");
    view = finder.findRequiredView(source, R.id.et_contacts_tel, "field 'etContactsTel'");
    target.etContactsTel = finder.castView(view, R.id.et_contacts_tel, "field 'etContactsTel'");
    view = finder.findRequiredView(source, R.id.et_title_name, "field 'etTitleName'");
    target.etTitleName = finder.castView(view, R.id.et_title_name, "field 'etTitleName'");
    // The back arrow is kept in the unbinder so unbind can detach its listener later; the five
    // clickable views that follow use the same pattern.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.view2131296495 = view;
    // A DebouncingOnClickListener ignores a click that comes too soon after one it has handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The submit button goes to the same handler as the others; onViewClicked tells them apart by
    // switching on the view id.
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    unbinder.view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_specifications, "method 'onViewClicked'");
    unbinder.view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_category, "method 'onViewClicked'");
    unbinder.view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_style, "method 'onViewClicked'");
    unbinder.view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_brand, "method 'onViewClicked'");
    unbinder.view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs to reverse the bindings: the target, plus each view that was given a
   * click listener.
   */
  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.my.classify.BroadcastBrickActivity> implements Unbinder {
    /**
     * The target stays non-null while bindings are active, and null marks them as cleared.
     */
    private T target;

    /**
     * These view fields are package-private so bind can assign them directly on the unbinder.
     */
    View view2131296495;

    View view2131296316;

    View view2131296741;

    View view2131296716;

    View view2131296743;

    View view2131296713;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching a target that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target reference is dropped only after the protected overload has cleared everything
      // through it.
      target = null;
    }

    /**
     * Protected so a subclass can clear extra bindings; it receives the target as an argument
     * because the field is private.
     */
    protected void unbind(T target) {
      target.myLl = null;
      target.tvTitle = null;
      target.recyImg = null;
      target.tvSpecifications = null;
      target.tvCategory = null;
      target.tvStyle = null;
      target.tvBrand = null;
      target.etSketch = null;
      target.etContactsName = null;
      target.etContactsTel = null;
      target.etTitleName = null;
      // Removing the listeners stops the views from holding the anonymous listeners, which capture
      // the activity.
      view2131296495.setOnClickListener(null);
      view2131296316.setOnClickListener(null);
      view2131296741.setOnClickListener(null);
      view2131296716.setOnClickListener(null);
      view2131296743.setOnClickListener(null);
      view2131296713.setOnClickListener(null);
    }
  }
}
