/*
 * Searches the records of one match by keyword and lists the hits, each row with a progress bar.
 * The match id comes from the extras, and the keyword is read when the keyboard's search action
 * fires. requestLive posts both, with a page number, to the server. Each successful response
 * appends rows to infoList, which the adapter shows, and advances the page. Scrolling to the end
 * therefore fetches the next page until the list reaches the total the server reports, and the
 * cancel text closes the screen.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.HomeLiveRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.live.SearchPigeonResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.SearchPigeonResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.PaginationBaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索赛鸽
 *
 */
public class SearchPigeonActivity extends BaseActivity {

    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout_top)
    LinearLayout layoutTop;

    private String id;
    /**
     * Backing list for the adapter; requests append to it and a new search clears it.
     */
    private List<SearchPigeonResponseParam.ListBean> infoList = new ArrayList<>();
    private BaseQuickAdapter<SearchPigeonResponseParam.ListBean, com.chad.library.adapter.base.BaseViewHolder> adapter;
    /**
     * Page to request next; a search resets it to 1 and each non-empty result raises it by one.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private String keyWord = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        id = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_pigeon;
    }

    @Override
    protected void initViewsAndEvents() {
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The list and page are reset before requesting so the new keyword's results
                // replace the old ones rather than extend them; notifying first empties the screen
                // while the request runs.
                keyWord = StringUtils.getEditString(editSearch);
                infoList.clear();
                page.setPage(1);
                adapter.notifyDataSetChanged();
                requestLive();
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // happens.
            return false;
        });
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SearchPigeonResponseParam.ListBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_live, infoList) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SearchPigeonResponseParam.ListBean item) {
                ProgressBar bar = helper.getView(R.id.item_bar);
                if (item.getState().equals("1")) {
                    bar.setProgressDrawable(getResources().getDrawable(R.drawable.salondetail_progress_drawable));
                } else if (item.getState().equals("4")) {
                    bar.setProgressDrawable(getResources().getDrawable(R.drawable.online_progress_drawable));
                }
                // The progress is the StringUtils.toFloat value times 100, truncated by the int
                // cast: 0.375 gives 37.
                double percent = StringUtils.toFloat(item.getDistance(), item.getSchedule()).doubleValue();
                bar.setProgress((int) (float) (percent * 100.0));
                // Shows a one-based rank: the row at adapter position 0 shows "1".
                helper.setText(R.id.item_number, "" + (helper.getAdapterPosition() + 1));
                helper.setText(R.id.item_name, item.getMasterName());
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View view = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // Fires when the list scrolls to its end and reuses the current keyWord and page.
        adapter.setOnLoadMoreListener(() -> {
            requestLive();
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            //点击事件
        });
    }

    private void requestLive() {
        showLoading();
        HomeLiveRequestParam param = new HomeLiveRequestParam();
        param.setId(id);
        param.setKeyword(keyWord);
        HomeLiveRequestObject obj = new HomeLiveRequestObject();
        // Each page holds 50 rows; the page number comes from the shared page object, so each call
        // asks for whichever page comes next.
        page.setRows(50);
        obj.setPagination(page);
        obj.setParam(param);
        httpTool.post(obj, "http://203.0.113.1/souge_interface//matchApi/selectMatchRecord", new HttpTool.HttpCallBack<SearchPigeonResponseObject>() {
            @Override
            public void onSuccess(SearchPigeonResponseObject object) {
                hideLoading();
                // A null or empty list hides both the header row and the list instead of adding
                // rows; the page advances only when rows arrive.
                if (object.getData().getList() != null && object.getData().getList().size() > 0) {
                    layoutTop.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    infoList.addAll(object.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                } else {
                    layoutTop.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Paging stops once everything is loaded: with a total of 120, pages of 50, 50 and
                // 20 bring infoList to 120 and loadMoreEnd stops further loads; otherwise
                // loadMoreComplete re-arms the load-more trigger.
                if (infoList.size() >= object.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String msg, String errorCode) {
                hideLoading();
                // Marks the load-more attempt as failed so the footer offers a retry; the page is
                // not advanced.
                adapter.loadMoreFail();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires tv_cancel through SearchPigeonActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
