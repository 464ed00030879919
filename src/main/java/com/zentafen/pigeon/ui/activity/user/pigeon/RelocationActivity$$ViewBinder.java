/*
 * Binds RelocationActivity's map view and POI list by view id and wires the confirm button to its
 * no-argument onViewClicked handler. unbind clears both fields.
 */
package com.zentafen.pigeon.ui.activity.user.pigeon;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.zentafen.pigeon.R;

public class RelocationActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.user.pigeon.RelocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.address_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.address_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.address_list, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.tv_sure_change, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        // The handler takes no view argument because only this one id is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The confirm button's click listener is not removed here; only the field references are
    // cleared.
    target.mapView = null;
    target.addressList = null;
  }
}
