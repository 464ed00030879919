/*
 * Binds PigeonLocationActivity's address text and its two panels from the inflated layout by view
 * id. It also routes taps on the relocation row and the add text to the activity's single
 * onViewClicked handler, and unbind clears the bound fields again.
 */
package com.zentafen.pigeon.ui.activity.user.pigeon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class PigeonLocationActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.user.pigeon.PigeonLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error, so a renamed layout id fails at bind time rather than leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layout_have, "field 'layoutHave'");
    target.layoutHave = finder.castView(view, R.id.layout_have, "field 'layoutHave'");
    view = finder.findRequiredView(source, R.id.layout_not, "field 'layoutNot'");
    target.layoutNot = finder.castView(view, R.id.layout_not, "field 'layoutNot'");
    view = finder.findRequiredView(source, R.id.layout_relocation, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap cannot start two
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both ids share one handler, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.tvAddress = null;
    target.layoutHave = null;
    target.layoutNot = null;
  }
}
