/*
 * Collects a feedback form and posts it with the current user's id and name. The form holds the
 * content, a category chosen by radio button, a name and a phone number. The radio listener keeps
 * type in step with the checked button, and initialize checks the business button so a category is
 * already set before the first submit. On submit, trimmed content shorter than ten characters
 * opens a dialog instead of sending. Success toasts the server message and closes the screen;
 * failure toasts and stays, so the user can retry.
 */
package com.mobile.oa.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.view.WMDialog;

import retrofit2.Call;

import utils.ToastUtils;

public class FeedbackDetailActivity extends BaseActivity {
    @Bind(R.id.feedback_tv_commit)
    public TextView tvCommit;

    @Bind(R.id.feedback_et_content)
    public EditText etContent;

    @Bind(R.id.radio_group)
    public RadioGroup radioGroup;

    @Bind(R.id.et_name)
    public EditText etName;

    @Bind(R.id.et_phone_number)
    public EditText etPhoneNumber;

    /**
     * Category sent with the feedback: 1 business, 2 opinion, 3 other. It keeps its last value if
     * some other id is checked.
     */
    private int type;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.home_feedback_title);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUpload();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button_business) {
                    type = 1;
                } else if (checkedId == R.id.radio_button_opinion) {
                    type = 2;
                } else if (checkedId == R.id.radio_button_other) {
                    type = 3;
                }
            }
        });
        // check() fires the listener just set above, which sets type to 1; without this call type
        // would be sent as 0.
        radioGroup.check(R.id.radio_button_business);
    }

    private void toUpload() {
        // Length is counted after trimming: a field of five spaces plus "abc" counts 3 and is
        // refused.
        if (etContent.getText().toString().trim().length() < 10) {
            final WMDialog dialog = new WMDialog(this, "提示", "请输入不少于10个字符");
            dialog.setItemStrings(new String[]{"确定"});
            // The dialog's only button just dismisses it, leaving the typed text in place.
            dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }

        showLD();
        // Name and phone are trimmed but not checked, so they may be sent as empty strings.
        Call call = ApiService.instance().postFeedback(UserInfo.instance().userid,
                UserInfo.instance().username, etContent.getText().toString().trim(), type, etName.getText().toString().trim(),
                etPhoneNumber.getText().toString().trim()
        );
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                dismissLD();
                ToastUtils.showText(response.msg);
                FeedbackDetailActivity.this.finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLD();
                ToastUtils.showText("提交失败");
            }
        });
    }


    @Override
    protected int loadLayoutId() {
        return R.layout.activity_feedback_detail;
    }
}
