package com.mobile.oa.module.business;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.BusinessInfoBean;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.home.ServiceTabActivity;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.Node;
import com.mobile.oa.network.SOAPCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessFragment extends BaseFragment {

    @Bind(R.id.business_img_portrait)
    public ImageView imgPortrait;
    @Bind(R.id.business_tv_name)
    public TextView tvName;
    @Bind(R.id.end_img_badge)
    public ImageView endImgBadge;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initialize() {
        tvName.setText("您好，" + UserInfo.instance().username + "！");
        queryUnread();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.getInstance().displayImage(UserInfo.instance().headUrl, imgPortrait, Constants.options_round);
    }

    private void queryUnread() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        RequestBody body = Node.getParameter("ser:queryweiduxiaoxishuliang", params);
        Call<ResponseBody> call = ApiService.soap().queryEndUnread(body);
        call.enqueue(new SOAPCallBack<String>(String.class) {
            @Override
            public void onSuccess(String bean, Response<ResponseBody> response) {
                if (Integer.valueOf(bean) > 0) {
                    endImgBadge.setVisibility(View.VISIBLE);
                } else {
                    endImgBadge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    private void clearUnread() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        params.put("arg1", "true");
        RequestBody body = Node.getParameter("ser:queryduxiaobianzhuangtai", params);
        Call<ResponseBody> call = ApiService.soap().clearEndUnread(body);
        call.enqueue(new SOAPCallBack<String>(String.class) {
            @Override
            public void onSuccess(String bean, Response<ResponseBody> response) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    @OnClick({R.id.business_declare_online, R.id.business_draft, R.id.business_committed, R.id.business_doing,
            R.id.business_end, R.id.business_order, R.id.business_appraise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_declare_online://在线申报
                startActivity(new Intent(getActivity(), ServiceTabActivity.class).putExtra("extra_declare_online", true));
                break;
            case R.id.business_draft://草稿箱
                startActivity(new Intent(getActivity(), DraftListActivity.class));
                break;
            case R.id.business_committed://已提交
                startActivity(new Intent(getActivity(), CommittedActivity.class));
                break;
            case R.id.business_doing://办理中
                startActivity(new Intent(getActivity(), CommittedActivity.class).putExtra("extra_committed_doing", true));
                break;
            case R.id.business_end://已公示
                endImgBadge.setVisibility(View.GONE);
                clearUnread();
                startActivity(new Intent(getActivity(), EndTabActivity.class));
                break;
            case R.id.business_order://预约记录
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.business_appraise://预约评价
                startActivity(new Intent(getActivity(), AppraiseListActivity.class));
                break;
        }
    }

}
