/*
 * Binds three views of the product details screen into the activity's fields and returns an
 * unbinder that clears them again. bind looks each view up by id through the Finder, casts it and
 * stores it in the target, while unbind nulls the same fields and may be called only once.
 */
package com.pridatec.cloudbrickcity.activity.brick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;

public class BrickProductDetailsActivity$$ViewBinder<T extends BrickProductDetailsActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // Built through the overridable factory, so a subclass can supply its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted text names the field in the Finder's error if the required view is missing or
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.recy_distributor, "field 'recyDistributor'");
        target.recyDistributor = finder.castView(view, R.id.recy_distributor, "field 'recyDistributor'");
        return unbinder;
    }


    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<T>(target);
    }


    protected static class InnerUnbinder<T extends BrickProductDetailsActivity> implements Unbinder
    {
        private T target;


        protected InnerUnbinder(T target)
        {
            this.target = target;
        }


        @Override
        public final void unbind()
        {
            // Clearing target after the first call makes a second unbind throw instead of touching
            // the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }


        /**
         * Nulls exactly the fields set in bind, so the activity keeps no view references
         * afterwards.
         */
        protected void unbind(T target)
        {
            target.tvTitle = null;
            target.ivRight = null;
            target.recyDistributor = null;
        }
    }
}
