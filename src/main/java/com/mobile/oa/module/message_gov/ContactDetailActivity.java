/*
 * Shows one contact's details, fetched by the contact id from the launching intent, and offers
 * call, text and chat actions for that contact. initialize builds the portrait loading options and
 * starts the request. The success callback stores the first element of the returned list in
 * contactDetailBean, and parseData copies it into the views. onClick reads that same field, so the
 * call and text actions do nothing until the details arrive. The chat action opens
 * ChatDetailActivity with whatever name is currently shown.
 */
package com.mobile.oa.module.message_gov;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ContactDetailBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import retrofit2.Call;

import utils.ToastUtils;

/**
 * @desc: 联系人详情
 */

public class ContactDetailActivity extends BaseActivity {
    @Bind(R.id.img_portrait)    public ImageView imgPortrait;
    @Bind(R.id.tv_name)         public TextView  tvName;
    @Bind(R.id.tv_phone)        public TextView  tvPhone;
    @Bind(R.id.tv_department)   public TextView  tvDepartment;
    @Bind(R.id.tv_email)        public TextView  tvEmail;

    private String contactId;
    public DisplayImageOptions options;
    public ContactDetailBean contactDetailBean;

    @Override
    protected void initialize() {
        setActivityTitle("详细资料");

        this.contactId = getIntent().getStringExtra("extra_contact_id");

        // Portraits are cached in memory and on disk and decoded as RGB_565, which uses two bytes
        // per pixel instead of four; a missing URL or a failed load shows the default portrait.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(getResources().getDrawable(R.drawable.ic_chat_portrait_default))
                .showImageForEmptyUri(getResources().getDrawable(R.drawable.ic_chat_portrait_default))
                .build();

        toGetData();
    }

    /**
     * 获取联系人详情
     */
    private void toGetData() {
        // onComplete dismisses the loading indicator started here.
        showLD();

        Call call = ApiService.instance().getContactDetail(contactId);
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The response is cast to a list, and only its first contact is kept.
                contactDetailBean = ((List<ContactDetailBean>) bean).get(0);
                parseData();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showText(errorMessage);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                dismissLD();
            }
        });
    }

    /**
     * 解析数据
     */
    private void parseData() {
        // The views keep their layout text until a contact has been stored.
        if (contactDetailBean != null) {
            ImageLoader.getInstance().displayImage(contactDetailBean.head_url, imgPortrait, options);
            tvName.setText(contactDetailBean.realname);
            tvPhone.setText(contactDetailBean.telnum);
            tvDepartment.setText(contactDetailBean.deptname);
            tvEmail.setText(contactDetailBean.email);
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_contact_detail;
    }

    @OnClick({R.id.btn_call_phone, R.id.tv_chat, R.id.btn_send_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call_phone:
                if (contactDetailBean != null) {
                    // ACTION_CALL places the call without first showing the dialer, which on
                    // Android needs the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactDetailBean.telnum));
                    startActivity(intent);
                }
                break;
            case R.id.tv_chat:
                // The chat screen gets this contact as receiver and the logged-in user as sender
                // but no chat id, so it skips clearing a badge. The name comes from tvName, which
                // still holds its layout text if the details have not loaded.
                Intent intent = new Intent(ContactDetailActivity.this, ChatDetailActivity.class)
                        .putExtra("extra_toer_id", contactId)
                        .putExtra("extra_toer_name", tvName.getText().toString())
                        .putExtra("extra_fromer_id", UserInfo.instance().id);
                startActivity(intent);
                break;
            case R.id.btn_send_message:
                // Ignored until the details have loaded, as for the call button.
                if (contactDetailBean == null) break;
                // startActivity throws when no app handles the smsto URI; the catch turns that
                // into a toast instead of a crash.
                try {
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:" + contactDetailBean.telnum));
                    startActivity(smsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showText("此设备不支持发送短信");
                }
                break;
        }
    }
}
