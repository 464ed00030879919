/*
 * Connects PayOrderActivity to its layout. bind stores the timer and price texts and the two
 * payment-choice images in the activity's fields. It then routes taps on the two payment rows and
 * on the confirm button to the single onViewClicked(View) method, passing the tapped view so that
 * the method can switch on its id. unbind clears the four fields.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.tvTimer = finder.castView(finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'"), R.id.tv_timer, "field 'tvTimer'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.imageAliPay = finder.castView(finder.findRequiredView(source, R.id.image_ali_pay, "field 'imageAliPay'"), R.id.image_ali_pay, "field 'imageAliPay'");
        target.imageWeChatPay = finder.castView(finder.findRequiredView(source, R.id.image_we_chat_pay, "field 'imageWeChatPay'"), R.id.image_we_chat_pay, "field 'imageWeChatPay'");

        View view;

        // Each of the three ids must exist in the layout or findRequiredView fails; the same view
        // variable is reused for each listener in turn.
        view = finder.findRequiredView(source, R.id.layout_ali_pay, "method 'onViewClicked'");

        // The debouncing wrapper drops rapid repeat taps, so a quick double tap on a row or on the
        // confirm button runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_we_chat_pay, "method 'onViewClicked'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_sure_pay, "method 'onViewClicked'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {

        target.tvTimer = null;
        target.tvPrice = null;
        target.imageAliPay = null;
        target.imageWeChatPay = null;

    }
}
