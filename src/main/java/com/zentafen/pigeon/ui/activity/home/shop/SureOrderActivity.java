/*
 * Shows the goods chosen for checkout, works out the payable total including freight, lets the
 * user pick a delivery address, and submits the order before moving to payment. getBundleExtras
 * receives the chosen goods and an origin flag; initViewsAndEvents then fills the list and total
 * and asks the server for the user's addresses, whose default entry fills the address fields. The
 * address fields, infoList and orderPrice are shared state: the default address or the picker
 * result sets the address, calculationTotal sets orderPrice, and onViewClicked reads all of them
 * to build the add-order request. On success, the order id and price go to PayOrderActivity and
 * this screen closes.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.user.address.AddressListActivity;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AddOrderRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AddOrderRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AddOrderResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopCartResponseParam;
import com.zentafen.pigeon.utils.model.joggle.user.address.AddressListResponseObject;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.base.BaseRequestObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单
 */
public class SureOrderActivity extends BaseActivity {
    /**
     * Origin flag from the extras; "goods" or "cart" decides which id of each item is sent as the
     * product id when the order is submitted.
     */
    private String isFrom;
    /**
     * Replaced wholesale by the extras value, so it can become null when the extra is missing;
     * initAdapter checks for that.
     */
    private List<ShopCartResponseParam> chooseGoods = new ArrayList<>();
    /**
     * Backs the adapter as the same list instance, and is also what the total and the submitted
     * order lines are built from.
     */
    private List<ShopCartResponseParam> infoList = new ArrayList<>();
    /**
     * Goods total plus any freight charged, set by calculationTotal and passed on to the payment
     * screen.
     */
    private double orderPrice;

    /**
     * All six address values start empty; an empty addressUser is what the upload button treats as
     * "no address chosen".
     */
    private String addressName = "";
    private String addressUser = "";
    private String addressPhone = "";
    private String addressProvince = "";
    private String addressCity = "";
    private String addressCounty = "";

    @SuppressWarnings("unchecked")
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        this.chooseGoods = (List<ShopCartResponseParam>) extras.getSerializable("chooseGoods");
        this.isFrom = extras.getString("isFrom");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected void initViewsAndEvents() {
        // requestAddressList is asynchronous; the address views are filled only when its callback
        // runs, after the list and total are already shown.
        requestDicDataIndex();
        initAdapter();
        requestAddressList();
    }

