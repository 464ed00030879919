/*
 * Binds HomeLiveActivity's views for ButterKnife. bind looks each required id up in source, casts
 * the view and stores it in the target's field, and gives the search button a debouncing click
 * listener that calls onViewClicked. unbind nulls the same three fields so the activity stops
 * holding the views.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;
import com.user.model.utils.view.MyRefreshLayout;

public class HomeLiveActivity$$ViewBinder<T extends HomeLiveActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the failure message names if this id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
        target.titleIvRight = finder.castView(view, R.id.title_iv_right, "field 'titleIvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.titleIvRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
