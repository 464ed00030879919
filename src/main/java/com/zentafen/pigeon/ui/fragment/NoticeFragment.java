/*
 * Shows the user's paged message list with per-row delete and a clear-all action. initAdapter
 * builds an adapter over infoList, hooks load-more to requestNotice and sends the first request
 * only for a logged-in user; requestNotice appends each page, advances page and tells the adapter
 * whether more remain. Pull-to-refresh empties infoList, resets page to 1 and reloads, while
 * delete and clear-all change infoList only after the server confirms. infoList, page and adapter
 * are shared by all these callbacks.
 */
package com.zentafen.pigeon.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.utils.model.joggle.notice.NoticeListRequestObject;
import com.zentafen.pigeon.utils.model.joggle.notice.NoticeListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.notice.NoticeListResponseParam;
import com.zentafen.pigeon.utils.model.joggle.notice.RemoveNoticeRequestObject;
import com.zentafen.pigeon.utils.model.joggle.notice.RemoveNoticeRequestParam;
import com.user.model.base.fragment.BaseFragment;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.model.base.PaginationBaseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class NoticeFragment extends BaseFragment {
    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;

    //消息列表数据
    private List<NoticeListResponseParam.ListBean> infoList = new ArrayList<>();
    /**
     * Renders infoList; each change to infoList is followed by notifyDataSetChanged so the rows
     * stay in step.
     */
    private BaseQuickAdapter<NoticeListResponseParam.ListBean, com.chad.library.adapter.base.BaseViewHolder> adapter;
    /**
     * Next page to request; refresh resets it to 1 and each non-empty response adds 1.
     */
    private PaginationBaseObject page = new PaginationBaseObject();

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initViewsAndEvents() {
        actionbarBack.setVisibility(View.GONE);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("清空");
        titleTvMessage.setText("消息");

        // This listener reads adapter, so initAdapter must have run before any refresh fires. The
        // list is emptied before the request, so a failed refresh leaves it empty.
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            showLoading();
            infoList.clear();
            adapter.notifyDataSetChanged();
            page.setPage(1);
            requestNotice();
        });

        initAdapter();
    }

    //初始化列表
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<NoticeListResponseParam.ListBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_notice, infoList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, NoticeListResponseParam.ListBean item) {
                helper.setText(R.id.item_name, item.getMemo());
                helper.setText(R.id.item_date, item.getCreatedate());
                // The listener captures this row's item; on confirmed deletion infoList.remove
                // drops the first element equal to it, and a failure leaves the row in place.
                helper.getView(R.id.btn_delete).setOnClickListener(v -> {
                    showLoading();
                    RemoveNoticeRequestParam param=new RemoveNoticeRequestParam();
                    param.setId(item.getId());
                    RemoveNoticeRequestObject requestObject=new RemoveNoticeRequestObject();
                    requestObject.setParam(param);
                    httpTool.post(requestObject, "http://203.0.113.10/app_interface//myApi/removeMessage", new HttpTool.HttpCallBack<BaseResponseObject>() {
                        @Override
                        public void onSuccess(BaseResponseObject baseResponseObject) {
                            hideLoading();
                            showToast("已删除");
                            infoList.remove(item);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg, String code) {
                            hideLoading();
                            showToast(msg);
                        }
                    });
                });
            }
        };

        // Load-more reuses requestNotice with the current page, which already points past the last
        // page received.
        adapter.setOnLoadMoreListener(() -> {
            requestNotice();
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // Shown by the adapter while infoList is empty, as when no user is logged in and no
        // request was made.
        View empty = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(empty);

        recyclerView.setAdapter(adapter);

        // Without a logged-in user no request is made here, though a pull-to-refresh still calls
        // requestNotice.
        if(MyApplication.getLoginUser()!=null){
            requestNotice();
        }
    }

    /**
     * showLoading is left to the callers, yet both callbacks call hideLoading.
     */
    private void requestNotice() {
        NoticeListRequestObject request = new NoticeListRequestObject();
        request.setPagination(page);
        httpTool.post(request, "http://203.0.113.10/app_interface//myApi/geMessageList", new HttpTool.HttpCallBack<NoticeListResponseObject>() {
            @Override
            public void onSuccess(NoticeListResponseObject responseObject) {
                hideLoading();
                // Example with total 25 and pages of 10: after pages 1 and 2 the list holds 20, so
                // loadMoreComplete keeps load-more active and page is 3; page 3 adds 5, 25 >= 25,
                // and loadMoreEnd stops further loading. An empty page leaves page unchanged, so
                // the next load-more asks for the same page.
                if (responseObject.getData().getList() != null && responseObject.getData().getList().size() > 0) {
                    infoList.addAll(responseObject.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }
                if (infoList.size() >= responseObject.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                // Puts the load-more footer into its failure state.
                adapter.loadMoreFail();
                showToast(msg);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.title_right)
    public void onViewClicked() {
        // Clear-all does nothing on an empty list; otherwise the server removes all messages and
        // only then is infoList cleared.
        if(infoList.size()>0){
            showLoading();
            httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface//myApi/removeMessageAll", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject baseResponseObject) {
                    hideLoading();
                    showToast("已清空");
                    infoList.clear();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg, String code) {
                    hideLoading();
                    showToast(msg);
                }
            });
        }
    }
}
