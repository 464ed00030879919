/*
 * Attaches BindListActivity's title-right text, list and refresh layout to their views, and makes
 * the title-right text clickable so it calls onViewClicked. A missing view makes findRequiredView
 * fail the bind.
 */
package com.zentafen.pigeon.ui.activity.user.bind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;
import com.user.model.utils.view.MyRefreshLayout;

public class BindListActivity$$ViewBinder<T extends BindListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the titleRight field and its debounced click listener.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Drops the three view references; the click listener stays attached to the view itself.
   */
  @Override
  public void unbind(T target) {
    target.titleRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
