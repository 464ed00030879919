/*
 * Binds AddScanActivity's back button to its onViewClicked method through a debouncing click
 * listener, and findRequiredView fails the bind if the image_back view is absent.
 */
package com.zentafen.pigeon.ui.activity.user.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class AddScanActivity$$ViewBinder<T extends AddScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nothing needs clearing here, because only a listener and no field was bound.
   */
  @Override
  public void unbind(T target) {
  }
}
