/*
 * Connects CollageDetailsActivity's view fields to the views in its layout and wires three
 * clickable views to its onViewClicked handler. bind finds each view by resource id, casts it to
 * the field's type and assigns it on the target, and keeps the clickable views in an
 * InnerUnbinder. The unbinder it returns undoes this later: it removes the click listeners through
 * those kept views and nulls the target's fields. Every lookup is required, so bind needs the
 * target's layout to be in place first.
 */
package com.pridatec.cloudbrickcity.activity.collage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.cloudbrickcity.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class CollageDetailsActivity$$ViewBinder<T extends CollageDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source and puts the description string in
    // the error. castView then throws if the view is not of the field's type, so a layout mismatch
    // fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description names both the field and the method because this one view backs a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    // Kept so unbind can still clear the listener after target.llMore has been set to null.
    unbinder.viewLlMore = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three clickable views share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_collage_go, "field 'tvCollageGo' and method 'onViewClicked'");
    target.tvCollageGo = finder.castView(view, R.id.tv_collage_go, "field 'tvCollageGo'");
    unbinder.viewTvCollageGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signleNum, "field 'tvSignleNum'");
    target.tvSignleNum = finder.castView(view, R.id.tv_signleNum, "field 'tvSignleNum'");
    view = finder.findRequiredView(source, R.id.tv_collage_num, "field 'tvCollageNum'");
    target.tvCollageNum = finder.castView(view, R.id.tv_collage_num, "field 'tvCollageNum'");
    view = finder.findRequiredView(source, R.id.tv_signleNum_gray, "field 'tvSignleNumGray'");
    target.tvSignleNumGray = finder.castView(view, R.id.tv_signleNum_gray, "field 'tvSignleNumGray'");
    view = finder.findRequiredView(source, R.id.tv_abstract, "field 'tvAbstract'");
    target.tvAbstract = finder.castView(view, R.id.tv_abstract, "field 'tvAbstract'");
    view = finder.findRequiredView(source, R.id.recy_join_collage, "field 'recyJoinCollage'");
    target.recyJoinCollage = finder.castView(view, R.id.recy_join_collage, "field 'recyJoinCollage'");
    view = finder.findRequiredView(source, R.id.iv_merchant_header, "field 'ivMerchantHeader'");
    target.ivMerchantHeader = finder.castView(view, R.id.iv_merchant_header, "field 'ivMerchantHeader'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'");
    target.tvMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'tvMerchantName'");
    view = finder.findRequiredView(source, R.id.iv_merchant_guarantee, "field 'ivMerchantGuarantee'");
    target.ivMerchantGuarantee = finder.castView(view, R.id.iv_merchant_guarantee, "field 'ivMerchantGuarantee'");
    view = finder.findRequiredView(source, R.id.tv_merchant_content, "field 'tvMerchantContent'");
    target.tvMerchantContent = finder.castView(view, R.id.tv_merchant_content, "field 'tvMerchantContent'");
    view = finder.findRequiredView(source, R.id.tv_goods_content, "field 'tvGoodsContent'");
    target.tvGoodsContent = finder.castView(view, R.id.tv_goods_content, "field 'tvGoodsContent'");
    view = finder.findRequiredView(source, R.id.recy_goods_images, "field 'recyGoodsImages'");
    target.recyGoodsImages = finder.castView(view, R.id.recy_goods_images, "field 'recyGoodsImages'");
    // This view has no field on the target, so the unbinder's reference is the only one used to
    // detach its listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the views; without it the fields and listeners
    // stay in place.
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CollageDetailsActivity> implements Unbinder {
    private T target;

    View viewLlMore;

    View viewTvCollageGo;

    View viewIvTitleLeft;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared after the work, so a second call throws IllegalStateException instead of
     * touching a released activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than through the target's fields,
     * because this same pass sets those fields to null.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvHour = null;
      target.tvMin = null;
      target.tvSecond = null;
      target.tvDiscount = null;
      target.tvName = null;
      viewLlMore.setOnClickListener(null);
      target.llMore = null;
      viewTvCollageGo.setOnClickListener(null);
      target.tvCollageGo = null;
      target.tvSignleNum = null;
      target.tvCollageNum = null;
      target.tvSignleNumGray = null;
      target.tvAbstract = null;
      target.recyJoinCollage = null;
      target.ivMerchantHeader = null;
      target.tvMerchantName = null;
      target.ivMerchantGuarantee = null;
      target.tvMerchantContent = null;
      target.tvGoodsContent = null;
      target.recyGoodsImages = null;
      viewIvTitleLeft.setOnClickListener(null);
    }
  }
}
