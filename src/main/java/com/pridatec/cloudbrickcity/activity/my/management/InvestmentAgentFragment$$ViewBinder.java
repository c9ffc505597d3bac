/*
 * Binds the pull-to-refresh container and the list view from a layout into an
 * InvestmentAgentFragment, and returns an unbinder that sets those two fields back to null. bind
 * looks up each view by its id through the Finder as a required view and casts it to the field's
 * type before assigning it, so a missing view stops binding.
 */
package com.pridatec.cloudbrickcity.activity.my.management;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class InvestmentAgentFragment$$ViewBinder<T extends InvestmentAgentFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and keeps the target so it can clear the same
        // fields later.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
        target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends InvestmentAgentFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null after the first unbind, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind assigned.
         */
        protected void unbind(T target) {
            target.swipeRefresh = null;
            target.recyContent = null;
        }
    }
}
