/*
 * Binds UpdateBindActivity's editNumber field and makes tv_upload call the activity's
 * onViewClicked through a debouncing listener. unbind clears the editNumber reference.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class UpdateBindActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.equipment.UpdateBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_number, "field 'editNumber'");
    target.editNumber = finder.castView(view, R.id.edit_number, "field 'editNumber'");
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because only one clickable view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editNumber = null;
  }
}
