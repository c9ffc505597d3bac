/*
 * Connects the evaluation screen's layout views to the activity's fields and sends clicks on the
 * right title text and the left title icon to onViewClicked. bind looks up each view, casts it
 * into its field and records the two clickable views in an unbinder. That unbinder's unbind later
 * clears the fields and detaches those listeners.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.RatingBar;

public class PublicationEvaluationActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.my.PublicationEvaluationActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the clickable views so that unbind can remove their listeners.
    // createUnbinder is the hook through which a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in source, so every id here must exist in
    // the layout. The description string is only used in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Stored as soon as the view is found, because unbind needs this reference to clear the
    // listener.
    unbinder.tvRightView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.rb, "field 'rb'");
    target.rb = finder.castView(view, R.id.rb, "field 'rb'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.iv_brand, "field 'ivBrand'");
    target.ivBrand = finder.castView(view, R.id.iv_brand, "field 'ivBrand'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    // This view is only used for its click, so it gets no field on the target.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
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

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.my.PublicationEvaluationActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View titleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running twice, since target is set to null after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.recyImg = null;
      target.rb = null;
      target.etContent = null;
      target.ivBrand = null;
      target.tvBrand = null;
      titleLeftView.setOnClickListener(null);
    }
  }
}
