/*
 * Evaluation form whose toCommit, called by the host activity, sends the trimmed text as feedback
 * once it has at least ten characters, and otherwise shows a one-button dialog. The request
 * carries the current user's id and name. Loading is shown before the request and dismissed in
 * both callbacks.
 */
package com.mobile.oa.module.home;

import android.widget.EditText;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.view.WMDialog;

import retrofit2.Call;

import utils.ToastUtils;

public class AppraiseEvaluateFragment extends BaseFragment {
    @Bind(R.id.et_appraise)
    public EditText editText;

    @Override
    protected void initialize() {
    }

    public void toCommit() {
        // Trimmed length decides, so nine visible characters still fail even when surrounded by
        // spaces.
        if (editText.getText().toString().trim().length() < 10) {
            final WMDialog dialog = new WMDialog(getActivity(), "提示", "请输入不少于10个字符");
            dialog.setItemStrings(new String[]{"确定"});
            dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            showLD();
            // The text is trimmed again here, so the sent value matches the one checked above.
            Call call = ApiService.instance().postFeedback(UserInfo.instance().userid, UserInfo.instance().username, editText.getText().toString().trim(), 4, "", "");
            call.enqueue(new CommonCallBack() {

                @Override
                public void onSuccess(Object bean, CommonResponse response) {
                    dismissLD();
                    ToastUtils.showText(response.msg);
                    // Closes the host screen after success; getActivity is null if the fragment is
                    // already detached.
                    if (getActivity() != null) getActivity().finish();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    dismissLD();
                    ToastUtils.showText("提交失败");
                }
            });
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_appraise;
    }
}
