/*
 * Shows a suggestion's title, taken from the intent extra, in tvTitle. It makes no request and
 * reads no other extras.
 */
package com.mobile.oa.module.home;

import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

public class FeedbackGovDetailActivity extends BaseActivity {
    @Bind(R.id.feedback_tv_title)
    public TextView tvTitle;

    @Bind(R.id.feedback_tv_content)
    public TextView tvContent;

    @Override
    protected void initialize() {
        setActivityTitle("意见建议详情");
        tvTitle.setText(getIntent().getStringExtra("extra_feedback_gov_title"));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_feedback_gov_detail;
    }


}
