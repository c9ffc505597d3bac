/*
 * Connects the complaint and suggestion form's views to its fields and click handler, and later
 * undoes that. bind finds the title, the image list, the two text inputs and the type radio group
 * as required views and casts each into the target. It then gives the title-bar back icon and the
 * submit button a debouncing listener that calls onViewClicked. Those two buttons are stored on
 * the unbinder, whose unbind nulls every field and removes both listeners; a repeated call throws.
 */
package com.pridatec.cloudbrickcity.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class ComplaintProposalActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.my.ComplaintProposalActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that the click views can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same handler as the back icon; onViewClicked chooses between leaving and submitting
    // by the clicked view's id.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.my.ComplaintProposalActivity> implements Unbinder {
    private T target;

    View ivTitleLeft;

    View btSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null afterwards marks the bindings as released, so this check stops a
      // double unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyImg = null;
      target.etTitle = null;
      target.etContent = null;
      target.rgType = null;
      ivTitleLeft.setOnClickListener(null);
      btSubmit.setOnClickListener(null);
    }
  }
}
