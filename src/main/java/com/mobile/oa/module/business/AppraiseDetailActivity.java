package com.mobile.oa.module.business;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.bean.AppraiseItemBean;
import com.mobile.oa.bean.UpdateBean;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.view.CommonRatingBar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import utils.ToastUtils;

public class AppraiseDetailActivity extends BaseActivity {

    @Bind(R.id.appraise_tv_number)
    public TextView tvNumber;
    @Bind(R.id.appraise_tv_name)
    public TextView tvName;
    @Bind(R.id.appraise_tv_type)
    public TextView tvType;
    @Bind(R.id.appraise_rating)
    public CommonRatingBar ratingBar;
    @Bind(R.id.appraise_tv_commit)
    public TextView tvCommit;
    @Bind(R.id.appraise_describe)
    public TextView tvDescribe;

    private AppraiseItemBean appraiseItemBean;
    private boolean writeable;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_appraise_detail;
    }

    @Override
    protected void initialize() {
        setActivityTitle("评价");
        appraiseItemBean = (AppraiseItemBean) getIntent().getSerializableExtra("extra_appraise_detail");
        writeable = (Boolean) getIntent().getSerializableExtra("extra_appraise_detail_write");
        if (appraiseItemBean != null) {
            tvNumber.setText("预约编号：" + appraiseItemBean.infoname.substring(appraiseItemBean.infoname.indexOf("-") + 1));
            tvName.setText("窗口名称：" + appraiseItemBean.windowname);
            if ("0".equals(appraiseItemBean.grade)) {
                tvType.setText("状态：已办理");
            } else {
                tvType.setText("状态：已评价");
            }
            ratingBar.setOnRatingBarChangeListener(new CommonRatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(int ratingCount, String tag) {
                    if (ratingCount == 0) {
                        tvDescribe.setText("不满意");
                    }
                    if (ratingCount > 0 && ratingCount < 4) {
                        tvDescribe.setText("基本满意");
                    }
                    if (ratingCount == 4) {
                        tvDescribe.setText("非常满意");
                    }
                }
            });
            ratingBar.setRating(Float.valueOf(appraiseItemBean.grade));
            ratingBar.setClickable(writeable);
            if (!writeable) {
                tvCommit.setTextColor(Color.parseColor("#74869C"));
            }
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (writeable) {
                        commitAppraise();
                    }
                }
            });
        }
    }

    private void commitAppraise() {
        if (appraiseItemBean != null) {
            showLD();
            Call call = ApiService.instance().commitAppraise(appraiseItemBean.id, ratingBar.getRatingStars());
            call.enqueue(new CommonCallBack() {
                @Override
                public void onSuccess(Object bean, CommonResponse response) {
                    ToastUtils.showText(response.msg);
                    EventBus.getDefault().post(new UpdateBean());
                    finish();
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
    }

}
