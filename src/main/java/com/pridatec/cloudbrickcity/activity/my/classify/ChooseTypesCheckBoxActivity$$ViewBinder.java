/*
 * Connects a ChooseTypesCheckBoxActivity to its layout. bind looks up the title text and the flow
 * group, stores them in the activity's fields, and sends clicks on the back and submit views to
 * the activity's single onViewClicked handler. The returned InnerUnbinder keeps those two click
 * views so unbind can later detach their listeners and null the activity's view fields. It can be
 * used only once.
 */
package com.pridatec.cloudbrickcity.activity.my.classify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.FlowGroupView;

public class ChooseTypesCheckBoxActivity$$ViewBinder<T extends ChooseTypesCheckBoxActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that error; castView throws when the view is not of the expected type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rg_types, "field 'rgTypes'");
        target.rgTypes = (FlowGroupView)finder.castView(view, R.id.rg_types, "field 'rgTypes'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
        // The back and submit views are kept in the unbinder rather than the activity, because
        // only their listeners need clearing later.
        unbinder.ivTitleLeftView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on submit does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        unbinder.btSubmitView = view;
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

  protected static class InnerUnbinder<T extends ChooseTypesCheckBoxActivity> implements Unbinder {
    View ivTitleLeftView;
    
    View btSubmitView;
    
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any later call fail here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.rgTypes = null;
      ivTitleLeftView.setOnClickListener(null);
      btSubmitView.setOnClickListener(null);
    }
  }
}
