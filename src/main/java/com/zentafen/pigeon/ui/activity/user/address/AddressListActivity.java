/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list. It works in one of two
 * modes set by the "form" extra: picking an address to return to the caller, or managing addresses
 * through EditAddressActivity. initViewsAndEvents sets the title, hooks refresh and builds the
 * adapter, which starts the first load. Every reload empties infoList, redraws and then appends
 * the server's rows. The same reload runs when EditAddressActivity posts UserEvent 1003 after a
 * save or delete.
 */
package com.zentafen.pigeon.ui.activity.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.address.AddressListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.address.AddressListResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BaseActivity {

    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;

    /**
     * Read once from the extras. It decides the title, each row's icon, whether a row tap returns
     * a result and whether the icon opens the editor.
     */
    private int form; // 0:选择地址并返回，其他:管理收货地址

    /**
     * The adapter is built on this list. Each reload clears it before requesting, so the
     * response's rows replace the old ones instead of being added after them.
     */
    private List<AddressListResponseParam> infoList = new ArrayList<>();
    private BaseQuickAdapter<AddressListResponseParam, BaseViewHolder> adapter;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(UserEvent event) {
        // 1003 is the type EditAddressActivity posts after a successful add, update or delete; any
        // other type is ignored. Clearing and notifying first means the old rows vanish while the
        // new request runs.
        if (event.getType() == 1003) {
            infoList.clear();
            adapter.notifyDataSetChanged();
            requestAddressList();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Bundle.getInt returns 0 for an absent key, so a launch without "form" behaves as the
        // pick-and-return mode.
        form = extras.getInt("form");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViewsAndEvents() {
        if (form == 0) {
            titleTvMessage.setText("选择地址");
        } else {
            titleTvMessage.setText("我的收货地址");
        }
        // The refresh spinner is stopped at once; showLoading covers the request instead. A pull
        // also drops the rows before reloading.
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            infoList.clear();
            adapter.notifyDataSetChanged();
            requestAddressList();
        });
        // initAdapter also sends the first request, so the list loads once on entry without a
        // pull.
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressListResponseParam, BaseViewHolder>(R.layout.item_user_address, infoList) {
            @Override
            protected void convert(BaseViewHolder holder, final AddressListResponseParam param) {
                ImageView imageFrom = holder.getView(R.id.image_from);
                if (form == 0) {
                    imageFrom.setImageResource(R.drawable.arrow);
                } else {
                    imageFrom.setImageResource(R.drawable.mine_ic_edit_addr);
                }
                holder.setText(R.id.item_name, param.getConsignee());
                String phone = param.getTelephone();
                // An 11-digit number is masked by keeping characters 0-2 and 7-10, e.g.
                // 13812345678 becomes 138****5678. Any other length is shown unchanged.
                if (phone.length() == 11) {
                    String item_phone = phone.substring(0, 3) + "****" + phone.substring(7);
                    holder.setText(R.id.item_phone, item_phone);
                } else {
                    holder.setText(R.id.item_phone, param.getTelephone());
                }

                // setGone takes a visibility flag, so the item_always badge appears only on the
                // row whose isdefault is "1" and is removed from layout on the others.
                if (param.getIsdefault().equals("1")) {
                    holder.setGone(R.id.item_always, true);
                } else {
                    holder.setGone(R.id.item_always, false);
                }
                holder.setText(R.id.item_address, param.getAddress());
                // The editor opens only when form is exactly 1. It receives "from" 1 and the whole
                // row object through the Bundle, which is why the row type must be Serializable.
                imageFrom.setOnClickListener(v -> {
                    if (form == 1) {// 修改地址
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 1);
                        bundle.putSerializable("addressItem", param);
                        go(EditAddressActivity.class, bundle);
                    }
                });
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The empty view is shown whenever infoList has no rows, including while the first request
        // is in flight and after an empty response.
        View noDataView = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(noDataView);

        recyclerView.setAdapter(adapter);
        // In pick mode the tapped row's six fields go back with RESULT_OK and the screen closes;
        // in other modes a row tap does nothing. position indexes infoList directly because no
        // header view is added.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (form == 0) { // 地址跳转
                Intent intent = new Intent();
                intent.putExtra("name", infoList.get(position).getConsignee());
                intent.putExtra("phone", infoList.get(position).getTelephone());
                intent.putExtra("address", infoList.get(position).getAddress());
                intent.putExtra("addressProvince", infoList.get(position).getAddressProvince());
                intent.putExtra("addressCity", infoList.get(position).getAddressCity());
                intent.putExtra("addressCounty", infoList.get(position).getAddressCounty());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The first load must come after adapter is assigned, since onSuccess and the refresh
        // paths notify it.
        requestAddressList();
    }

    private void requestAddressList() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        // The request carries no fields of its own.
        httpTool.post(object, "http://203.0.113.10/app_interface//myApi/getUserAddressList", new HttpTool.HttpCallBack<AddressListResponseObject>() {
            @Override
            public void onSuccess(AddressListResponseObject object) {
                hideLoading();
                // A null or empty data list leaves infoList untouched. After a clear, that leaves
                // the empty view on screen.
                if (object.getData() != null && object.getData().size() > 0) {
                    infoList.addAll(object.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String code) {
                // On failure the list keeps whatever it held, which is nothing after a refresh or
                // event clear, and the server message is shown.
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_add_new)
    public void onViewClicked() { // 添加用户地址
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        go(EditAddressActivity.class, bundle);
    }
}
