/*
 * Looks up the search box, list and refresh layout of a FlyListActivity by view id and stores them
 * in its fields. It also routes taps on the tv_search view to onViewClicked, and unbind clears the
 * stored references again.
 */
package com.zentafen.pigeon.ui.activity.user.fly;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;
import com.user.model.utils.view.MyRefreshLayout;

public class FlyListActivity$$ViewBinder<T extends FlyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here, and the quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    // The debouncing listener drops a tap that follows too closely on one still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
