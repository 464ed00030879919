/*
 * Wires UpdateNameActivity's views: bind looks up the nickname EditText and the confirm view in
 * the given source, stores the EditText in the target's editName field and routes debounced clicks
 * on the confirm view to onViewClicked. unbind clears the field reference again.
 */
package com.zentafen.pigeon.ui.activity.user.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class UpdateNameActivity$$ViewBinder<T extends UpdateNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editName = null;
  }
}
