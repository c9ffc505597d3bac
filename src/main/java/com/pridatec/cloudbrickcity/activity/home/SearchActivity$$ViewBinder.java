/*
 * Binds SearchActivity's history container and input field through ButterKnife, and routes taps on
 * the cancel view to onViewClicked. bind finds each required view by id and stores it on the
 * target, while the cancel view is kept only in the InnerUnbinder. Unbinding nulls the two fields,
 * removes the cancel listener and clears the target, so a second unbind throws.
 */
package com.pridatec.cloudbrickcity.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.FlowGroupView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gv_search_history, "field 'flowGroupView'");
    target.flowGroupView = finder.castView(view, R.id.gv_search_history, "field 'flowGroupView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // The activity has no field for this view, so the unbinder keeps it in order to remove the
    // listener later.
    unbinder.tvCancel = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View tvCancel;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flowGroupView = null;
      target.etContent = null;
      tvCancel.setOnClickListener(null);
    }
  }
}
