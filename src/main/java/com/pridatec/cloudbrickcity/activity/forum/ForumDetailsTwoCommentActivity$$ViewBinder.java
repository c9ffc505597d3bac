/*
 * Connects a ForumDetailsTwoCommentActivity's title text and reply list to views found by id in a
 * source, and later clears them. bind looks up each required view through the Finder, casts it to
 * the field's type and stores it on the target. It then returns an unbinder that holds that
 * target; unbind nulls both fields and may run only once.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class ForumDetailsTwoCommentActivity$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.forum.ForumDetailsTwoCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'");
    target.recyComment = finder.castView(view, R.id.recy_comment, "field 'recyComment'");
    return unbinder;
  }

  /**
   * Separate hook that supplies the unbinder bind returns, so a subclass can hand back its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.forum.ForumDetailsTwoCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recyComment = null;
    }
  }
}
