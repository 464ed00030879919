/*
 * Connects ShopListActivity's title cart button, list and refresh layout to its layout when
 * ButterKnife binds the activity. bind stores each found view in the target's matching field. It
 * also sends clicks on the cart button and the back button, through debouncing listeners, to the
 * target's single onViewClicked. unbind clears the stored fields.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;
import com.user.model.utils.view.MyRefreshLayout;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // title_iv_right is both a field and a click target, so one lookup serves both, and the
    // description names both for the error message.
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
    target.titleIvRight = finder.castView(view, R.id.title_iv_right, "field 'titleIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The back button is only a click target; it has no field on the target.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the click listeners remain on their views.
    target.titleIvRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
