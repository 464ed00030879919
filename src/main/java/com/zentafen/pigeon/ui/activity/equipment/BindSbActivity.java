/*
 * Shows a scanned device number and lets the user enter a foot-band number, then posts both to the
 * bind endpoint. The device number arrives in the "sbResult" extra. It is shown in tvSbNumber and
 * sent as the request id. A TextWatcher keeps editLength in step with the input, so the click
 * handler can reject fewer than three characters before building a request. On success it posts a
 * BindEvent with code 1001 on the default EventBus and closes.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.BindEvent;
import com.zentafen.pigeon.utils.model.joggle.equipment.BindRequestObject;
import com.zentafen.pigeon.utils.model.joggle.equipment.BindRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定设备界面
 */
public class BindSbActivity extends BaseActivity {

    @Bind(R.id.edit_number)
    EditText editNumber;
    @Bind(R.id.tv_sb_number)
    TextView tvSbNumber;

    /**
     * Device number from the launching screen (ScanSbActivity puts it under "sbResult"). It is
     * used for display and as the request id.
     */
    private String sbResult;
    // edittext内容 长度
    private int editLength = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);

        // getString gives null when the key is absent, and the label then shows empty text.
        sbResult = extras.getString("sbResult");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_sb;
    }

    @Override
    protected void initViewsAndEvents() {

        tvSbNumber.setText(sbResult);

        editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated after every edit, so it equals the current length of the input whenever
                // onViewClicked reads it.
                editLength = s.length();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_bind)
    public void onViewClicked() {

        // 足环编号
        String edit_str = StringUtils.getEditString(editNumber);
        // Example: "ab" gives editLength 2 and only the toast; "abc" gives 3 and is sent as the
        // foot ring.
        if (editLength < 3) {
            showToast("请输入3-20位足环编号");
        } else {

            BindRequestParam param = new BindRequestParam();
            param.setId(sbResult);
            param.setFootRing(edit_str);

            BindRequestObject object = new BindRequestObject();
            object.setParam(param);

            httpTool.post(object, "http://203.0.113.10/souge_interface//eqApi/addEq", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject object) {
                    hideLoading();
                    showToast("绑定成功");
                    // Subscribers to BindEvent on the default bus receive code 1001 before this
                    // screen closes.
                    EventBus.getDefault().post(new BindEvent(1001));
                    finish();
                }

                @Override
                public void onError(String msg, String code) {
                    hideLoading();
                    // The server message is shown and the screen stays open, so the user can edit
                    // the number and tap again.
                    showToast(msg);

                }
            });
        }
    }
}
