/*
 * Connects PaySuccessActivity to its layout: bind stores the price text in tvPrice and makes the
 * tv_finish view call onViewClicked through a debouncing listener that drops rapid repeat taps;
 * unbind clears tvPrice.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");

        View view;

        // Fails if the layout lacks tv_finish.
        view = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind(T target) {

        target.tvPrice = null;

    }
}
