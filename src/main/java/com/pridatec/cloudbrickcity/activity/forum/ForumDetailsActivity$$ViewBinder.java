/*
 * Binds nine view fields of the forum details screen to their layout views, and later clears them.
 * bind looks up each id in the source through the Finder, casts the view to the field's widget
 * type and stores it on the target. It returns an InnerUnbinder that keeps the target until unbind
 * sets the same nine fields back to null. A binder can be unbound only once, because it drops its
 * target reference afterwards.
 */
package com.pridatec.cloudbrickcity.activity.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class ForumDetailsActivity$$ViewBinder<T extends ForumDetailsActivity>
        implements ViewBinder<T> {
    /**
     * Each lookup passes a description naming the field, which Butter Knife's Finder puts in the
     * error it raises when the id is missing from the layout or the view has the wrong type. The
     * unbinder is created before any lookup, so it can be returned once all nine fields are set.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'");
        target.recyComment = (RecyclerView) finder.castView(view, R.id.recy_comment, "field 'recyComment'");
        view = (View) finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
        target.ivCollection = (ImageView) finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
        view = (View) finder.findRequiredView(source, R.id.iv_fabulous, "field 'ivFabulous'");
        target.ivFabulous = (ImageView) finder.castView(view, R.id.iv_fabulous, "field 'ivFabulous'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
        target.tvCommentNum = (TextView) finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_fabulous_num, "field 'tvFabulousNum'");
        target.tvFabulousNum = (TextView) finder.castView(view, R.id.tv_fabulous_num, "field 'tvFabulousNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass of this binder can supply its own unbinder for the same
     * target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound target only from bind until the first unbind.
     */
    protected static class InnerUnbinder<T extends ForumDetailsActivity>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final guard against a second unbind: the first call clears target after nulling the
         * fields, so any later call finds null and throws.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind set, releasing the view references; it must change
         * in step with bind whenever a bound field is added or removed.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.ivRight = null;
            target.recyComment = null;
            target.ivCollection = null;
            target.ivFabulous = null;
            target.tvCommentNum = null;
            target.tvFabulousNum = null;
            target.tvComment = null;
            target.rlBottom = null;
        }
    }
}
