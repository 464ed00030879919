/*
 * Finds the play_location view of a TrajectoryActivity, stores it in playLocation and sends its
 * debounced taps to onViewClicked; unbind drops the reference.
 */
package com.zentafen.pigeon.ui.activity.user.fly;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class TrajectoryActivity$$ViewBinder<T extends TrajectoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the description names both if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.play_location, "field 'playLocation' and method 'onViewClicked'");
    target.playLocation = finder.castView(view, R.id.play_location, "field 'playLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.playLocation = null;
  }
}
