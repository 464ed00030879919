/*
 * Shows the amount paid after an unbind payment succeeds and offers two ways out of the screen. It
 * reads "orderPrice" from the extras that UnbindSbActivity.goSuccess supplies and shows it with a
 * "¥" prefix. tv_buy opens ShopListActivity and closes this screen; tv_finish only closes it.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.home.shop.ShopListActivity;
import com.user.model.base.activity.BaseActivity;

public class UnbindSuccessActivity extends BaseActivity {


    @Bind(R.id.tv_price)
    TextView tvPrice;

    private String orderPrice;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_unbind_success;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        orderPrice = extras.getString("orderPrice");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViewsAndEvents() {
        tvPrice.setText("¥" + orderPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_buy, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // finish follows go so that leaving the shop list does not land back on this
                // screen.
                go(ShopListActivity.class);
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
