/*
 * Binds the message detail screen's views to the activity. bind looks up each required view in
 * source by id and casts it into the matching field on the target. It also gives the back button a
 * debounced click listener that forwards to onViewClicked. The returned InnerUnbinder keeps the
 * target and the back-button view, so a later unbind can null the fields and detach that listener.
 * unbind may be called only once.
 */
package com.pridatec.cloudbrickcity.activity.my.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class MessageSystemDetailsActivity$$ViewBinder<T extends MessageSystemDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the back-button view can be stored on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when the id is absent from
    // source, so a layout missing tv_title fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // The back button has no field on the target, so this reference is the only way unbind can
    // reach it to remove the listener.
    unbinder.ivTitleLeftView = view;
    // The debouncing listener drops repeated taps that arrive before the previous tap has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass of this binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageSystemDetailsActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after clearing, so a second call reaches this check and throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvRecommend = null;
      target.ivImg = null;
      target.tvContent = null;

      // This detaches the back-button click so it can no longer call into the finished activity.
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
