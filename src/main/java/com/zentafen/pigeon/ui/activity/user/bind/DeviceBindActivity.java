/*
 * Shows a pull-to-refresh list of teams for binding a device. ButterKnife fills the layout views
 * in onCreate. initViewsAndEvents wires the refresh gesture and builds the adapter, and building
 * the adapter starts the first request. infoList is the adapter's own data list, so requestBind
 * appends server results into it and notifies the adapter, while a refresh empties it first.
 * Tapping a team opens BindListActivity with that team's id.
 */
package com.zentafen.pigeon.ui.activity.user.bind;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.user.device.DeviceListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.device.DeviceListResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明: 设备绑定队伍界面
 */

public class DeviceBindActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;

    private List<DeviceListResponseParam> infoList = new ArrayList<>();
    private BaseQuickAdapter<DeviceListResponseParam, BaseViewHolder> adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields recyclerView and refreshLayout, which initViewsAndEvents and
        // initAdapter dereference.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLayout.setOnRefreshListener(() ->{
            // The refresh spinner is stopped at once rather than when the response arrives;
            // progress is shown through showLoading instead.
            if (refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            // Cleared before re-requesting because requestBind only appends, so without this every
            // team would be listed twice after a refresh.
            infoList.clear();
            adapter.notifyDataSetChanged();
            requestBind();
        });
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DeviceListResponseParam, BaseViewHolder>
                (R.layout.item_device_bind, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceListResponseParam item) {
                helper.setText(R.id.tv_name, item.getTeamName());
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter shows this view whenever infoList is empty, for example after a refresh that
        // returns no teams.
        View view = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            Bundle bundle = new Bundle();
            // position indexes infoList directly, which works because it is the same list the
            // adapter displays.
            bundle.putString("teamId", infoList.get(position).getId());
            go(BindListActivity.class, bundle);
        });
        requestBind();
    }

    private void requestBind() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        httpTool.post(object, "http://203.0.113.10/app_interface//matchApi/getTeam",
                new HttpTool.HttpCallBack<DeviceListResponseObject>() {
            @Override
            public void onSuccess(DeviceListResponseObject o) {
                hideLoading();
                // A missing or empty list leaves infoList unchanged, so after a refresh the empty
                // view stays visible.
                if (o.getData() != null && o.getData().size() > 0){
                    infoList.addAll(o.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

}
