/*
 * Connects UnbindSbActivity's annotated fields and its click handler to views in the activity's
 * layout. bind looks up each required view by id and casts four of them into the activity's
 * fields. It then wraps onViewClicked in a debouncing listener on four clickable views. unbind
 * clears the four field references, and bind must run before the activity reads those fields.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class UnbindSbActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.equipment.UnbindSbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the layout and the activity's fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_foot_number, "field 'tvFootNumber'");
    target.tvFootNumber = finder.castView(view, R.id.tv_foot_number, "field 'tvFootNumber'");
    view = finder.findRequiredView(source, R.id.unbind_price, "field 'unbindPrice'");
    target.unbindPrice = finder.castView(view, R.id.unbind_price, "field 'unbindPrice'");
    view = finder.findRequiredView(source, R.id.image_ali_pay, "field 'imageAliPay'");
    target.imageAliPay = finder.castView(view, R.id.image_ali_pay, "field 'imageAliPay'");
    view = finder.findRequiredView(source, R.id.image_we_chat_pay, "field 'imageWeChatPay'");
    target.imageWeChatPay = finder.castView(view, R.id.image_we_chat_pay, "field 'imageWeChatPay'");
    view = finder.findRequiredView(source, R.id.layout_ali_pay, "method 'onViewClicked'");
    // Each of the four listeners forwards to the same onViewClicked, which tells the views apart
    // by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_we_chat_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to their
    // views.
    target.tvFootNumber = null;
    target.unbindPrice = null;
    target.imageAliPay = null;
    target.imageWeChatPay = null;
  }
}
