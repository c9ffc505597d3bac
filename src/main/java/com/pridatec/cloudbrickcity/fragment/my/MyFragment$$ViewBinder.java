/*
 * Wires MyFragment's view fields and click handling to a layout. bind looks up each view by
 * resource id through the Finder and casts it into the matching field on the target. For each
 * clickable view it installs a DebouncingOnClickListener that forwards to target.onViewClicked,
 * and it keeps that view in the InnerUnbinder it returns. Calling unbind on that object later sets
 * the fragment's fields to null and detaches the listeners. It works from its own stored view
 * references because the fragment fields are cleared first. Each bind allows a single unbind; a
 * second call throws.
 */
package com.pridatec.cloudbrickcity.fragment.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;
import com.pridatec.mclibrary.views.RoundImageView;

/**
 * Generic over any MyFragment subtype, so a subclass of the fragment is bound through the same
 * field and listener code.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  /**
   * How the Finder searches source is up to the Finder passed in. Each findRequiredView throws if
   * the id is not present, so a layout lacking any of these ids fails the whole bind at that
   * lookup instead of leaving a null field behind. The quoted description is only used in that
   * error message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Goes through an overridable factory so a subclass binder can return its own InnerUnbinder
    // subtype that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each block assigns it before reading it.
    View view;
    // swipeRefresh gets no click listener, so unlike the clickable views no raw reference to it is
    // stored in the unbinder.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    // castView converts to the field's declared type (NestHorizontalSwipe here). A layout element
    // of an incompatible class fails at this step, with the description naming the field.
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    // The raw view is kept so unbind can still remove its listener after target.llSet has already
    // been set to null.
    unbinder.llSetView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a quick double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked, which decides what to open from
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as ll_set: field, stored raw view, then a debounced listener forwarding to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_commodity_attention, "field 'llCommodityAttention' and method 'onViewClicked'");
    target.llCommodityAttention = finder.castView(view, R.id.ll_commodity_attention, "field 'llCommodityAttention'");
    unbinder.llCommodityAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_store_attention, "field 'llStoreAttention' and method 'onViewClicked'");
    target.llStoreAttention = finder.castView(view, R.id.ll_store_attention, "field 'llStoreAttention'");
    unbinder.llStoreAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content_collection, "field 'llContentCollection' and method 'onViewClicked'");
    target.llContentCollection = finder.castView(view, R.id.ll_content_collection, "field 'llContentCollection'");
    unbinder.llContentCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_unmsg, "field 'rlUnmsg' and method 'onViewClicked'");
    target.rlUnmsg = finder.castView(view, R.id.rl_unmsg, "field 'rlUnmsg'");
    unbinder.rlUnmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_release, "field 'rlRelease' and method 'onViewClicked'");
    target.rlRelease = finder.castView(view, R.id.rl_release, "field 'rlRelease'");
    unbinder.rlReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
    target.rlEvaluate = finder.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'");
    unbinder.rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_proposal, "field 'rlProposal' and method 'onViewClicked'");
    target.rlProposal = finder.castView(view, R.id.rl_proposal, "field 'rlProposal'");
    unbinder.rlProposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collage, "field 'rlCollage' and method 'onViewClicked'");
    target.rlCollage = finder.castView(view, R.id.rl_collage, "field 'rlCollage'");
    unbinder.rlCollageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_personal_data, "field 'flPersonalData' and method 'onViewClicked'");
    target.flPersonalData = finder.castView(view, R.id.fl_personal_data, "field 'flPersonalData'");
    unbinder.flPersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_points, "field 'rlMyPoints' and method 'onViewClicked'");
    target.rlMyPoints = finder.castView(view, R.id.rl_my_points, "field 'rlMyPoints'");
    unbinder.rlMyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGrade is a TextView, yet it is wired as a click target through the same handler as the
    // layout containers.
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    unbinder.tvGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clearance_sale, "field 'llClearanceSale' and method 'onViewClicked'");
    target.llClearanceSale = finder.castView(view, R.id.ll_clearance_sale, "field 'llClearanceSale'");
    unbinder.llClearanceSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_job_hunting, "field 'llJobHunting' and method 'onViewClicked'");
    target.llJobHunting = finder.castView(view, R.id.ll_job_hunting, "field 'llJobHunting'");
    unbinder.llJobHuntingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rent, "field 'llRent' and method 'onViewClicked'");
    target.llRent = finder.castView(view, R.id.ll_rent, "field 'llRent'");
    unbinder.llRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_agent, "field 'llAgent' and method 'onViewClicked'");
    target.llAgent = finder.castView(view, R.id.ll_agent, "field 'llAgent'");
    unbinder.llAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_broadcast, "field 'llBroadcast' and method 'onViewClicked'");
    target.llBroadcast = finder.castView(view, R.id.ll_broadcast, "field 'llBroadcast'");
    unbinder.llBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_purchase, "field 'llPurchase' and method 'onViewClicked'");
    target.llPurchase = finder.castView(view, R.id.ll_purchase, "field 'llPurchase'");
    unbinder.llPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cooperation, "field 'llCooperation' and method 'onViewClicked'");
    target.llCooperation = finder.castView(view, R.id.ll_cooperation, "field 'llCooperation'");
    unbinder.llCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_plotting, "field 'llPlotting' and method 'onViewClicked'");
    target.llPlotting = finder.castView(view, R.id.ll_plotting, "field 'llPlotting'");
    unbinder.llPlottingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    unbinder.llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views get a field but no listener, so the unbinder keeps no reference to
    // them and unbind only nulls the fields.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
    target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
    view = finder.findRequiredView(source, R.id.tv_brick_age, "field 'tvBrickAge'");
    target.tvBrickAge = finder.castView(view, R.id.tv_brick_age, "field 'tvBrickAge'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    // Clickable again from here on, using the same field, stored view and listener sequence as
    // above.
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    unbinder.rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_letter_of_credit, "field 'rlLetterOfCredit' and method 'onViewClicked'");
    target.rlLetterOfCredit = finder.castView(view, R.id.rl_letter_of_credit, "field 'rlLetterOfCredit'");
    unbinder.rlLetterOfCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vault, "field 'rlVault' and method 'onViewClicked'");
    target.rlVault = finder.castView(view, R.id.rl_vault, "field 'rlVault'");
    unbinder.rlVaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
    target.rlMyWallet = finder.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'");
    unbinder.rlMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_customer_concern, "field 'llCustomerConcern' and method 'onViewClicked'");
    target.llCustomerConcern = finder.castView(view, R.id.ll_customer_concern, "field 'llCustomerConcern'");
    unbinder.llCustomerConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three more display-only counters, bound without listeners.
    view = finder.findRequiredView(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'");
    target.tvEvaluateNum = finder.castView(view, R.id.tv_evaluate_num, "field 'tvEvaluateNum'");
    view = finder.findRequiredView(source, R.id.tv_unmsg_num, "field 'tvUnmsgNum'");
    target.tvUnmsgNum = finder.castView(view, R.id.tv_unmsg_num, "field 'tvUnmsgNum'");
    view = finder.findRequiredView(source, R.id.tv_content_collection, "field 'tvContentCollection'");
    target.tvContentCollection = finder.castView(view, R.id.tv_content_collection, "field 'tvContentCollection'");
    // fl_invite has a click handler but no field on MyFragment. The description therefore names
    // only the method, and the view is reachable solely through the unbinder.
    view = finder.findRequiredView(source, R.id.fl_invite, "method 'onViewClicked'");
    unbinder.flInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller has to keep this object and call unbind when the view hierarchy is torn down.
    // Until then the fields and listeners stay in place.
    return unbinder;
  }

  /**
   * Default factory; it only wraps the target. Overriding it is the hook for subclass binders.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener. bind writes the package-private
   * View fields directly after construction, so they are null until bind has filled them.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards, which is how a repeated
     * unbind is detected.
     */
    private T target;

    /**
     * Each of these views is kept only so unbind can reach it after the matching target field is
     * gone. flInviteView has no target field at all.
     */
    View llSetView;

    View llCommodityAttentionView;

    View llStoreAttentionView;

    View rlUnmsgView;

    View rlReleaseView;

    View rlEvaluateView;

    View rlProposalView;

    View rlCollageView;

    View flPersonalDataView;

    View rlMyPointsView;

    View tvGradeView;

    View llClearanceSaleView;

    View llJobHuntingView;

    View llRentView;

    View llAgentView;

    View llBroadcastView;

    View llPurchaseView;

    View llCooperationView;

    View llPlottingView;

    View llHelpView;

    View rlCouponView;

    View rlLetterOfCreditView;

    View rlVaultView;

    View rlMyWalletView;

    View llCustomerConcernView;

    View flInviteView;

    /**
     * Declared last but assigned early in bind; field order here has no effect on binding order.
     */
    View llContentCollectionView;

    /**
     * Protected so that only this binder or a subclass binder creates it, normally through
     * createUnbinder.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null, so clearing twice is reported with an exception
      // instead of failing on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing goes through the overridable method so subclass overrides run within this single
      // guarded entry point.
      unbind(target);
      // Dropping the reference lets the fragment be collected even if this unbinder is still held,
      // and it arms the guard above.
      target = null;
    }

    /**
     * Clears in roughly the order bind set things up. It nulls each bound field on the target and
     * removes the listener from each stored view. The stored View fields themselves are not
     * nulled, so they stay referenced until this unbinder is dropped. An override that skips this
     * method leaves all of these in place.
     */
    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.llSet = null;
      // Removing the listener matters because each anonymous listener captures target. Leaving it
      // set would keep the fragment reachable from the view and still route clicks to it.
      llSetView.setOnClickListener(null);
      target.llCommodityAttention = null;
      llCommodityAttentionView.setOnClickListener(null);
      target.llStoreAttention = null;
      llStoreAttentionView.setOnClickListener(null);
      target.llContentCollection = null;
      llContentCollectionView.setOnClickListener(null);
      target.rlUnmsg = null;
      rlUnmsgView.setOnClickListener(null);
      target.rlRelease = null;
      rlReleaseView.setOnClickListener(null);
      target.rlEvaluate = null;
      rlEvaluateView.setOnClickListener(null);
      target.rlProposal = null;
      rlProposalView.setOnClickListener(null);
      target.rlCollage = null;
      rlCollageView.setOnClickListener(null);
      target.flPersonalData = null;
      flPersonalDataView.setOnClickListener(null);
      target.rlMyPoints = null;
      rlMyPointsView.setOnClickListener(null);
      target.tvGrade = null;
      tvGradeView.setOnClickListener(null);
      target.llClearanceSale = null;
      llClearanceSaleView.setOnClickListener(null);
      target.llJobHunting = null;
      llJobHuntingView.setOnClickListener(null);
      target.llRent = null;
      llRentView.setOnClickListener(null);
      target.llAgent = null;
      llAgentView.setOnClickListener(null);
      target.llBroadcast = null;
      llBroadcastView.setOnClickListener(null);
      target.llPurchase = null;
      llPurchaseView.setOnClickListener(null);
      target.llCooperation = null;
      llCooperationView.setOnClickListener(null);
      target.llPlotting = null;
      llPlottingView.setOnClickListener(null);
      target.llHelp = null;
      llHelpView.setOnClickListener(null);
      // Display-only fields need only nulling, since no listener was attached to them.
      target.tvName = null;
      target.tvMember = null;
      target.tvBrickAge = null;
      target.tvVip = null;
      target.ivHeader = null;
      target.rlCoupon = null;
      rlCouponView.setOnClickListener(null);
      target.rlLetterOfCredit = null;
      rlLetterOfCreditView.setOnClickListener(null);
      target.rlVault = null;
      rlVaultView.setOnClickListener(null);
      target.rlMyWallet = null;
      rlMyWalletView.setOnClickListener(null);
      target.llCustomerConcern = null;
      llCustomerConcernView.setOnClickListener(null);
      target.tvEvaluateNum = null;
      target.tvUnmsgNum = null;
      target.tvContentCollection = null;
      // flInvite has no target field to clear, so only its listener is removed.
      flInviteView.setOnClickListener(null);
    }
  }
}
