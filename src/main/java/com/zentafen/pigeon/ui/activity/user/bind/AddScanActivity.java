/*
 * Scans a QR code with the camera and asks the server whether the scanned device can be bound to
 * the team passed in as teamId. A successful scan posts the scanned text and teamId, then
 * vibrates. On state "1" it opens BindDeviceActivity with both values and closes itself. The
 * camera is started in onStart and stopped in onStop and onDestroy, so it only runs while the
 * screen is visible.
 */
package com.zentafen.pigeon.ui.activity.user.bind;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.user.device.ScanDeviceRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.device.ScanDeviceRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.device.ScanDeviceResponseObject;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;

/**
 * 描述：扫码
 */

public class AddScanActivity extends BaseActivity {
    /**
     * The team is read from the launching bundle and passed on both to the check request and to
     * BindDeviceActivity.
     */
    private String teamId;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        teamId = bundle.getString("teamId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_scan;
    }

    /**
     * Set in initViewsAndEvents; onStart, onStop and onDestroy all dereference it, so they rely on
     * that setup having run first.
     */
    private QRCodeView mQRCodeView;

    @Override
    protected void initViewsAndEvents() {
        mQRCodeView = (ZXingView) findViewById(R.id.zxing_view);
        mQRCodeView.changeToScanQRCodeStyle();
        mQRCodeView.startSpot();
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(final String result) {
                Log.e("扫描结果", "result:" + result);

                showLoading();
                ScanDeviceRequestParam param = new ScanDeviceRequestParam();
                param.setId(result);
                param.setTeamId(teamId);
                ScanDeviceRequestObject object = new ScanDeviceRequestObject();
                object.setParam(param);
                httpTool.post(object, "http://203.0.113.10/souge_interface//matchApi/verificationEq", new HttpTool.HttpCallBack<ScanDeviceResponseObject>() {
                    @Override
                    public void onSuccess(ScanDeviceResponseObject object) {
                        hideLoading();
                        // State "1" moves on to binding, with the scanned text as bindId. State
                        // "3" only shows an already-bound toast, and any other state just hides
                        // the loading dialog.
                        if (object.getData().getState().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("bindId", result);
                            bundle.putString("teamId", teamId);
                            go(BindDeviceActivity.class, bundle);
                            finish();
                        } else if (object.getData().getState().equals("3")) {
                            showToast("该设备已绑定~");
                        }
                    }

                    @Override
                    public void onError(String msg, String code) {
                        hideLoading();
                        showToast(msg);
                    }
                });
                // Vibrates once the request has been handed to httpTool, whatever the check later
                // returns.
                vibrate();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                showToast("打开相机错误！");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.image_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        // Restarts spotting with a minimal delay each time the screen becomes visible again,
        // together with the camera and the scan frame.
        mQRCodeView.startSpotDelay(1);
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.stopCamera();
        super.onDestroy();
    }

    /**
     * Buzzes for 200 ms to confirm a scan; the lint suppression covers the vibrate permission
     * check.
     */
    @SuppressLint("MissingPermission")
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
