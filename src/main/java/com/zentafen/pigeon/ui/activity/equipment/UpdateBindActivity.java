/*
 * Edits the footRing value of the record named by id; both values arrive as extras, and the
 * current footRing is placed in editNumber. On tv_upload, the typed text is checked and then
 * posted to the server. A successful post shows a toast, posts a BindEvent on EventBus so that
 * subscribers can react, and closes the screen.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.BindEvent;
import com.zentafen.pigeon.utils.model.joggle.equipment.UpdateBindRequestObject;
import com.zentafen.pigeon.utils.model.joggle.equipment.UpdateBindRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;

import org.greenrobot.eventbus.EventBus;

public class UpdateBindActivity extends BaseActivity {


    @Bind(R.id.edit_number)
    EditText editNumber;

    /**
     * id names the record to update; footRing keeps the value from before editing so an unchanged
     * entry can be detected.
     */
    private String id;
    private String footRing;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_bind;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        id = extras.getString("id");
        footRing = extras.getString("footRing");

    }

    @Override
    protected void initViewsAndEvents() {
        editNumber.setText(footRing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        // This local shadows the field, so this.footRing below is the value from before editing.
        String footRing = StringUtils.getEditString(editNumber);
        // Empty input is rejected first and unchanged input second, and only then is a request
        // sent; for example, if the starting value "A123" is submitted as "A123", a toast is shown
        // and nothing is posted.
        if (StringUtils.isEmpty(footRing)){
            showToast("请输入足环号码");
        }else if (footRing.equals(this.footRing)){
            showToast("您还没有修改足环号码哦~");
        }else{
            showLoading();

            UpdateBindRequestParam updateBindRequestParam = new UpdateBindRequestParam();
            updateBindRequestParam.setFootRing(footRing);
            updateBindRequestParam.setId(id);

            UpdateBindRequestObject updateBindRequestObject = new UpdateBindRequestObject();
            updateBindRequestObject.setParam(updateBindRequestParam);

            httpTool.post(updateBindRequestObject, "http://203.0.113.10/souge_interface//eqApi/updateEq", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject data) {
                    hideLoading();
                    showToast("修改成功");
                    // tell listeners the binding has changed
                    EventBus.getDefault().post(new BindEvent(1001));
                    // The screen closes only on success; on error it stays open so the user can
                    // correct the number and try again.
                    finish();
                }

                @Override
                public void onError(String msg, String code) {
                    hideLoading();
                    showToast(msg);
                }
            });
        }
    }
}
