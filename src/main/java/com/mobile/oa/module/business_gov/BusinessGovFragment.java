package com.mobile.oa.module.business_gov;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.BusinessInfoBean;
import com.mobile.oa.bean.UserInfo;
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

import utils.LogUtil;

/**
 * Home screen of the business module; which entries show depends on UserInfo.userclass.
 */
public class BusinessGovFragment extends BaseFragment {

    @Bind(R.id.img_portrait)
    public ImageView imgPortrait;
    @Bind(R.id.tv_nike_name)
    public TextView tvNikeName;
    @Bind(R.id.warning_img_badge)
    public ImageView imgBadge; // 预警未读标记
    @Bind(R.id.business_gov_account)
    public RelativeLayout rlAccountCheck;
    @Bind(R.id.business_gov_monitor)
    public RelativeLayout rlMonitor;
    @Bind(R.id.business_gov_warning)
    public RelativeLayout rlWarning;
    @Bind(R.id.business_gov_statistics)
    public RelativeLayout rlStatistics;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_business_gov;
    }

    @Override
    protected void initialize() {
        tvNikeName.setText("您好，" + UserInfo.instance().username);

        // Classes "3" and "4" have no account check entry.
        if (UserInfo.instance().userclass.equals("3")
                || UserInfo.instance().userclass.equals("4")) {
            rlAccountCheck.setVisibility(View.GONE);
        }

        // Class "2" sees neither monitoring, warnings nor statistics.
        if (UserInfo.instance().userclass.equals("2")) {
            rlMonitor.setVisibility(View.GONE);
            rlWarning.setVisibility(View.GONE);
            rlStatistics.setVisibility(View.GONE);
        }

        // Class "5" keeps warnings but not monitoring or statistics.
        if (UserInfo.instance().userclass.equals("5")) {
            rlMonitor.setVisibility(View.GONE);
            rlStatistics.setVisibility(View.GONE);
        }

        // Checked once when the view is set up; the badge is not refreshed on resume.
        queryUnread();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loaded on every resume so a changed avatar appears after returning; an empty URL leaves
        // the current image.
        String ImgUrl = UserInfo.instance().headUrl;
        if (!TextUtils.isEmpty(ImgUrl)) {
            ImageLoader.getInstance().displayImage(ImgUrl, imgPortrait, Constants.options_round);
        }
    }

    /**
     * 获取预警信息是否未读
     */
    private void queryUnread() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        RequestBody body = Node.getParameter("ser:querynewyujing", params);
        Call<ResponseBody> call = ApiService.soap().queryEndUnread(body);
        call.enqueue(new SOAPCallBack<Object>(String.class) {

            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
                String value = (String) bean;
                // Boolean.valueOf is true only for "true" ignoring case; any other reply,
                // including null, hides the badge.
                boolean hasUnread = Boolean.valueOf(value);
                imgBadge.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Failures are logged only, so the badge keeps its layout state.
                LogUtil.d("BusinessGovFragment", errorMessage);
            }
        });
    }

    /**
     * 清空预警信息是否未读
     */
    private void clearUnread() {
        Map<String, String> params = new HashMap<>();
        params.put("arg0", UserInfo.instance().account);
        // Tells the service the warnings are read; the reply and errors are ignored.
        params.put("arg1", "true");
        RequestBody body = Node.getParameter("ser:querynewyujing2", params);
        Call<ResponseBody> call = ApiService.soap().clearEndUnread(body);
        call.enqueue(new SOAPCallBack<Object>(BusinessInfoBean.class) {

            @Override
            public void onSuccess(Object bean, Response<ResponseBody> response) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    @OnClick({R.id.business_gov_account, R.id.business_gov_monitor, R.id.business_gov_warning
            , R.id.business_gov_statistics, R.id.business_gov_item_doing, R.id.business_gov_approve
            , R.id.business_gov_item_to_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_gov_account:
                startActivity(new Intent(getActivity(), AccountCheckActivity.class));
                break;
            case R.id.business_gov_monitor:
                startActivity(new Intent(getActivity(), MonitorActivity.class));
                break;
            case R.id.business_gov_warning:
                // The badge is hidden locally before the server is told, so it disappears even if
                // clearUnread fails.
                imgBadge.setVisibility(View.GONE);
                clearUnread();
                startActivity(new Intent(getActivity(), WarningInfoActivity.class));
                break;
            case R.id.business_gov_statistics:
                startActivity(new Intent(getActivity(), StatisticsActivity.class));
                break;
            case R.id.business_gov_item_doing:
                startActivity(new Intent(getActivity(), GovDoingActivity.class));
                break;
            case R.id.business_gov_approve:
                startActivity(new Intent(getActivity(), ApproveOnlineActivity.class));
                break;
            case R.id.business_gov_item_to_receive:
                startActivity(new Intent(getActivity(), GovToReceiveActivity.class));
                break;
        }
    }
}
