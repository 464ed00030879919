/*
 * Shows the user's flights as a paged, searchable list with pull-to-refresh, delete and a
 * tap-through to detail. The adapter renders infoList directly, page holds the next page number to
 * ask for, and keyWord holds the active search term; requestFly reads all three and appends what
 * comes back. Refresh, search and a successful delete all reset the same way: clear the list,
 * notify the adapter, set page to 1 and call requestFly. Load-more calls requestFly without a
 * reset, so it asks for the page after the last non-empty one.
 */
package com.zentafen.pigeon.ui.activity.user.fly;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyDeleteRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyDeleteRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyListRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyListRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyListResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.model.base.PaginationBaseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛鸽放飞列表
 */
public class FlyListActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;
    @Bind(R.id.edit_search)
    EditText editSearch;
    private BaseQuickAdapter<FlyListResponseParam.ListBean, BaseViewHolder> adapter;

    /**
     * Shared with the adapter as its data list, so items are added or cleared here and then
     * announced with notifyDataSetChanged.
     */
    private List<FlyListResponseParam.ListBean> infoList = new ArrayList<>();
    /**
     * Next page to request, advanced only after a page that returned items.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private String keyWord = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fly_list;
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once, and requestFly shows its own loading indicator
            // while the reload runs.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            infoList.clear();
            adapter.notifyDataSetChanged();
            page.setPage(1);
            requestFly();
        });

        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FlyListResponseParam.ListBean, BaseViewHolder>(R.layout.item_fly_list, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, FlyListResponseParam.ListBean item) {
                //放飞日期
                helper.setText(R.id.item_date, item.getCreatedate());
                //起点地址
                helper.setText(R.id.item_start, item.getStartAddress());
                //终点地址
                helper.setText(R.id.item_end, item.getEndAddress());
                //删除
                helper.setOnClickListener(R.id.btn_delete, view -> {
                    showLoading();
                    FlyDeleteRequestParam param = new FlyDeleteRequestParam();
                    param.setId(item.getId());
                    FlyDeleteRequestObject object = new FlyDeleteRequestObject();
                    object.setParam(param);
                    // Deletes by item id and, on success, reloads from page 1 with the current
                    // keyword.
                    httpTool.post(object, "http://203.0.113.10/app_interface//eqApi/removeXunFei", new HttpTool.HttpCallBack<BaseResponseObject>() {
                        @Override
                        public void onSuccess(BaseResponseObject responseObject) {
                            hideLoading();
                            showToast("已删除");
                            infoList.clear();
                            adapter.notifyDataSetChanged();
                            page.setPage(1);
                            requestFly();
                        }

                        @Override
                        public void onError(String errorMsg, String errorCode) {
                            hideLoading();
                            showToast(errorMsg);
                        }
                    });
                });
                //详情
                helper.setOnClickListener(R.id.layout_content, view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("flyId", item.getId());
                    go(FlyDetailActivity.class, bundle);
                });
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View nullView = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(nullView);
        recyclerView.setAdapter(adapter);
        // Scrolling to the end calls requestFly with the current page and keyword, and the
        // callbacks answer the adapter with loadMoreEnd, loadMoreComplete or loadMoreFail.
        adapter.setOnLoadMoreListener(() -> requestFly(), recyclerView);
        requestFly();
    }


    private void requestFly() {
        showLoading();

        // Page and keyword are captured at send time so the callback can tell whether a reset
        // happened while this request was in flight.
        final int requestPage = page.getPage();
        final String requestKey = keyWord;
        FlyListRequestParam param = new FlyListRequestParam();
        param.setKeyword(keyWord);

        FlyListRequestObject object = new FlyListRequestObject();
        object.setPagination(page);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/app_interface//eqApi/getXunFeiList", new HttpTool.HttpCallBack<FlyListResponseObject>() {
            @Override
            public void onSuccess(FlyListResponseObject responseObject) {
                // A discarded response skips hideLoading, because the newer request that caused
                // the reset shows and hides its own indicator.
                if (requestPage != page.getPage() || !requestKey.equals(keyWord)) {
                    return;// 已重新搜索或刷新，丢弃旧的返回
                }
                hideLoading();

                // An empty or missing list neither appends nor advances page, so the next
                // load-more asks for the same page again.
                if (responseObject.getData().getList() != null && responseObject.getData().getList().size() > 0) {
                    infoList.addAll(responseObject.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }

                // Load-more stops once the list holds as many items as the reported total; with a
                // total of 25, 20 loaded items keep load-more open, and the page that brings the
                // count to 25 ends it.
                if (infoList.size() >= responseObject.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                hideLoading();
                // Marks the pending load-more as failed so the adapter shows its failed state, and
                // page is not advanced.
                adapter.loadMoreFail();
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Reads the search box as the new keyword and restarts from page 1; an unchanged keyword
        // still reloads.
        keyWord = StringUtils.getEditString(editSearch);
        infoList.clear();
        page.setPage(1);
        adapter.notifyDataSetChanged();
        requestFly();
    }


}
