/*
 * Connects a ForumCollectionFragment to its layout. bind finds the swipe_refresh and recy_content
 * views in source, casts them and stores them in the fragment's two view fields. It returns an
 * unbinder that later nulls those same fields, so the fields are usable only between bind and
 * unbind.
 */
package com.pridatec.cloudbrickcity.activity.my.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class ForumCollectionFragment$$ViewBinder<T extends com.pridatec.cloudbrickcity.activity.my.collection.ForumCollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned at the end; it keeps the target so
    // unbind can clear the fields assigned below.
    com.pridatec.cloudbrickcity.activity.my.collection.ForumCollectionFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from source, so a
    // layout lacking either view cannot be bound at all.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    return unbinder;
  }

  /**
   * This is a protected hook: a subclass binder can return its own InnerUnbinder subclass, which
   * clears further fields by overriding unbind(T).
   */
  protected com.pridatec.cloudbrickcity.activity.my.collection.ForumCollectionFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new com.pridatec.cloudbrickcity.activity.my.collection.ForumCollectionFragment$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.cloudbrickcity.activity.my.collection.ForumCollectionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target means the unbinder no longer refers to the fragment after unbinding.
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.recyContent = null;
    }
  }
}
