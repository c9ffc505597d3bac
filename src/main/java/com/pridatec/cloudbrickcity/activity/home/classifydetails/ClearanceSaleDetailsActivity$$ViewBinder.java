/*
 * Finds each required view of ClearanceSaleDetailsActivity by resource id and stores it in the
 * matching field. It also sends clicks on the collection, back and call views to onViewClicked.
 * bind fills the fields and keeps the three clickable views in an InnerUnbinder, which it returns.
 * The caller later calls unbind on it to null the fields and remove those listeners. unbind may
 * run only once, because a second call throws.
 */
package com.pridatec.cloudbrickcity.activity.home.classifydetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.cloudbrickcity.R;

public class ClearanceSaleDetailsActivity$$ViewBinder<T extends ClearanceSaleDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass can return its own InnerUnbinder subtype, whose
    // unbind(T) can clear extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the missing binding in the error. castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_titme, "field 'tvTitme'");
    target.tvTitme = finder.castView(view, R.id.tv_titme, "field 'tvTitme'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'");
    target.tvDeliveryMode = finder.castView(view, R.id.tv_delivery_mode, "field 'tvDeliveryMode'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // tv_collection is both a field and a click target, so its description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    // The unbinder keeps its own reference so it can still remove the listener in unbind.
    unbinder.tvCollection = view;
    // A debouncing listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.tv_top_price, "field 'tvTopPrice'");
    target.tvTopPrice = finder.castView(view, R.id.tv_top_price, "field 'tvTopPrice'");
    view = finder.findRequiredView(source, R.id.tv_pinpai, "field 'tvPinpai'");
    target.tvPinpai = finder.castView(view, R.id.tv_pinpai, "field 'tvPinpai'");
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tvGuige'");
    target.tvGuige = finder.castView(view, R.id.tv_guige, "field 'tvGuige'");
    view = finder.findRequiredView(source, R.id.tv_zhonglei, "field 'tvZhonglei'");
    target.tvZhonglei = finder.castView(view, R.id.tv_zhonglei, "field 'tvZhonglei'");
    // iv_title_left and tv_call have no field on the activity, so the unbinder's reference is the
    // only one kept, and it is needed to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    unbinder.tvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and the clickable views whose listeners must be detached.
   */
  protected static class InnerUnbinder<T extends ClearanceSaleDetailsActivity> implements Unbinder {
    private T target;

    View ivTitleLeft;

    View tvCall;

    View tvCollection;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag, so a second unbind throws instead of touching
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after clearing makes the guard above trip on any later call.
      target = null;
    }

    /**
     * This clears every field that bind set and every listener it installed. For tv_collection,
     * the listener is removed through the unbinder's reference before the activity field is
     * nulled.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.banner = null;
      target.tvTitme = null;
      target.tvPrice = null;
      target.tvNumber = null;
      target.tvDeliveryMode = null;
      target.tvInvoice = null;
      target.tvPosition = null;
      target.tvRemarks = null;
      target.tvName = null;
      target.tvPhone = null;
      tvCollection.setOnClickListener(null);
      target.tvCollection = null;
      target.tvBrandName = null;
      target.tvTopPrice = null;
      target.tvPinpai = null;
      target.tvGuige = null;
      target.tvZhonglei = null;
      ivTitleLeft.setOnClickListener(null);
      tvCall.setOnClickListener(null);
    }
  }
}
