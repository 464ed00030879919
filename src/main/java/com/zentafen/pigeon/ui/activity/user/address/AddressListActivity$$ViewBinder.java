/*
 * Connects an AddressListActivity to its layout. bind looks up three required views by id and
 * casts each into the matching activity field, then sends clicks on the add-new view to
 * onViewClicked; unbind clears those three fields again.
 */
package com.zentafen.pigeon.ui.activity.user.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class AddressListActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.user.address.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The add-new view is looked up only to attach a listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_add_new, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTvMessage = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
