/*
 * Finds the required map_view in source, casts it and stores it in the target's mapView field;
 * unbind sets that field back to null.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.view.View;

import butterknife.ButterKnife;

import com.zentafen.pigeon.R;

public class PigeonLocationActivity$$ViewBinder<T extends PigeonLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
  }
}
