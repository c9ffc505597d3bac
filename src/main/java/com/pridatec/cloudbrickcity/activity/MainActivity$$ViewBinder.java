/*
 * Wires the main screen's five tab TextViews to the activity and undoes that wiring later. bind
 * looks up each required view by id, stores it in the matching field of the target, keeps a
 * reference in the unbinder, and attaches a debouncing click listener that forwards to the
 * target's single onViewClicked handler. The returned InnerUnbinder is the only way to reverse
 * these steps. Its unbind clears every listener and field, and it may be called only once per
 * bind.
 */
package com.pridatec.cloudbrickcity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be recorded as it is bound, because unbind
    // later needs these references to remove the listeners.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method that need this view, so a missing view
    // yields a message pointing at both.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    unbinder.homeView = view;
    // All five tabs forward to the same handler, which tells the tabs apart by view id. The
    // debouncing wrapper filters rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forum, "field 'tvForum' and method 'onViewClicked'");
    target.tvForum = finder.castView(view, R.id.tv_forum, "field 'tvForum'");
    unbinder.forumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collage, "field 'tvCollage' and method 'onViewClicked'");
    target.tvCollage = finder.castView(view, R.id.tv_collage, "field 'tvCollage'");
    unbinder.collageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onViewClicked'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    unbinder.myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brick, "field 'tvBrick' and method 'onViewClicked'");
    target.tvBrick = finder.castView(view, R.id.tv_brick, "field 'tvBrick'");
    unbinder.brickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the five views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View homeView;

    View forumView;

    View collageView;

    View myView;

    View brickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled only after the bindings are cleared, so a second call finds null and
     * throws instead of clearing twice.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind completed, since every stored view is dereferenced. For each tab the listener
     * is removed before the activity's field is cleared.
     */
    protected void unbind(T target) {
      homeView.setOnClickListener(null);
      target.tvHome = null;
      forumView.setOnClickListener(null);
      target.tvForum = null;
      collageView.setOnClickListener(null);
      target.tvCollage = null;
      myView.setOnClickListener(null);
      target.tvMy = null;
      brickView.setOnClickListener(null);
      target.tvBrick = null;
    }
  }
}
