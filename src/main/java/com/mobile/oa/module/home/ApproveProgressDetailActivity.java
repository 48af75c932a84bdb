/*
 * Shows one approval query result. initialize reads the ApproveProgressBean that
 * ApproveProgressActivity put in the intent, and parseData writes its fields as labeled lines into
 * a single text view.
 */
package com.mobile.oa.module.home;

import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.ApproveProgressBean;

public class ApproveProgressDetailActivity extends BaseActivity{
    @Bind(R.id.approve_tv_result)
    public TextView tvResult;
    public ApproveProgressBean bean;
    @Override
    protected void initialize() {
        setActivityTitle("审批状态查询结果");
        // The extra key must match the one the sender uses; a missing extra leaves bean null.
        bean = (ApproveProgressBean) getIntent().getSerializableExtra("extra_approve_result");
        parseData();
    }

    private void parseData() {
        // With no bean, the text view is left unchanged.
        if (bean != null){
            String s1 = "编号：" + bean.applyid + "\n";
            String s2 = "项目名称：" + bean.projectname + "\n";
            String s3 = "申报单位：" + bean.username + "\n";
            String s4 = "通讯地址：" + bean.company_address + "\n";
            String s5 = "联系人：" + bean.contactperson_name + "\n";
            String s6 = "联系电话：" + bean.contactperson_mobile + "\n";
            String s7 = "邮政编码：" + bean.company_zipcode + "\n";
            String s8 = "电子邮箱：" + bean.company_email + "\n";
            String s9 = "审批编号：" + bean.applyid + "\n";
            String s10 = "收费状况：" + bean.fee_state + "\n";
            String s11 = "受理时间：" + bean.verifytime + "\n";
            String s12 = "承诺时间：" + bean.endtime + "\n";
            String s13 = "审批进度：" + bean.estate + "\n";
            String s14 = "审批结果：" + bean.result + "\n";
            String s15 = "受理人：" + bean.verifier + "\n";
            String s16 = "联系电话：" + bean.telephone + "\n";
            // Lines are joined in this fixed order, each ending in a newline; a null field prints
            // as the text "null".
            tvResult.setText(s1+s2+s3+s4+s5+s6+s7+s8+s9+s10+s11+s12+s13+s14+s15+s16);
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_approve_progress_detail;
    }
}
