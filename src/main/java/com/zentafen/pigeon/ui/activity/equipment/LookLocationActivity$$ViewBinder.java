/*
 * Connects LookLocationActivity to its layout. It stores the map view and the switch icon on the
 * activity. It routes clicks on the refresh, switch and navigation views to the one
 * onViewClicked(View) handler, passing the clicked view so the handler can branch on its id.
 * unbind clears only the two stored fields.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.zentafen.pigeon.R;

public class LookLocationActivity$$ViewBinder<T extends LookLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    // The view variable is reused for each lookup. Each listener hands p0, the view that was
    // clicked, to the shared handler, and the debouncing listener collapses a fast double tap into
    // one call.
    view = finder.findRequiredView(source, R.id.refresh_location, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_switch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_navigation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.imageSwitch = null;
  }
}
