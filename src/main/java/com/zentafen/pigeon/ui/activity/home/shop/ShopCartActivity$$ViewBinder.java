/*
 * Connects the cart screen's views to the activity's fields and click handling. bind finds each
 * required view by id in the source and casts it into a field of the target. Clicks on the
 * title-right text, the check-all layout and the pay button all go to target.onViewClicked. unbind
 * clears the fields again.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;
import com.user.model.utils.view.MyRefreshLayout;

public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // title_right is both a field and a click source, so the found view is kept in a local to
        // attach the listener after the cast.
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
        // ButterKnife's debouncing listener filters out repeated taps in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.imageCheck = finder.castView(finder.findRequiredView(source, R.id.image_check, "field 'imageCheck'"), R.id.image_check, "field 'imageCheck'");
        target.tvSumPrice = finder.castView(finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'"), R.id.tv_sum_price, "field 'tvSumPrice'");
        ((View) finder.findRequiredView(source, R.id.layout_check, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_to_pay, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    /**
     * Only the five fields are cleared; the listeners set in bind stay on the views.
     */
    public void unbind(T target) {
        target.titleRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.imageCheck = null;
        target.tvSumPrice = null;
    }
}
