/*
 * Binds FlyDetailActivity's summary text views, list and select-all icon with ButterKnife, and
 * routes two clickable views to onViewClicked. Each view is looked up by id in the source, fails
 * with the quoted description if absent, then is cast and stored in the target's field. unbind
 * nulls only the eleven fields; the click listeners stay attached to their views.
 */
package com.zentafen.pigeon.ui.activity.user.fly;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class FlyDetailActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.user.fly.FlyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_yu_number, "field 'tvYuNumber'");
    target.tvYuNumber = finder.castView(view, R.id.tv_yu_number, "field 'tvYuNumber'");
    view = finder.findRequiredView(source, R.id.tv_back_number, "field 'tvBackNumber'");
    target.tvBackNumber = finder.castView(view, R.id.tv_back_number, "field 'tvBackNumber'");
    view = finder.findRequiredView(source, R.id.tv_faster, "field 'tvFaster'");
    target.tvFaster = finder.castView(view, R.id.tv_faster, "field 'tvFaster'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tvHumidity'");
    target.tvHumidity = finder.castView(view, R.id.tv_humidity, "field 'tvHumidity'");
    view = finder.findRequiredView(source, R.id.tv_wind, "field 'tvWind'");
    target.tvWind = finder.castView(view, R.id.tv_wind, "field 'tvWind'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = finder.castView(view, R.id.tv_speed, "field 'tvSpeed'");
    view = finder.findRequiredView(source, R.id.tv_directional, "field 'tvDirectional'");
    target.tvDirectional = finder.castView(view, R.id.tv_directional, "field 'tvDirectional'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_check, "field 'imageCheck'");
    target.imageCheck = finder.castView(view, R.id.image_check, "field 'imageCheck'");
    // layout_check and tv_see_location have no field. They only get listeners, and onViewClicked
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_check, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops further clicks until its posted reset runs on the
    // main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see_location, "method 'onViewClicked'");
    // Both views share one handler, so adding another clickable view here also means adding a case
    // to onViewClicked's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After unbinding, any use of these fields in the activity meets null.
   */
  @Override public void unbind(T target) {
    target.tvDistance = null;
    target.tvYuNumber = null;
    target.tvBackNumber = null;
    target.tvFaster = null;
    target.tvHumidity = null;
    target.tvWind = null;
    target.tvWeather = null;
    target.tvSpeed = null;
    target.tvDirectional = null;
    target.recyclerView = null;
    target.imageCheck = null;
  }
}
