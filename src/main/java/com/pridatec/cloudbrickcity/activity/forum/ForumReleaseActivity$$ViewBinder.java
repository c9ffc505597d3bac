/*
 * Binds ForumReleaseActivity's views to its fields and its click handler through the ButterKnife
 * ViewBinder interface, and later undoes that binding. bind looks up each required view by
 * resource id in the source through the Finder, then casts and stores thirteen views on the
 * target's fields. Nine views get a DebouncingOnClickListener that forwards every click to
 * target.onViewClicked. The returned InnerUnbinder keeps the target and those nine clickable
 * views, so that unbind can null the fields and remove the listeners, and it may be called only
 * once.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class ForumReleaseActivity$$ViewBinder<T extends ForumReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as its listener is set; createUnbinder is protected so a subclass can supply its
    // own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that error, so a layout change surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The raw view is kept on the unbinder because unbind has to clear this listener as well as
    // null the field.
    unbinder.tvRightView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on publish starts one submit, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_adress, "field 'rlAdress'");
    target.rlAdress = finder.castView(view, R.id.rl_adress, "field 'rlAdress'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tvRegion'");
    target.tvRegion = finder.castView(view, R.id.tv_region, "field 'tvRegion'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rg_cansee, "field 'rgCansee'");
    target.rgCansee = finder.castView(view, R.id.rg_cansee, "field 'rgCansee'");
    view = finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'");
    target.rgComment = finder.castView(view, R.id.rg_comment, "field 'rgComment'");
    // These ids are bound only for clicks and have no field on the activity, so the unbinder's
    // reference is the only way to reach them again when clearing listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    unbinder.ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    unbinder.ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    unbinder.ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    unbinder.ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_brand, "method 'onViewClicked'");
    unbinder.rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
    unbinder.rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_theme, "method 'onViewClicked'");
    unbinder.rlThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this Unbinder and calls unbind when the activity's views are torn down.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs: the target whose fields are cleared and each view that received a
   * click listener.
   */
  protected static class InnerUnbinder<T extends ForumReleaseActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View ivTitleLeftView;

    View ivLocationView;

    View ivDelView;

    View ivPhotoView;

    View ivCameraView;

    View rlBrandView;

    View rlRegionView;

    View rlThemeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target both marks the bindings as cleared and drops this object's reference to
      // the activity.
      target = null;
    }

    /**
     * Clears all thirteen fields bound in bind and removes all nine click listeners, so no
     * listener can call onViewClicked on a torn-down activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.tvAddress = null;
      target.rlAdress = null;
      target.llContent = null;
      target.recyImg = null;
      target.tvBrand = null;
      target.tvRegion = null;
      target.tvTheme = null;
      target.etTitle = null;
      target.etContent = null;
      target.rgCansee = null;
      target.rgComment = null;
      ivTitleLeftView.setOnClickListener(null);
      ivLocationView.setOnClickListener(null);
      ivDelView.setOnClickListener(null);
      ivPhotoView.setOnClickListener(null);
      ivCameraView.setOnClickListener(null);
      rlBrandView.setOnClickListener(null);
      rlRegionView.setOnClickListener(null);
      rlThemeView.setOnClickListener(null);
    }
  }
}
