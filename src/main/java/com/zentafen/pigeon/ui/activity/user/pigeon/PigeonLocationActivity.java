/*
 * Shows the user's saved loft address, or an empty-state panel when none is stored, by posting to
 * the dovecote endpoint when the activity starts. It reloads whenever a UserEvent of type 1011
 * arrives, which RelocationActivity posts after saving a new location. Both tap targets request
 * coarse and fine location permission and open RelocationActivity only when every requested
 * permission is granted.
 */
package com.zentafen.pigeon.ui.activity.user.pigeon;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.dovecote.MyDovecoteResponseObject;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseRequestObject;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 鸽场定位
 */
public class PigeonLocationActivity extends BaseActivity {

  @Bind(R.id.tv_address) TextView tvAddress;
  @Bind(R.id.layout_have) LinearLayout layoutHave;
  @Bind(R.id.layout_not) LinearLayout layoutNot;

  @Override protected boolean isBindEventBusHere() {
    return true;
  }

  /**
   * MAIN delivery runs the reload on the UI thread, which it needs because getAddress shows
   * loading and the callback changes view visibility.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshAddress(UserEvent event) {
    // Only type 1011 triggers a reload; RelocationActivity posts this type after a successful
    // update, so the address is already refreshed when the user returns.
    if (event.getType() == 1011) {
      getAddress();
    }
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_pigeon_location;
  }

  @Override
  protected void initViewsAndEvents() {
    getAddress();
  }

  /**
   * Sends an empty base request; each callback calls hideLoading, so the indicator from
   * showLoading is cleared on both success and error.
   */
  private void getAddress() {
    showLoading();
    httpTool.post(new BaseRequestObject(), "http://203.0.113.10/souge_interface//myApi/myDovecote",
        new HttpTool.HttpCallBack<MyDovecoteResponseObject>() {
          @Override public void onSuccess(MyDovecoteResponseObject object) {
            hideLoading();
            // The two panels are always switched as a pair, so exactly one of them is visible
            // after a response, and the text is set only when there is an address to show.
            if (StringUtils.isEmpty(object.getData().getLoftAddrss())) {
              layoutHave.setVisibility(View.GONE);
              layoutNot.setVisibility(View.VISIBLE);
            } else {
              layoutHave.setVisibility(View.VISIBLE);
              layoutNot.setVisibility(View.GONE);
              tvAddress.setText(object.getData().getLoftAddrss());
            }
          }

          @Override public void onError(String msg, String code) {
            hideLoading();
            showToast(msg);
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @Bind fields; it has to run after the content view exists, or findRequiredView
    // cannot find the ids.
    ButterKnife.bind(this);
  }

  @OnClick({ R.id.layout_relocation, R.id.tv_add }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_relocation:
      // The add text and the relocation row fall through to the same permission request.
      case R.id.tv_add:
        XXPermissions.with(this).permission("android.permission.ACCESS_COARSE_LOCATION")
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(new OnPermission() {
              @Override public void hasPermission(List<String> granted, boolean all) {
                // all is true only when every requested permission was granted, so a partial grant
                // such as coarse location alone shows the toast and does not navigate.
                if (all) {
                  go(RelocationActivity.class);
                } else {
                  showToast("选择位置必须同意位置权限哦~");
                }
              }

              // A denial shows the same message as a partial grant.
              @Override public void noPermission(List<String> denied, boolean quick) {
                showToast("选择位置必须同意位置权限哦~");
              }
            });
        break;
    }
  }
}
