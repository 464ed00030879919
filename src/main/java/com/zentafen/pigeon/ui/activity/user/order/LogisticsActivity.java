/*
 * Shows shipment tracking for the id passed in the 'kdId' extra by posting it to the logistics
 * endpoint when the views are set up. On success it fills the company, number and status lines and
 * inflates one row per tracking entry. On failure, or when the entry list is empty, the empty
 * label shows a message instead.
 */
package com.zentafen.pigeon.ui.activity.user.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.order.LogisticsRequestObject;
import com.zentafen.pigeon.utils.model.joggle.order.LogisticsRequestParam;
import com.zentafen.pigeon.utils.model.joggle.order.LogisticsResponseObject;
import com.zentafen.pigeon.utils.model.joggle.order.LogisticsResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;

/**
 * 查看物流
 */
public class LogisticsActivity extends BaseActivity {

    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.layout_list)
    LinearLayout layoutList;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private int kdId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getInt returns 0 when the key is absent, and 0 is then sent as the order id.
        kdId = extras.getInt("kdId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initViewsAndEvents() {
        requestLogistics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void requestLogistics() {
        showLoading();
        LogisticsRequestParam param = new LogisticsRequestParam();
        // The 'kdId' extra is sent in the order id field.
        param.setOrderId(kdId);
        LogisticsRequestObject object = new LogisticsRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/souge_interface//orderApi/getLogistics", new HttpTool.HttpCallBack<LogisticsResponseObject>() {
            @Override
            public void onSuccess(LogisticsResponseObject data) {
                hideLoading();
                initLogistics(data.getData());
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                // A failure shows the server message both in the empty label and as a toast.
                tvEmpty.setText(msg);
                tvEmpty.setVisibility(View.VISIBLE);
                showToast(msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initLogistics(LogisticsResponseParam param) {
        tvCompany.setText("快递公司：" + param.getCompany());
        tvNumber.setText("快递单号：" + param.getNumber());
        tvState.setText("物流状态：" + param.getState());
        // Clearing first stops rows from an earlier result from stacking up if this runs again.
        layoutList.removeAllViews();
        if (param.getList() == null || param.getList().size() == 0) {
            tvEmpty.setText("暂无物流信息");
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        // Rows are added in the response's order, so the highlighted first row depends on the
        // server sending the newest entry first.
        for (int i = 0; i < param.getList().size(); i++) {
            LogisticsResponseParam.ListBean bean = param.getList().get(i);
            // Inflated with the container as parent but not attached, so the item's layout params
            // apply and addView below attaches it exactly once.
            View item = getLayoutInflater().inflate(R.layout.item_logistics, layoutList, false);
            TextView itemContext = (TextView) item.findViewById(R.id.item_context);
            TextView itemTime = (TextView) item.findViewById(R.id.item_time);
            itemContext.setText(bean.getContext());
            itemTime.setText(bean.getTime());
            // 最新一条高亮
            int color = getResources().getColor(i == 0 ? R.color.colorMain : R.color.color_999999);
            itemContext.setTextColor(color);
            item.findViewById(R.id.item_dot).setBackgroundColor(color);
            layoutList.addView(item);
        }
    }
}
