/*
 * Scans a QR code with the camera to read a device number, checks it with the verification
 * endpoint and routes on the returned state. State "1" opens BindSbActivity and state "2" opens
 * UnbindSbActivity; both receive the number under "sbResult" and close this screen. State "3"
 * shows an already-bound toast and stays on the scanner. The camera starts in onStart and is
 * stopped in onStop and onDestroy, so it is released whenever the screen is hidden.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.equipment.ScanRequestObject;
import com.zentafen.pigeon.utils.model.joggle.equipment.ScanRequestParam;
import com.zentafen.pigeon.utils.model.joggle.equipment.ScanResponseObject;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;

/**
 * 扫码界面
 */
public class ScanSbActivity extends BaseActivity {

    /**
     * Looked up in initViewsAndEvents rather than bound by ButterKnife. The lifecycle methods
     * below all use it.
     */
    private QRCodeView mQRCodeView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_scan;
    }

    @Override
    protected void initViewsAndEvents() {

        mQRCodeView = (ZXingView) findViewById(R.id.zxing_view);

        // Switches to QR-code scanning and starts recognising frames at once.
        mQRCodeView.changeToScanQRCodeStyle();
        mQRCodeView.startSpot();
        // 识别二维码
        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // result 二维码解析后的 设备编号
                Log.e("扫描结果", "result:" + result);

                // Vibration gives feedback before the request is sent.
                vibrate(); // 震动

                showLoading();
                ScanRequestParam param = new ScanRequestParam();
                // The raw scanned text is sent unchanged as the device id.
                param.setId(result);

                ScanRequestObject object = new ScanRequestObject();
                object.setParam(param);

                httpTool.post(object, "http://203.0.113.10/souge_interface//eqApi/verificationEq", new HttpTool.HttpCallBack<ScanResponseObject>() {
                    @Override
                    public void onSuccess(ScanResponseObject object) {
                        hideLoading();

                        Bundle bundle = new Bundle();
                        // A state other than "1", "2" or "3" matches no case, so nothing is shown
                        // and the screen stays as it is.
                        switch (object.getData().getState()) {
                            case "1":       // 绑定
                                // 跳转 绑定设备界面
                                bundle.putString("sbResult", result);
                                go(BindSbActivity.class, bundle);
                                // Finishing after go removes the scanner from the back stack, so
                                // returning from the next screen does not land here.
                                finish();
                                break;
                            case "2":       // 解绑
                                bundle.putString("sbResult", result);
                                go(UnbindSbActivity.class, bundle);
                                finish();
                                break;
                            case "3":       // 该设备已绑定
                                showToast("该设备已绑定");
                                // No finish here, so the scanner stays open for another code.
                                break;
                        }
                    }

                    @Override
                    public void onError(String msg, String code) {
                        hideLoading();
                        // The server message is shown and the user stays on the scanner.
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // A camera failure only shows a toast; the screen stays open.
                showToast("打开相机错误！");
            }
        });
    }

    @OnClick(R.id.image_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible, the camera reopens, recognition resumes after a 1
        // ms delay and the scan frame is drawn.
        mQRCodeView.startCamera();
        mQRCodeView.startSpotDelay(1);
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before the base class stops, and it is reopened in onStart.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.stopCamera();
        super.onDestroy();
    }

    /**
     * 震动提示
     */
    @SuppressLint("MissingPermission")
    private void vibrate() {
        // Vibrates for 200 ms. The call needs the vibrate permission, whose lint check is
        // suppressed by the annotation on this method.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
