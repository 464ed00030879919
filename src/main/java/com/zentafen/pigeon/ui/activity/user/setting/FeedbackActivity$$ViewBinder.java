/*
 * Wires a FeedbackActivity to its inflated views: bind finds the content editor and the counter
 * label by id and stores them in the activity's fields, and it sends taps on the upload view to
 * onViewClicked. unbind clears the two fields afterwards.
 */
package com.zentafen.pigeon.ui.activity.user.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.user.setting.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.editContent = finder.castView(finder.findRequiredView(source, R.id.edit_content, "field 'editContent'"), R.id.edit_content, "field 'editContent'");
    target.tvEditNumber = finder.castView(finder.findRequiredView(source, R.id.tv_edit_number, "field 'tvEditNumber'"), R.id.tv_edit_number, "field 'tvEditNumber'");
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    // The debouncing listener collapses taps that come in quick succession, so a double tap
    // reaches onViewClicked once and does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener stays attached to the upload
    // view.
    target.editContent = null;
    target.tvEditNumber = null;
  }
}
