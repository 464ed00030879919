/*
 * Searches matches by keyword and lists their names with paging. Pressing the keyboard's search
 * action reads the keyword, clears the list, resets the page to 1 and sends a request. Each
 * success appends results and advances the page, and load-more reuses the same keyword and page.
 * Tapping a row opens LiveDetailActivity with that match's id, and cancel closes the screen.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.PaginationBaseObject;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveActivity extends BaseActivity {

    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<HomeLiveResponseParam.ListBean, BaseViewHolder> adapter;
    private List<HomeLiveResponseParam.ListBean> infoList = new ArrayList<>();
    private PaginationBaseObject page = new PaginationBaseObject();
    /**
     * Starts empty and changes only on the search action, so load-more requests repeat the last
     * searched keyword.
     */
    private String keyWord = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_live;
    }

    @Override
    protected void initViewsAndEvents() {
        // 搜索
        editSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the search action starts a new query; returning false leaves the action
            // unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = StringUtils.getEditString(editSearch);
                infoList.clear();
                page.setPage(1);
                // The old results are cleared and shown as gone before the new request, so the new
                // results start from an empty list.
                adapter.notifyDataSetChanged();
                requestLive();
            }
            return false;
        });

        initAdapter();// 适配器
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 设置管理器
        adapter = new BaseQuickAdapter<HomeLiveResponseParam.ListBean, BaseViewHolder>(R.layout.item_home_live, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeLiveResponseParam.ListBean item) {
                helper.setText(R.id.item_name, item.getMatchName());
            }
        };

        // Items fade in as they are shown.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // The empty view is shown while infoList has no items.
        View root_nodata = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(root_nodata);

        recyclerView.setAdapter(adapter);
        // Scrolling to the end requests the next page with the current keyword.
        adapter.setOnLoadMoreListener(() -> requestLive(), recyclerView);
        // 详情
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Bundle bundle = new Bundle();
            // The match id is passed under the "matchId" key.
            bundle.putString("matchId", infoList.get(position).getId());// 详细内容id
            go(LiveDetailActivity.class, bundle);
        });
    }

    private void requestLive() {
        showLoading();

        HomeLiveRequestParam requestParam = new HomeLiveRequestParam();
        requestParam.setKeyword(keyWord);

        HomeLiveRequestObject requestObject = new HomeLiveRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(requestParam);

        httpTool.post(requestObject, "http://203.0.113.10/souge_interface//matchApi/getMatchList", new HttpTool.HttpCallBack<HomeLiveResponseObject>() {
            @Override
            public void onSuccess(HomeLiveResponseObject response) {
                hideLoading();

                // Results are appended and the page advanced only when the response has items, so
                // an empty response keeps the same page.
                if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                    infoList.addAll(response.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }

                // Paging ends when the list holds at least total rows; for example, a total of 0
                // with no results ends it at once.
                if (infoList.size() >= response.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                // The load-more footer is put into its failed state instead of being left loading.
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

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Closes the search screen.
        finish();
    }
}
