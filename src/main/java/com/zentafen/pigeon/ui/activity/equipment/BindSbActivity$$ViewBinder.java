/*
 * Connects BindSbActivity to its layout for ButterKnife: bind looks up the band-number input and
 * the device-number label in the given source and stores them on the activity, and hooks the bind
 * button to onViewClicked. unbind clears the two stored view fields.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class BindSbActivity$$ViewBinder<T extends BindSbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_number, "field 'editNumber'");
    target.editNumber = finder.castView(view, R.id.edit_number, "field 'editNumber'");
    view = finder.findRequiredView(source, R.id.tv_sb_number, "field 'tvSbNumber'");
    target.tvSbNumber = finder.castView(view, R.id.tv_sb_number, "field 'tvSbNumber'");
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editNumber = null;
    target.tvSbNumber = null;
  }
}
