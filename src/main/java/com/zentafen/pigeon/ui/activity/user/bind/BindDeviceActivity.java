/*
 * Lets the user pick a record, found by its foot-ring number, to pair with a scanned device id
 * (bindId) for the team given by teamId. The search button resets paging and starts a keyword
 * query. Scrolling to the end pulls the next page through the same searchList call, which appends
 * to infoList, the list the adapter displays directly. Tapping a row's bind control posts the
 * device id, team, ring and master name. On success it broadcasts UserEvent 1013 so the
 * bound-device list reloads, then closes.
 */
package com.zentafen.pigeon.ui.activity.user.bind;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.device.BindDeviceRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.device.BindDeviceRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.device.SearchFootRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.device.SearchFootRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.device.SearchFootResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.device.SearchFootResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.model.base.PaginationBaseObject;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceActivity extends BaseActivity {
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.tv_bind_number)
    TextView tvBindNumber;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * bindId and teamId come from the bundle that AddScanActivity fills. keyWord holds the last
     * submitted search text and is reused by every load-more request.
     */
    private String bindId, teamId, keyWord;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        bindId = bundle.getString("bindId");
        teamId = bundle.getString("teamId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initViewsAndEvents() {
        tvBindNumber.setText(bindId);
        initAdapter();
    }

    /**
     * Backing list shared with the adapter: callers change it and then call notifyDataSetChanged,
     * rather than handing the adapter new data.
     */
    private List<SearchFootResponseParam.ListBean> infoList = new ArrayList<>();
    /**
     * Next page number to request. It is reset to 1 on a new search and advanced only after a page
     * returns items.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private BaseQuickAdapter<SearchFootResponseParam.ListBean, BaseViewHolder> adapter;

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SearchFootResponseParam.ListBean,
                BaseViewHolder>(R.layout.item_search_bind, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchFootResponseParam.ListBean bean) {
                helper.setText(R.id.item_name, bean.getFootRing());
                // Each row's bind control captures its own bean, so the request carries that row's
                // ring number and master name.
                helper.setOnClickListener(R.id.item_bind, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        BindDeviceRequestParam param = new BindDeviceRequestParam();
                        param.setId(bindId);
                        param.setTeamId(teamId);
                        param.setFootRing(bean.getFootRing());
                        param.setMasterName(bean.getMasterName());
                        BindDeviceRequestObject object = new BindDeviceRequestObject();
                        object.setParam(param);
                        httpTool.post(object, "http://203.0.113.10/souge_interface//matchApi/addEq", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject object) {
                                hideLoading();
                                showToast("绑定成功");
                                //通知绑定列表刷新
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(1013));
                                finish();
                            }

                            @Override
                            public void onError(String msg, String code) {
                                hideLoading();
                                showToast(msg);
                            }
                        });
                    }
                });
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View view = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(view);
        // Load-more reuses the current keyWord and page, so it only continues the search last
        // started by the button.
        adapter.setOnLoadMoreListener(() -> searchList(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        keyWord = StringUtils.getEditString(editSearch);
        // An empty keyword only shows a hint and leaves the previous results and paging untouched.
        if (StringUtils.isEmpty(keyWord)) {
            showToast("输入足环号码模糊搜索");
        } else {
            // Clearing and notifying before the request empties the screen at once, and page 1
            // makes searchList fetch from the start.
            infoList.clear();
            page.setPage(1);
            adapter.notifyDataSetChanged();
            searchList();
        }
    }

    private void searchList() {
        showLoading();
        SearchFootRequestParam param = new SearchFootRequestParam();
        param.setKeyword(keyWord);
        SearchFootRequestObject object = new SearchFootRequestObject();
        object.setPagination(page);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/souge_interface//matchApi/selectFootRing", new HttpTool.HttpCallBack<SearchFootResponseObject>() {
            @Override
            public void onSuccess(SearchFootResponseObject object) {
                hideLoading();
                // A null or empty list adds nothing and leaves the page number where it was.
                if (object.getData().getList() != null && object.getData().getList().size() > 0) {
                    infoList.addAll(object.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }

                // With a total of 25 and 20 items held, 20 < 25 keeps load-more open for the next
                // page. Once 25 items have arrived, loadMoreEnd stops further requests.
                if (infoList.size() >= object.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                // The page number was not advanced, so a later load-more asks for the same page
                // again.
                adapter.loadMoreFail();
                showToast(msg);
            }
        });
    }
}
