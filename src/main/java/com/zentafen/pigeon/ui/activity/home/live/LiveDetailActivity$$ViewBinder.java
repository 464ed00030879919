/*
 * Binds LiveDetailActivity's views for ButterKnife. bind finds each of the eight required view ids
 * in source, casts it and stores it in the target's field. It then gives the back, refresh, online
 * and search views debouncing click listeners that all call onViewClicked with the clicked view.
 * unbind nulls the eight fields.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with its description if the id is missing, so the layout must contain
        // all eight ids.
        target.liveTitle = finder.castView(finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'"), R.id.live_title, "field 'liveTitle'");
        target.tvSfAddress = finder.castView(finder.findRequiredView(source, R.id.tv_sf_address, "field 'tvSfAddress'"), R.id.tv_sf_address, "field 'tvSfAddress'");
        target.tvSfTime = finder.castView(finder.findRequiredView(source, R.id.tv_sf_time, "field 'tvSfTime'"), R.id.tv_sf_time, "field 'tvSfTime'");
        target.tvYs = finder.castView(finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'"), R.id.tv_ys, "field 'tvYs'");
        target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        target.tvSecond = finder.castView(finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'"), R.id.tv_second, "field 'tvSecond'");

        // The four clickable views have no fields, so one local is reused to look each up just
        // long enough to attach its listener.
        View view;
        view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        // Debouncing ignores rapid repeat clicks, so a double tap does not fire onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                // Passing the view lets onViewClicked switch on its id to tell the four sources
                // apart.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_refresh, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_online, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.liveTitle = null;
        target.tvSfAddress = null;
        target.tvSfTime = null;
        target.tvYs = null;
        target.tvDistance = null;
        target.recyclerView = null;
        target.tvNumber = null;
        target.tvSecond = null;
    }
}
