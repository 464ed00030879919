/*
 * Binds DeviceBindActivity's list and pull-to-refresh views with ButterKnife. bind looks up each
 * view by id in the source, fails with the quoted field description if the view is absent, then
 * casts the view and stores it in the target's field. unbind nulls both fields.
 */
package com.zentafen.pigeon.ui.activity.user.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.zentafen.pigeon.R;

public class DeviceBindActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.user.bind.DeviceBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
