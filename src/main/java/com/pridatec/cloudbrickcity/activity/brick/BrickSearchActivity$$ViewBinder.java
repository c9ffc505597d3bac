/*
 * Attaches BrickSearchActivity's views by id and later detaches them. bind finds three required
 * views, casts each into the matching activity field, and gives the back view a debouncing click
 * listener that calls onViewClicked. The returned InnerUnbinder keeps that back view so its
 * listener can be removed later. unbind works only once: it nulls the three fields, clears the
 * listener and drops the target, and a second call throws IllegalStateException.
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
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class BrickSearchActivity$$ViewBinder<T extends BrickSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted text names
    // the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back view has no field on the activity, so the unbinder keeps the reference needed to
    // remove its listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    // The debouncing listener ignores repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BrickSearchActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so this check rejects any second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
      target.tvTitle = null;

      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
