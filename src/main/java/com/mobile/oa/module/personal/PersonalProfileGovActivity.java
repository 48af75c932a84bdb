/*
 * Read-only profile screen. initialize sets the title and shows the cached user name from UserInfo
 * without any network request, and the change-password row opens ChangePasswordActivity.
 */
package com.mobile.oa.module.personal;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.UserInfo;

/**
 * 类描述：个人中心-个人信息设置
 * <p>
 */
public class PersonalProfileGovActivity extends BaseActivity {

    @Bind(R.id.profile_rl_change_password)
    public RelativeLayout rlChangePassword;
    @Bind(R.id.profile_tv_user_name)
    public TextView tvUserName;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_title_profile);
        tvUserName.setText(UserInfo.instance().username);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_personal_profile_gov;
    }

    /**
     * Only the change-password id is wired to this handler, so the default branch is not reached
     * through the bindings shown.
     */
    @OnClick(R.id.profile_rl_change_password)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_rl_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            default:
                break;
        }
    }

}
