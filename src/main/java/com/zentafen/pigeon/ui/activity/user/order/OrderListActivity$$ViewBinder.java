/*
 * Binds the order-list screen's six views to fields of OrderListActivity and clears them again:
 * bind looks each one up by its resource id in the given source and casts it to the field's type,
 * and unbind sets the same fields back to null.
 */
package com.zentafen.pigeon.ui.activity.user.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentafen.pigeon.R;
import com.user.model.utils.view.MyRefreshLayout;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted field name is
        // used in that failure's message; castView then casts the found view to the field's
        // declared type.
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.tvWaitPayCout = finder.castView(finder.findRequiredView(source, R.id.tv_wait_pay_cout, "field 'tvWaitPayCout'"), R.id.tv_wait_pay_cout, "field 'tvWaitPayCout'");
        target.tvWaitSendCount = finder.castView(finder.findRequiredView(source, R.id.tv_wait_send_count, "field 'tvWaitSendCount'"), R.id.tv_wait_send_count, "field 'tvWaitSendCount'");
        target.tvWaitGetCount = finder.castView(finder.findRequiredView(source, R.id.tv_wait_get_count, "field 'tvWaitGetCount'"), R.id.tv_wait_get_count, "field 'tvWaitGetCount'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling each field bound above releases the activity's references to its views.
        target.tabLayout = null;
        target.tvWaitPayCout = null;
        target.tvWaitSendCount = null;
        target.tvWaitGetCount = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
