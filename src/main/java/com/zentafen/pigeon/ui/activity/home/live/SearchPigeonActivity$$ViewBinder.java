/*
 * Connects SearchPigeonActivity to its layout: bind looks up the search box, the list and the top
 * row by id and stores them in the activity's fields, then makes the cancel text call
 * onViewClicked; unbind clears those three fields again.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class SearchPigeonActivity$$ViewBinder<T extends SearchPigeonActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.editSearch = finder.castView(finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'"), R.id.layout_top, "field 'layoutTop'");

        View view;

        // findRequiredView fails when the id is absent, so the layout must contain tv_cancel; the
        // debouncing listener drops rapid repeat taps.
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener stays on the view.
        target.editSearch = null;
        target.recyclerView = null;
        target.layoutTop = null;

    }
}
