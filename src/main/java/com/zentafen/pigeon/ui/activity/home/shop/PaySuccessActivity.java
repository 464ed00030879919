/*
 * Shows the amount just paid and closes when the finish view is tapped. The price arrives in the
 * extras under "orderPrice", as goSuccess in PayOrderActivity sends it, and is shown with a ¥
 * prefix.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.user.model.base.activity.BaseActivity;

/**
 * 订单支付成功页面
 *
 */
public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_price)
    TextView tvPrice;

    private double orderPrice;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getDouble returns 0.0 when the key is absent, and the screen then shows ¥0.0.
        orderPrice = extras.getDouble("orderPrice");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViewsAndEvents() {
        tvPrice.setText("¥" + orderPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        finish();
    }
}
