/*
 * Binds the views of a LiveOutLineDetailActivity to its fields and sends clicks to its
 * onViewClicked method. bind finds each required view by id in source, casts it to the field's
 * type and assigns it to target. image_refresh, image_back, tv_online and tv_search each get a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked. unbind sets the
 * same ten fields back to null.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class LiveOutLineDetailActivity$$ViewBinder<T extends LiveOutLineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before view is
    // reassigned to the next lookup.
    View view;
    // findRequiredView fails if the id is not in source, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = finder.castView(view, R.id.live_title, "field 'liveTitle'");
    view = finder.findRequiredView(source, R.id.tv_sf_address, "field 'tvSfAddress'");
    target.tvSfAddress = finder.castView(view, R.id.tv_sf_address, "field 'tvSfAddress'");
    view = finder.findRequiredView(source, R.id.tv_sf_time, "field 'tvSfTime'");
    target.tvSfTime = finder.castView(view, R.id.tv_sf_time, "field 'tvSfTime'");
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'");
    target.tvYs = finder.castView(view, R.id.tv_ys, "field 'tvYs'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    // The description names both the field and the method because this view is stored and also
    // handles clicks.
    view = finder.findRequiredView(source, R.id.image_refresh, "field 'imageRefresh' and method 'onViewClicked'");
    target.imageRefresh = finder.castView(view, R.id.image_refresh, "field 'imageRefresh'");
    // The debouncing listener filters out rapid repeated clicks before doClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // viewStatus is declared as a plain View, so no cast is needed.
    target.viewStatus = view;
    // image_back has no field, so only its click is wired.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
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

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.liveTitle = null;
    target.tvSfAddress = null;
    target.tvSfTime = null;
    target.tvYs = null;
    target.tvDistance = null;
    target.recyclerView = null;
    target.tvNumber = null;
    target.tvSecond = null;
    target.imageRefresh = null;
    target.viewStatus = null;
  }
}
