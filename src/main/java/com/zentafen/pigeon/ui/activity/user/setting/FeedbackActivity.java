/*
 * Feedback screen where the user types a suggestion and a counter shows its current length against
 * 100. Tapping the upload view posts the text through BaseActivity's httpTool. BaseActivity also
 * supplies the layout hook, initViewsAndEvents, toasts and the loading indicator. editContent and
 * tvEditNumber are filled by ButterKnife.bind in onCreate. A successful post closes the screen,
 * while an error leaves it open with the message shown.
 */
package com.zentafen.pigeon.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.user.feedback.AddFeedbackRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.feedback.AddFeedbackRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.tv_edit_number)
    TextView tvEditNumber;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter is rewritten after every edit, so 37 characters shows "37/100". This
                // text only reports the length, and the limit itself is not checked in this class.
                tvEditNumber.setText(s.length() + "/100");
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_upload)
    public void onViewClicked() {
        String content = StringUtils.getEditString(editContent);
        // Empty input shows a prompt toast and sends no request.
        if (StringUtils.isEmpty(content)) {
            showToast("请先提供您的建议~");
        } else {
            // The loading indicator goes up before the request, and both callbacks take it down
            // again.
            showLoading();
            AddFeedbackRequestParam param = new AddFeedbackRequestParam();
            param.setContent(content);
            // The request body is the content wrapped in a param object, which in turn sits inside
            // the request object.
            AddFeedbackRequestObject object = new AddFeedbackRequestObject();
            object.setParam(param);
            httpTool.post(object, "http://203.0.113.10/souge_interface//myApi/addSysProposal", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(final BaseResponseObject object) {
                    hideLoading();
                    showToast("已提交");
                    // The screen closes only after the server accepts the feedback.
                    finish();
                }

                @Override
                public void onError(String msg, final String code) {
                    hideLoading();
                    // On failure the error message is shown as a toast and the typed text stays in
                    // place, so the user can tap upload again.
                    showToast(msg);
                }
            });
        }
    }
}
