/*
 * Hooks the back icon of ScanSbActivity to its onViewClicked through a debounced click listener.
 * No fields are bound, so unbind has nothing to clear.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class ScanSbActivity$$ViewBinder<T extends ScanSbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
