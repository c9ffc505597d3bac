/*
 * Wires UserEvaluationActivity to its layout. bind looks up each required view in source through
 * the Finder and casts three of them into the activity's fields. It attaches debounced click
 * listeners to the back and publish views, and both listeners call onViewClicked. It returns an
 * InnerUnbinder holding the target and those two views; its unbind later nulls the fields and
 * removes the listeners, and it can be used only once.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.RatingBar;

public class UserEvaluationActivity$$ViewBinder<T extends UserEvaluationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.rb, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rb, "field 'ratingBar'");
    // The clickable views are kept on the unbinder, not the target, so unbind can detach their
    // listeners later.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_publish, "method 'onViewClicked'");
    unbinder.btPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UserEvaluationActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View btPublishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // fails here instead of touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyContent = null;
      target.ratingBar = null;
      ivTitleLeftView.setOnClickListener(null);
      btPublishView.setOnClickListener(null);
    }
  }
}
