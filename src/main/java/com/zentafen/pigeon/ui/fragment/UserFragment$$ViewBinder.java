/*
 * Assigns UserFragment's back button, title, avatar, name and phone views by id, then attaches one
 * debouncing listener to seven clickable rows that forwards each click to target.onViewClicked.
 * The clicked View is passed on unchanged, so onViewClicked tells the rows apart by getId().
 */
package com.zentafen.pigeon.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.actionbarBack = finder.castView(finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'"), R.id.actionbar_back, "field 'actionbarBack'");
        target.titleTvMessage = finder.castView(finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'"), R.id.title_tv_message, "field 'titleTvMessage'");
        target.imageHead = finder.castView(finder.findRequiredView(source, R.id.image_head, "field 'imageHead'"), R.id.image_head, "field 'imageHead'");
        target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserPhone = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
        // One instance serves all seven views, since each call only forwards its view.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // This id list must match UserFragment's @OnClick ids and the cases in onViewClicked; an
        // id missing from the layout makes findRequiredView throw.
        int[] ids = {R.id.layout_user, R.id.tv_my_order, R.id.tv_my_address, R.id.tv_pigeon_location, R.id.tv_fly_list, R.id.tv_device_bind, R.id.tv_setting};
        for (int id : ids) {
            view = finder.findRequiredView(source, id, "method 'onViewClicked'");
            view.setOnClickListener(listener);
        }
    }

    /**
     * Only the five fields are cleared; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.actionbarBack = null;
        target.titleTvMessage = null;
        target.imageHead = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
    }
}
