/*
 * Binds the order-confirmation screen's views to the activity's fields through ButterKnife and
 * sends three clickable views to one click handler. bind looks up each required view by id in the
 * source, casts it into the matching field, and attaches listeners to the choose-address text, the
 * address layout and the upload-order view. unbind later clears the field references. bind must
 * run before the activity reads any of these fields.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

/**
 * The type bound lets this binder serve SureOrderActivity or any subclass of it, writing directly
 * into its package-visible fields.
 */
public class SureOrderActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.home.shop.SureOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a layout missing any of these ids stops binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_choose_address,
                "field 'tvChooseAddress' and method 'onViewClicked'");
        target.tvChooseAddress = finder.castView(view, R.id.tv_choose_address, "field 'tvChooseAddress'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.layout_user_address, "field 'layoutAddress'");
        target.layoutAddress = finder.castView(view, R.id.layout_user_address, "field 'layoutAddress'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_fright, "field 'tvFright'");
        target.tvFright = finder.castView(view, R.id.tv_fright, "field 'tvFright'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'");
        target.tvSumPrice = finder.castView(view, R.id.tv_sum_price, "field 'tvSumPrice'");
        // layout_address and upload_order get a listener but no field; the activity tells them
        // apart only by view id inside onViewClicked.
        view = finder.findRequiredView(source, R.id.layout_address,
                "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.upload_order,
                "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the nine bound fields are nulled here; the click listeners set in bind stay
        // attached to their views.
        target.tvChooseAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.layoutAddress = null;
        target.recyclerView = null;
        target.tvFright = null;
        target.tvInfo = null;
        target.tvSumPrice = null;
    }
}
