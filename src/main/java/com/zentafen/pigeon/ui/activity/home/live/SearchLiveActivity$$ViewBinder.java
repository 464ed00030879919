/*
 * Binds the editSearch and recyclerView fields of a SearchLiveActivity from their ids. It also
 * makes tv_cancel call the no-argument onViewClicked through a debouncing click listener. unbind
 * sets the two fields back to null.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class SearchLiveActivity$$ViewBinder<T extends SearchLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // tv_cancel has no field; only its click is wired.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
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
  }
}
