/*
 * Shows a paged list of matches. initViewsAndEvents sets up the search button and pull-to-refresh,
 * then initAdapter builds the list and issues the first requestLive. Each requestLive posts the
 * shared page object, appends the returned rows to infoList (which the adapter displays directly)
 * and advances the page number. Pull-to-refresh clears infoList and rewinds page to 1 before
 * requesting again. Tapping a row opens LiveDetailActivity with that row's id.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.PaginationBaseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveActivity extends BaseActivity {


    private BaseQuickAdapter<HomeLiveResponseParam.ListBean, BaseViewHolder> adapter;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;
    @Bind(R.id.title_iv_right)
    ImageButton titleIvRight;
    /**
     * The adapter is handed this list itself, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<HomeLiveResponseParam.ListBean> infoList = new ArrayList<>();
    /**
     * Next page to request; requestLive increments it only after a non-empty response.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_title_list2;
    }

    @Override
    protected void initViewsAndEvents() {

        titleIvRight.setVisibility(View.VISIBLE);
        titleIvRight.setImageResource(R.drawable.nav_ic_search);
        refreshLayout.setOnRefreshListener(() -> {

            // Stops the pull spinner at once, so only requestLive's showLoading covers the wait.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // Clearing the list before rewinding to page 1 keeps old rows from mixing with the
            // reloaded first page.
            infoList.clear();
            page.setPage(1);
            adapter.notifyDataSetChanged();
            requestLive();
        });

        initAdapter();
    }

    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BaseQuickAdapter<HomeLiveResponseParam.ListBean, BaseViewHolder>(R.layout.item_home_live, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeLiveResponseParam.ListBean item) {

                helper.setText(R.id.item_name, item.getMatchName());

            }
        };

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        View view = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);

        adapter.setEmptyView(view);

        recyclerView.setAdapter(adapter);

        // Reaching the end of the list asks for the next page with the current page value.
        adapter.setOnLoadMoreListener(() -> requestLive(), recyclerView);

        adapter.setOnItemClickListener((adapter, itemView, position) -> {

            Bundle bundle = new Bundle();
            // The key matchId is the one LiveDetailActivity.getBundleExtras reads.
            bundle.putString("matchId", infoList.get(position).getId());
            go(LiveDetailActivity.class, bundle);
        });

        requestLive();

    }

    private void requestLive() {
        showLoading();

        HomeLiveRequestObject model = new HomeLiveRequestObject();
        model.setPagination(page);

        httpTool.post(model, "http://203.0.113.10/souge_interface//matchApi/getMatchList", new HttpTool.HttpCallBack<HomeLiveResponseObject>() {
            @Override
            public void onSuccess(HomeLiveResponseObject data) {

                hideLoading();
                // A null or empty list leaves page unchanged, so the next attempt asks for the
                // same page again.
                if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                    infoList.addAll(data.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }
                // Example: with total 25 and pages of 10, 10 and 5 rows, infoList reaches 25 after
                // the third page and load-more is ended. Before that it stays enabled.
                if (infoList.size() >= data.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();

                // Marks the load-more footer as failed; page was not advanced, so a retry repeats
                // the same page.
                adapter.loadMoreFail();

                showToast(msg);

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the search button click through
        // HomeLiveActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.title_iv_right)
    public void onViewClicked() {
        go(SearchLiveActivity.class);
    }

}
