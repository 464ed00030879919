/*
 * Shows the logged-in user's bound devices in a paged, pull-to-refresh list. Each row has a status
 * label, a check box, edit and unbind buttons, and a tap area that opens the device's location.
 * infoList holds the loaded rows and is the adapter's data, chooseList holds the ticked rows, and
 * page is the next page number that requestEquipment sends; both reload paths reset all three
 * before fetching again. Unbinding a row posts a BindEvent that comes back through refreshBind, so
 * the list rebuilds itself after the change. The other buttons add a device after checking the
 * loft address and permissions, open the shop, or show tracks for the ticked devices.
 */
package com.zentafen.pigeon.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermission;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.equipment.LookLocationActivity;
import com.zentafen.pigeon.ui.activity.equipment.ScanSbActivity;
import com.zentafen.pigeon.ui.activity.equipment.UpdateBindActivity;
import com.zentafen.pigeon.ui.activity.home.shop.ShopListActivity;
import com.zentafen.pigeon.ui.activity.user.fly.TrajectoryActivity;
import com.zentafen.pigeon.ui.activity.user.pigeon.PigeonLocationActivity;
import com.zentafen.pigeon.utils.model.BindEvent;
import com.zentafen.pigeon.utils.model.joggle.equipment.EquipmentListRequestObject;
import com.zentafen.pigeon.utils.model.joggle.equipment.EquipmentListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.equipment.EquipmentListResponseParam;
import com.zentafen.pigeon.utils.model.joggle.equipment.UpdateBindRequestObject;
import com.zentafen.pigeon.utils.model.joggle.equipment.UpdateBindRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.dovecote.MyDovecoteResponseObject;
import com.user.model.base.fragment.BaseFragment;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.model.base.PaginationBaseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EquipmentFragment extends BaseFragment {

    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.layout_not)
    LinearLayout layoutNot;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;
    @Bind(R.id.image_check)
    ImageView imageCheck;
    @Bind(R.id.layout_have)
    LinearLayout layoutHave;
    /**
     * Next page to request. A successful non-empty reply adds one, and both reload paths set it
     * back to 1; for example, after pages 1 and 2 have loaded it holds 3.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    /**
     * Ticked rows, taken from infoList. The select-all handler and the row check handler compare
     * its size with infoList's to decide whether every row is ticked.
     */
    private List<EquipmentListResponseParam.ListBean> chooseList = new ArrayList<>();
    /**
     * Rows loaded so far across pages, appended by requestEquipment. It is handed to the adapter
     * as its data, so later code changes this list and then calls a notify method instead of
     * giving the adapter a new list.
     */
    private List<EquipmentListResponseParam.ListBean> infoList = new ArrayList<>();
    private BaseQuickAdapter<EquipmentListResponseParam.ListBean, BaseViewHolder> adapter;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views; the unbind handler inside the adapter
     * posts the event that lands here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBind(BindEvent event) {
        // 1001: the device bindings changed, reload the list from the first page
        if (event.getType() == 1001) {
            showLoading();
            chooseList.clear();
            imageCheck.setImageResource(R.drawable.cart_ic_notsel);
            // Rows are emptied and the page goes back to 1 before the request, so the reply fills
            // a fresh list instead of being appended after stale rows.
            infoList.clear();
            page.setPage(1);
            adapter.notifyDataSetChanged();
            requestEquipment();
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_equipment;
    }

    @Override
    protected void initViewsAndEvents() {
        actionbarBack.setVisibility(View.GONE);
        titleTvMessage.setText("设备");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("添加");
        titleRight.setTextColor(getResources().getColor(R.color.colorMain));
        // The library spinner is stopped at once and the fragment's own loading indicator is shown
        // instead. Selection flags, chosen rows, loaded rows and the page are then reset before
        // page 1 is fetched.
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            showLoading();
            chooseList.clear();
            for (int i = 0; i < infoList.size(); i++) {
                infoList.get(i).setSelect(false);
            }
            imageCheck.setImageResource(R.drawable.cart_ic_notsel);
            infoList.clear();
            page.setPage(1);
            adapter.notifyDataSetChanged();
            requestEquipment();
        });
        // The refresh listener is set before the adapter exists; it only uses adapter when a
        // refresh fires, and initAdapter creates it here.
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // infoList is passed in as the adapter's data, so appends in requestEquipment show up
        // after notifyDataSetChanged.
        adapter = new BaseQuickAdapter<EquipmentListResponseParam.ListBean, BaseViewHolder>(R.layout.item_equipment, infoList) {
            @Override
            protected void convert(BaseViewHolder holder, EquipmentListResponseParam.ListBean bean) {
                TextView view = holder.getView(R.id.item_status);
                // Status codes arrive as strings. Each of the four known codes sets the label
                // text, colour, background and battery visibility; codes 1 to 3 share one battery
                // visibility and code 4 uses the other. Any other code leaves a recycled label as
                // it was.
                switch (bean.getState()) {
                    case "1":
                        view.setText("在线");
                        view.setTextColor(getResources().getColor(R.color.colorMain));
                        view.setBackground(getResources().getDrawable(R.drawable.bg_fly));
                        holder.setGone(R.id.tv_battery, true);
                        break;
                    case "2":
                        view.setText("飞行中");
                        view.setTextColor(getResources().getColor(R.color.colorMain));
                        view.setBackground(getResources().getDrawable(R.drawable.bg_fly));
                        holder.setGone(R.id.tv_battery, true);
                        break;
                    case "3":
                        view.setText("偏航");
                        view.setTextColor(getResources().getColor(R.color.color_DA3B2E));
                        view.setBackground(getResources().getDrawable(R.drawable.bg_other));
                        holder.setGone(R.id.tv_battery, true);
                        break;
                    case "4":
                        view.setText("离线");
                        view.setTextColor(getResources().getColor(R.color.color_666666));
                        view.setBackground(getResources().getDrawable(R.drawable.bg_out));
                        holder.setGone(R.id.tv_battery, false);
                        break;
                }
                holder.setText(R.id.item_name, bean.getFootRing());
                // The battery text is the raw value plus a percent sign; for example, 80 becomes
                // "80%".
                holder.setText(R.id.tv_battery,  bean.getBat()+"%");
                // This local imageCheck is the row's own icon and hides the fragment's header
                // field inside convert. It is redrawn from isSelect on every bind, so recycled
                // holders show the right state.
                ImageView imageCheck = holder.getView(R.id.image_check);
                if (bean.isSelect()) {
                    imageCheck.setImageResource(R.drawable.cart_ic_sel);
                } else {
                    imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                }
                // The toggle keeps isSelect and chooseList in step. notifyItemChanged then rebinds
                // this row, so convert redraws the icon from isSelect.
                holder.getView(R.id.image_check).setOnClickListener(v -> {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                        chooseList.remove(bean);
                        imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                    } else {
                        bean.setSelect(true);
                        chooseList.add(bean);
                        // Ticking the last unticked row, for example the 3rd of 3, makes the sizes
                        // equal; the icon set here is the row's local imageCheck.
                        if (chooseList.size() == infoList.size()) {
                            imageCheck.setImageResource(R.drawable.cart_ic_sel);
                        }
                    }
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                });
                // Passes the device id, as a string, and the foot ring to UpdateBindActivity.
                holder.getView(R.id.btn_edit).setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(bean.getId()));
                    bundle.putString("footRing", bean.getFootRing());
                    go(UpdateBindActivity.class, bundle);
                });
                // Sends only the device id. On success, the BindEvent posted below reaches
                // refreshBind, which reloads from page 1, so the removed row disappears without
                // any local list edit.
                holder.getView(R.id.btn_unbind).setOnClickListener(v -> {
                    showLoading();
                    UpdateBindRequestParam param = new UpdateBindRequestParam();
                    param.setId(String.valueOf(bean.getId()));
                    UpdateBindRequestObject object = new UpdateBindRequestObject();
                    object.setParam(param);
                    httpTool.post(object, "http://203.0.113.10/app_interface//eqApi/removeEq", new HttpTool.HttpCallBack<BaseResponseObject>() {
                        @Override
                        public void onSuccess(BaseResponseObject object) {
                            hideLoading();
                            showToast("已解绑");
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BindEvent(1001));
                        }

                        @Override
                        public void onError(String message, String code) {
                            hideLoading();
                            showToast(message);
                        }
                    });
                });
                // A row tap opens LookLocationActivity with the device id and the current local
                // time, formatted as yyyy-MM-dd HH:mm:ss, under "fromWhere".
                holder.setOnClickListener(R.id.item_father, v -> {
                    Date date = new Date();
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    bundle.putString("fromWhere", time);
                    go(LookLocationActivity.class, bundle);
                });
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Load more calls requestEquipment with page as it stands, which the previous successful
        // reply already advanced.
        adapter.setOnLoadMoreListener(() -> requestEquipment(), recyclerView);
        recyclerView.setAdapter(adapter);
        // The first page is fetched only when a user is logged in; otherwise the list stays empty
        // until a refresh or a BindEvent.
        if (MyApplication.getLoginUser() != null) {
            requestEquipment();
        }
    }

    /**
     * Sends the shared page cursor. On success, non-empty pages are appended and the cursor
     * advanced, and the load-more footer is closed once the loaded count reaches the server's
     * total. On error the footer is marked failed so loading can be retried.
     */
    private void requestEquipment() {
        EquipmentListRequestObject object = new EquipmentListRequestObject();
        object.setPagination(page);
        httpTool.post(object, "http://203.0.113.10/app_interface//eqApi/getEqList", new HttpTool.HttpCallBack<EquipmentListResponseObject>() {
            @Override
            public void onSuccess(EquipmentListResponseObject object) {
                hideLoading();
                // A null or empty list switches to the empty-state layout, even when earlier pages
                // are on screen, and leaves page unchanged.
                if (object.getData().getList() != null && object.getData().getList().size() > 0) {
                    layoutHave.setVisibility(View.VISIBLE);
                    layoutNot.setVisibility(View.GONE);
                    infoList.addAll(object.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                } else {
                    layoutHave.setVisibility(View.GONE);
                    layoutNot.setVisibility(View.VISIBLE);
                }
                // For example, with a total of 25, reaching 25 loaded rows calls loadMoreEnd and
                // stops further loading, while 20 loaded rows calls loadMoreComplete so the next
                // scroll requests again.
                if (infoList.size() >= object.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                adapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated view; they stay null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every @Bind view field back to null once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_add, R.id.tv_buy, R.id.layout_check, R.id.tv_see_location, R.id.title_right})
    public void onViewClicked(View view) {
        // tv_add and title_right both lead to getAddress.
        switch (view.getId()) {
            case R.id.tv_add:
                getAddress();
                break;
            case R.id.tv_buy:
                go(ShopListActivity.class);
                break;
            case R.id.layout_check:
                // Select-all toggles. If the sizes match, every row is unticked, including the
                // 0-and-0 case of an empty list; otherwise chooseList is rebuilt with every row.
                // notifyDataSetChanged then redraws all row icons.
                if (chooseList.size() == infoList.size()) {
                    chooseList.clear();
                    for (int i = 0; i < infoList.size(); i++) {
                        infoList.get(i).setSelect(false);
                    }
                    imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                } else {
                    chooseList.clear();
                    for (int i = 0; i < infoList.size(); i++) {
                        chooseList.add(infoList.get(i));
                        infoList.get(i).setSelect(true);
                    }
                    imageCheck.setImageResource(R.drawable.cart_ic_sel);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_see_location:
                // Needs at least one ticked row. The ids become strings, are joined by
                // StringUtils.listToString into one "ids" extra, and are sent to
                // TrajectoryActivity together with the current time and the fragment flag 1.
                if (chooseList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < chooseList.size(); i++) {
                        list.add(String.valueOf(chooseList.get(i).getId()));
                    }
                    String ids = StringUtils.listToString(list);
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", ids);
                    Date date = new Date();
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    bundle.putString("fromWhere", time);
                    bundle.putInt("fragment", 1);
                    go(TrajectoryActivity.class, bundle);
                } else {
                    showToast("请选择需要查看的训况");
                }
                break;
            case R.id.title_right:
                getAddress();
                break;
        }
    }

    /**
     * Adding a device needs a saved loft address. An empty address shows the setup dialog;
     * otherwise camera and storage permissions are requested, and ScanSbActivity opens only when
     * all are granted, while a partial grant or a denial shows a toast.
     */
    private void getAddress() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface//myApi/myDovecote", new HttpTool.HttpCallBack<MyDovecoteResponseObject>() {
            @Override
            public void onSuccess(MyDovecoteResponseObject object) {
                hideLoading();
                if (StringUtils.isEmpty(object.getData().getLoftAddrss())) {
                    showDialog();
                } else {
                    com.hjq.permissions.XXPermissions.with(getActivity()).permission("android.permission.CAMERA")
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    if (isAll) {
                                        go(ScanSbActivity.class);
                                    } else {
                                        showToast("请开启权限，否则可能无法使用部分功能");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    showToast("请开启权限，否则可能无法使用部分功能");
                                }
                            });
                }
            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * A modal prompt that back and outside touches cannot dismiss. Cancel only closes it; confirm
     * closes it and opens PigeonLocationActivity.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Teldialog);
        dialog.setContentView(R.layout.dialog_pigeon_out);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText("鸽舍位置未设置，请先至“我的-鸽舍位置”进行设置");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            dialog.dismiss();
            go(PigeonLocationActivity.class);
        });
    }
}
