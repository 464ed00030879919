/*
 * Connects NoticeFragment's five layout views to its fields: bind finds each required id in
 * source, casts it and stores it on target, while unbind sets those fields back to null. The
 * right-hand title view doubles as a button, its debounced click calling target.onViewClicked with
 * no argument.
 */
package com.zentafen.pigeon.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentafen.pigeon.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.actionbarBack = finder.castView(finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'"), R.id.actionbar_back, "field 'actionbarBack'");
        // The same looked-up view is stored in titleRight and given the listener, so the error
        // text names both the field and the method.
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.titleTvMessage = finder.castView(finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'"), R.id.title_tv_message, "field 'titleTvMessage'");
    }

    @Override
    public void unbind(T target) {
        target.actionbarBack = null;
        target.titleRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.titleTvMessage = null;
    }
}
