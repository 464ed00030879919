/*
 * Connects ShopDetailActivity's views and click handling to its layout when ButterKnife binds the
 * activity, and disconnects them again on unbind. bind looks up each required view by id, casts it
 * and stores it in the matching field of the target. It then gives the cart, add-to-cart and
 * buy-now buttons debouncing listeners that all forward to the target's single onViewClicked.
 * unbind clears the stored fields.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zentafen.pigeon.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // checks the view against the field's type, so removing or retyping one of these views breaks
    // binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.shop_banner, "field 'shopBanner'");
    target.shopBanner = finder.castView(view, R.id.shop_banner, "field 'shopBanner'");
    view = finder.findRequiredView(source, R.id.banner_number, "field 'bannerNumber'");
    target.bannerNumber = finder.castView(view, R.id.banner_number, "field 'bannerNumber'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_send_price, "field 'tvSendPrice'");
    target.tvSendPrice = finder.castView(view, R.id.tv_send_price, "field 'tvSendPrice'");
    view = finder.findRequiredView(source, R.id.tv_full_send_price, "field 'tvFullSendPrice'");
    target.tvFullSendPrice = finder.castView(view, R.id.tv_full_send_price, "field 'tvFullSendPrice'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    // These three buttons get no field, only a listener. The single onViewClicked tells them apart
    // by view id, and the debouncing wrapper drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_cart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.shopBanner = null;
    target.bannerNumber = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSendPrice = null;
    target.tvFullSendPrice = null;
    target.webView = null;
  }
}
