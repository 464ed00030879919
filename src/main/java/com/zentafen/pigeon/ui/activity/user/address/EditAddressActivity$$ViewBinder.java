/*
 * Connects an EditAddressActivity to its layout. bind fills seven view fields and attaches
 * debounced click listeners to four views, each of which calls the activity's onViewClicked(View).
 * For title_right the listener also calls onViewClicked(). unbind clears the seven fields.
 */
package com.zentafen.pigeon.ui.activity.user.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class EditAddressActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.user.address.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.edit_member, "field 'editMember'");
    target.editMember = finder.castView(view, R.id.edit_member, "field 'editMember'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    // edit_area is both a bound field and a click target; tapping it reaches the area case of
    // onViewClicked(View).
    view = finder.findRequiredView(source, R.id.edit_area, "field 'editArea' and method 'onViewClicked'");
    target.editArea = finder.castView(view, R.id.edit_area, "field 'editArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.image_default, "field 'imageDefault' and method 'onViewClicked'");
    target.imageDefault = finder.castView(view, R.id.image_default, "field 'imageDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two activity methods are bound to title_right, so one click calls both in this order. The
    // View variant has no action for this id, and the no-argument variant sends the delete
    // request.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight', method 'onViewClicked', and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    // sure_save gets no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.sure_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.titleTvMessage = null;
    target.editMember = null;
    target.editPhone = null;
    target.editArea = null;
    target.editAddress = null;
    target.imageDefault = null;
    target.titleRight = null;
  }
}