    @Bind(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.layout_user_address)
    LinearLayout layoutAddress;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_fright)
    TextView tvFright;
    /**
     * Declared as an EditText despite its name; its text is sent as the order's remarks.
     */
    @Bind(R.id.tv_info)
    EditText tvInfo;
    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;

    private void initAdapter() {
        //初始化列表
        if (chooseGoods != null) {
            // Copying into infoList keeps the adapter list non-null even with no goods passed,
            // giving an empty list and a goods total of 0.
            infoList.addAll(chooseGoods);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from taking focus.
        recyclerView.setFocusable(false);
        BaseQuickAdapter<ShopCartResponseParam, BaseViewHolder> adapter = new BaseQuickAdapter<ShopCartResponseParam, BaseViewHolder>(R.layout.item_order_goods, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCartResponseParam item) {
                ImageView itemImage = helper.getView(R.id.item_image);
                // An empty picture URL shows the default icon directly; otherwise the URL is
                // loaded with the same icon passed along as its fallback image.
                if (StringUtils.isEmpty(item.getPicture())) {
                    GlideUtils.showImg(itemImage, R.drawable.icon_default);
                } else {
                    GlideUtils.concerImg(itemImage, R.drawable.icon_default, item.getPicture());
                }
                helper.setText(R.id.item_name, item.getProductName());
                helper.setText(R.id.item_price, StringUtils.formatDouble(item.getSellPrice()));
                // Quantity is prefixed with "x", so a count of 3 shows as "x3".
                helper.setText(R.id.item_number, "x" + item.getNum());
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adapter);

        //计算总价
        tvSumPrice.setText(calculationTotal());
    }

    /**
     * 请求地址
     */
    private void requestAddressList() {
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        // Posts a request with no parameters; the callback keeps the first address whose isdefault
        // is "1".
        httpTool.post(object, "http://203.0.113.1/souge_interface//myApi/getUserAddressList", new HttpTool.HttpCallBack<AddressListResponseObject>() {
            @Override
            public void onSuccess(AddressListResponseObject response) {
                hideLoading();
                // A null or empty address list shows the choose-address prompt and hides the
                // address block.
                if (response.getData() != null && response.getData().size() > 0) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Non-default entries show the prompt, but the first default entry
                        // switches to the address block and returns, ignoring later entries; if
                        // none is default, the prompt stays and addressUser stays empty, which
                        // blocks submission.
                        if (response.getData().get(i).getIsdefault().equals("1")) {
                            tvChooseAddress.setVisibility(View.GONE);
                            layoutAddress.setVisibility(View.VISIBLE);
                            //选中地址
                            addressUser = response.getData().get(i).getConsignee();
                            tvName.setText(addressUser);
                            addressPhone = response.getData().get(i).getTelephone();
                            tvPhone.setText(addressPhone);
                            addressName = response.getData().get(i).getAddress();
                            tvAddress.setText(addressName);
                            addressProvince = response.getData().get(i).getAddressProvince();
                            addressCity = response.getData().get(i).getAddressCity();
                            addressCounty = response.getData().get(i).getAddressCounty();
                            return;
                        } else {
                            tvChooseAddress.setVisibility(View.VISIBLE);
                            layoutAddress.setVisibility(View.GONE);
                        }
                    }
                } else {
                    tvChooseAddress.setVisibility(View.VISIBLE);
                    layoutAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 计算金额
     */
    @SuppressLint("SetTextI18n")
    private String calculationTotal() {
        // Both settings come from the application's data index as strings; a FULLDECREMENT of 0
        // means freight is always charged, otherwise it is the goods total at which freight is
        // waived.
        double fullDecrement = Double.parseDouble(MyApplication.getDataIndex().get("FULLDECREMENT"));
        double freight = Double.parseDouble(MyApplication.getDataIndex().get("FREIGHT"));
        double total = 0;
        // Goods total is the sum of sellPrice times num, e.g. 2 items at 25 plus 1 at 50 gives
        // 100.
        for (ShopCartResponseParam item : infoList) {
            double price = item.getSellPrice();
            total += price * item.getNum();
        }
        //邮费
        if (fullDecrement == 0) {
            tvFright.setText(freight + "元");
            orderPrice = total + freight;
            return "¥" + StringUtils.formatDouble(orderPrice);
        } else {
            // With a threshold of 99 and freight of 10: a total of 120 shows "0元" and orderPrice
            // 120; a total of 50 shows "10.0元", because the double is concatenated, and orderPrice
            // 60.
            if (total >= fullDecrement) {
                tvFright.setText("0" + "元");
                orderPrice = total;
                return "¥" + StringUtils.formatDouble(orderPrice);
            } else {
                tvFright.setText(freight + "元");
                orderPrice = total + freight;
                return "¥" + StringUtils.formatDouble(orderPrice);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks up the @OnClick handler through the view binder.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three ids; the bundle built here is reused for both the address
     * picker and the payment screen.
     */
    @OnClick({R.id.layout_address, R.id.tv_choose_address, R.id.upload_order})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_address:
            case R.id.tv_choose_address:
                // Request code 16 is the value onActivityResult matches to read the picked address
                // back.
                bundle.putInt("form", 0);
                goForResult(AddressListActivity.class, bundle, 16);
                break;
            case R.id.upload_order:
                // Submission stops with a toast before any request when no address has been set by
                // the default lookup or by the picker.
                if (StringUtils.isEmpty(addressUser)) {
                    showToast("请选择收货地址");
                    return;
                }
                showLoading();
                //上传订单
                AddOrderRequestParam param = new AddOrderRequestParam();
                param.setRemargs(StringUtils.getEditString(tvInfo));
                //地址
                AddOrderRequestParam.AddrBean addrBean = new AddOrderRequestParam.AddrBean();
                addrBean.setAddress(addressName);
                addrBean.setTelephone(addressPhone);
                addrBean.setConsignee(addressUser);
                addrBean.setAddressProvince(addressProvince);
                addrBean.setAddressCity(addressCity);
                addrBean.setAddressCounty(addressCounty);
                param.setAddr(addrBean);
                //商品
                List<AddOrderRequestParam.OrdersBean> orderList = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    AddOrderRequestParam.OrdersBean orderBean = new AddOrderRequestParam.OrdersBean();
                    // "goods" sends each item's id and "cart" sends its productId; for any other
                    // value, no product id is set on the line.
                    if (isFrom.equals("goods")) {
                        orderBean.setProductId(infoList.get(i).getId());
                    } else if (isFrom.equals("cart")) {
                        orderBean.setProductId(infoList.get(i).getProductId());
                    }
                    orderBean.setNum(infoList.get(i).getNum());
                    orderList.add(orderBean);
                }
                param.setOrders(orderList);
                //发送
                AddOrderRequestObject object = new AddOrderRequestObject();
                object.setParam(param);
                // On success, the order id and the orderPrice worked out when the list was shown
                // go to PayOrderActivity, and finish() removes this screen from the back stack.
                httpTool.post(object, "http://203.0.113.1/souge_interface//orderApi/addOrder", new HttpTool.HttpCallBack<AddOrderResponseObject>() {
                    @Override
                    public void onSuccess(AddOrderResponseObject response) {
                        hideLoading();
                        bundle.putString("orderId", response.getData().getOrderid());
                        bundle.putDouble("orderPrice", orderPrice);
                        go(PayOrderActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError(String msg, String code) {
                        hideLoading();
                        showToast(msg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 16 changes anything; a cancelled pick keeps the previous
        // address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16:
                    tvChooseAddress.setVisibility(View.GONE);
                    layoutAddress.setVisibility(View.VISIBLE);
                    // The returned extras replace all six address values and the shown text,
                    // overriding any default address loaded earlier.
                    addressUser = data.getStringExtra("name");
                    tvName.setText(addressUser);
                    addressPhone = data.getStringExtra("phone");
                    tvPhone.setText(addressPhone);
                    addressName = data.getStringExtra("address");
                    tvAddress.setText(addressName);
                    addressProvince = data.getStringExtra("addressProvince");
                    addressCity = data.getStringExtra("addressCity");
                    addressCounty = data.getStringExtra("addressCounty");
                    break;
            }
        }
    }
}
