/*
 * Query screen for an application's approval progress. The user types or scans an application
 * number, enters a password and taps search. toGetData sends both to a SOAP service and then
 * either shows the message the reply carries or opens ApproveProgressDetailActivity with the reply
 * parsed into an ApproveProgressBean. Scanning runs through startActivityForResult, and
 * onActivityResult writes the scanned text into the number field.
 */
package com.mobile.oa.module.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ApproveProgressBean;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import utils.ToastUtils;

public class ApproveProgressActivity extends BaseActivity {
    /**
     * Request code that ties a scan result back to this screen in onActivityResult.
     */
    public static final int REQUEST_CODE_QRCODE = 1;
    @Bind(R.id.approve_ll_qrcode)
    public LinearLayout llQRCode;
    @Bind(R.id.approve_et_number)
    public EditText etNumber;
    @Bind(R.id.approve_et_password)
    public EditText etPassword;
    @Bind(R.id.approve_tv_search)
    public TextView tvSearch;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.home_area_item_approve);
        llQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQRCode();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                toGetData();
            }
        });
    }

    private void toGetData() {
        showLD();
        Map<String, String> param = new HashMap<>();
        // Inputs are trimmed but not checked, so empty values are still sent.
        param.put("arg0", etNumber.getText().toString().trim());//申报编号
        param.put("arg1", etPassword.getText().toString().trim());//申报密码
        Call<ResponseBody> call = ApiService.soap().getApproveProgress(Node.getParameter("ser:queryjinduchaxun", param));
        call.enqueue(new SOAPCallBack<String>(String.class) {
            @Override
            public void onSuccess(String bean, Response<ResponseBody> response) {
                // A non-empty "msg" field in the reply is treated as a notice to show; only a
                // reply without it is opened as a result.
                String msg = JSON.parseObject(bean).getString("msg");
                if (!TextUtils.isEmpty(msg)){
                    ToastUtils.showText(msg);
                }else {
                    // The reply is parsed a second time, into the bean passed as a Serializable
                    // extra under the key the detail screen reads.
                    startActivity(new Intent(ApproveProgressActivity.this,ApproveProgressDetailActivity.class).putExtra("extra_approve_result", (Serializable)JSON.parseObject(bean, ApproveProgressBean.class)));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call<ResponseBody> call) {
                super.onComplete(call);
                dismissLD();
            }

        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_approve_progress;
    }

    private void startQRCode() {
        try {
            // If no app handles this custom-scheme intent, the exception is caught and printed,
            // and the user sees nothing happen.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("selledex://open_qrcode?mode=normal")), REQUEST_CODE_QRCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the scan request writes the scanned text into the number field;
        // other results are ignored.
        if (requestCode == REQUEST_CODE_QRCODE && resultCode == RESULT_OK) {
            etNumber.setText(data.getStringExtra("scan_result"));
        }
    }
}
