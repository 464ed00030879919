/*
 * Wires HomeFragment's layout views into its fields: bind finds each required id in source, casts
 * the view to the field's type and stores it on target, and unbind clears the same six fields. The
 * two promo image views also get debounced click listeners that both forward to
 * target.onViewClicked with the clicked view, which then tells them apart by id.
 */
package com.zentafen.pigeon.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentafen.pigeon.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.actionbarBack = finder.castView(finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'"), R.id.actionbar_back, "field 'actionbarBack'");
        target.titleTvMessage = finder.castView(finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'"), R.id.title_tv_message, "field 'titleTvMessage'");
        target.homeBanner = finder.castView(finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'"), R.id.home_banner, "field 'homeBanner'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        // One lookup serves both the field and the listener, so the description text names both;
        // findRequiredView reports that text if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.banner_shop, "field 'bannerShop' and method 'onViewClicked'");
        target.bannerShop = finder.castView(view, R.id.banner_shop, "field 'bannerShop'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.banner_see, "field 'bannerSee' and method 'onViewClicked'");
        target.bannerSee = finder.castView(view, R.id.banner_see, "field 'bannerSee'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.actionbarBack = null;
        target.titleTvMessage = null;
        target.homeBanner = null;
        target.refreshLayout = null;
        target.bannerShop = null;
        target.bannerSee = null;
    }
}
