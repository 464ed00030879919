/*
 * Binds the views of OrderDetailActivity's layout to its fields and sends their clicks to its
 * handler. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. Five of the views (show_all_goods, tv_cancel, tv_pay, tv_see_where, tv_sure_get)
 * also get a debouncing click listener that forwards to target.onViewClicked, which tells them
 * apart by view id. unbind clears the same twenty-one fields so the target no longer holds the
 * views.
 */
package com.zentafen.pigeon.ui.activity.user.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

/**
 * The bound T may be OrderDetailActivity or any subclass, since only the fields and onViewClicked
 * it declares are touched.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the source, so
   * the layout must contain every id listed here; castView likewise fails, naming the field, when
   * a view's type does not match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view is stored on the target, and given its
    // listener, before the next lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.image_arrow, "field 'imageArrow'");
    target.imageArrow = finder.castView(view, R.id.image_arrow, "field 'imageArrow'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'goodsList'");
    target.goodsList = finder.castView(view, R.id.goods_list, "field 'goodsList'");
    view = finder.findRequiredView(source, R.id.tv_show_all_goods, "field 'tvShowAllGoods'");
    target.tvShowAllGoods = finder.castView(view, R.id.tv_show_all_goods, "field 'tvShowAllGoods'");
    // The description names both the field and the method because this view is needed for the
    // field and for the click listener.
    view = finder.findRequiredView(source, R.id.show_all_goods, "field 'showAllGoods' and method 'onViewClicked'");
    target.showAllGoods = finder.castView(view, R.id.show_all_goods, "field 'showAllGoods'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has
    // re-enabled clicks after the first, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through; onViewClicked picks its branch from this view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo'");
    target.tvOrderInfo = finder.castView(view, R.id.tv_order_info, "field 'tvOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_which, "field 'tvOrderPayWhich'");
    target.tvOrderPayWhich = finder.castView(view, R.id.tv_order_pay_which, "field 'tvOrderPayWhich'");
    view = finder.findRequiredView(source, R.id.tv_create_date, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.tv_create_date, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.tv_cancel_date, "field 'tvCancelDate'");
    target.tvCancelDate = finder.castView(view, R.id.tv_cancel_date, "field 'tvCancelDate'");
    view = finder.findRequiredView(source, R.id.tv_pay_date, "field 'tvPayDate'");
    target.tvPayDate = finder.castView(view, R.id.tv_pay_date, "field 'tvPayDate'");
    view = finder.findRequiredView(source, R.id.tv_send_date, "field 'tvSendDate'");
    target.tvSendDate = finder.castView(view, R.id.tv_send_date, "field 'tvSendDate'");
    view = finder.findRequiredView(source, R.id.tv_success_date, "field 'tvSuccessDate'");
    target.tvSuccessDate = finder.castView(view, R.id.tv_success_date, "field 'tvSuccessDate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // Same pattern as show_all_goods: each of the five clickable views gets its own listener
    // instance, but all of them call the one handler.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see_where, "field 'tvSeeWhere' and method 'onViewClicked'");
    target.tvSeeWhere = finder.castView(view, R.id.tv_see_where, "field 'tvSeeWhere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure_get, "field 'tvSureGet' and method 'onViewClicked'");
    target.tvSureGet = finder.castView(view, R.id.tv_sure_get, "field 'tvSureGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views and still
   * capture the target.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.imageArrow = null;
    target.goodsList = null;
    target.tvShowAllGoods = null;
    target.showAllGoods = null;
    target.tvOrderId = null;
    target.tvOrderPrice = null;
    target.tvOrderInfo = null;
    target.tvOrderPayWhich = null;
    target.tvCreateDate = null;
    target.tvCancelDate = null;
    target.tvPayDate = null;
    target.tvSendDate = null;
    target.tvSuccessDate = null;
    target.tvStatus = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvSeeWhere = null;
    target.tvSureGet = null;
  }
}
