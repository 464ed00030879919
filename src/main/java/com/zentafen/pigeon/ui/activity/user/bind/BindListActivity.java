/*
 * Shows the devices bound to the team given by teamId as a paged list of foot-ring numbers. The
 * first page loads when the adapter is set up, and further pages load on scroll. Both
 * pull-to-refresh and a UserEvent of type 1013 clear infoList, reset to page 1 and reload. The
 * title-right "add" action asks for camera and storage permissions; only when all are granted does
 * it open AddScanActivity with the same teamId.
 */
package com.zentafen.pigeon.ui.activity.user.bind;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.device.DeviceBindListRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.device.DeviceBindListRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.device.DeviceBindListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.device.DeviceBindListResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.PaginationBaseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：绑定设备列表
 */

public class BindListActivity extends BaseActivity {
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;

    /**
     * Returning true opts this activity into the base class's EventBus handling, which refreshList
     * needs in order to receive events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Delivered on the main thread because it touches the adapter. Type 1013 is posted by
     * BindDeviceActivity after a successful bind, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(UserEvent event) {
        if (event.getType() == 1013) {
            //刷新列表
            infoList.clear();
            page.setPage(1);
            adapter.notifyDataSetChanged();
            requestList();
        }
    }

    private String teamId;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        teamId = bundle.getString("teamId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initViewsAndEvents() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setTextColor(getResources().getColor(R.color.colorMain));
        titleRight.setText("添加");

        // The swipe spinner is dismissed at once and showLoading covers the reload instead.
        // Clearing first stops the new first page from being appended after the old rows.
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            infoList.clear();
            page.setPage(1);
            adapter.notifyDataSetChanged();
            requestList();
        });

        initAdapter();
    }

    /**
     * Shared with the adapter as its data; change it and then call notifyDataSetChanged.
     */
    private List<DeviceBindListResponseParam.ListBean> infoList = new ArrayList<>();
    /**
     * Next page to request, advanced only when a response brings items.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private BaseQuickAdapter<DeviceBindListResponseParam.ListBean, BaseViewHolder> adapter;

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DeviceBindListResponseParam.ListBean,
                BaseViewHolder>(R.layout.item_bind_list, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceBindListResponseParam.ListBean bean) {
                helper.setText(R.id.item_name, bean.getFootRing());
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View view = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // Scroll-triggered pages reuse requestList with the current page. The direct call after it
        // loads page 1 when the screen opens.
        adapter.setOnLoadMoreListener(() -> requestList(), recyclerView);
        requestList();
    }

    /**
     * Sends teamId with the current page and appends the results. It never clears infoList itself,
     * so callers that want a fresh list must reset the list and the page first.
     */
    private void requestList() {
        showLoading();
        DeviceBindListRequestParam param = new DeviceBindListRequestParam();
        param.setTeamId(teamId);
        DeviceBindListRequestObject object = new DeviceBindListRequestObject();
        object.setPagination(page);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/souge_interface//matchApi/getTeamEqList", new HttpTool.HttpCallBack<DeviceBindListResponseObject>() {
            @Override
            public void onSuccess(DeviceBindListResponseObject object) {
                hideLoading();
                if (object.getData().getList() != null && object.getData().getList().size() > 0) {
                    infoList.addAll(object.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }

                // For example, a total of 12 with 10 items held keeps load-more open, while 12
                // held calls loadMoreEnd. A total of 0 ends loading even with an empty list.
                if (infoList.size() >= object.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                // The page number is unchanged after a failure, so the next load-more retries the
                // same page.
                adapter.loadMoreFail();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_right)
    public void onViewClicked() {
        // Both permissions must be granted. A partial grant (all is false) or a denial only shows
        // the permission toast and stays on this screen.
        com.hjq.permissions.XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new com.hjq.permissions.OnPermission() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            Bundle bundle = new Bundle();
                            bundle.putString("teamId", teamId);
                            go(AddScanActivity.class, bundle);
                        } else {
                            showToast("请开启权限，否则可能无法使用部分功能");
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        showToast("请开启权限，否则可能无法使用部分功能");
                    }
                });
    }
}
