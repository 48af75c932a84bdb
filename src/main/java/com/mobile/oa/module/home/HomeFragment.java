/*
 * Builds the home screen. initialize requests banner data asynchronously, and a non-empty reply
 * turns each item's thumb into a banner slide, sized from the screen width. Nine menu rows route
 * through onClick, each opening its own screen. Two of them, appraise and opinion, need the cached
 * login flag; when it is absent they start LoginActivity for a result, and onActivityResult
 * resumes the intended screen after a RESULT_OK login. The opinion row chooses between two
 * feedback screens by UserInfo's userclass.
 */
package com.mobile.oa.module.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.selledex.cache.core.CacheManager;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.BannerBean;
import com.mobile.oa.bean.CommonBanner;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.module.login.LoginActivity;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.view.BannerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.DeviceUtils;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.home_banner_view)
    public BannerView bannerView;

    @Override
    protected void initialize() {
        // The banner is requested once each time initialize runs; a failed request is not retried,
        // so the banner stays empty until the next initialize.
        toGetBanner();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_home;
    }
    private void toGetBanner() {
        // The call is a raw type, so the callback receives an untyped bean that onSuccess casts
        // itself.
        Call call = ApiService.instance().getBanner("1","188");
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                // The cast assumes the banner callback delivers a list of BannerBean; any other
                // payload type fails when parseData reads it.
                parseData((List<BannerBean>)bean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // An error is passed on as null, which parseData treats like an empty reply,
                // leaving the banner view as it was.
                parseData(null);
            }
        });
    }

    private void parseData(List<BannerBean> data) {
        // Null or empty data returns before the banner view is touched, so neither its height nor
        // its slides change.
        if(data == null || data.size() == 0)
            return;

        List<CommonBanner> banners = new ArrayList<>();

        // Only the thumb is copied into each slide; every other CommonBanner field keeps its
        // default value.
        for (BannerBean bean : data){
            CommonBanner commonBanner = new CommonBanner();
            commonBanner.slide_img = bean.thumb;
            banners.add(commonBanner);
        }
        // Keeps a 640:243 width-to-height ratio; multiplying before dividing limits rounding loss,
        // e.g. a width of 1080 gives 262440 / 640 = 410 after integer truncation.
        bannerView.setBannerHeight(DeviceUtils.getWidth() * 243/640);
        bannerView.setBanners(getActivity(),banners);
    }
    @OnClick({R.id.home_ll_notification, R.id.home_ll_service, R.id.home_ll_law, R.id.home_ll_approve_progress,
            R.id.home_ll_information, R.id.home_ll_phone,R.id.home_ll_appraise,R.id.home_ll_consult,R.id.home_ll_opinion})
    public void onClick(View view) {
        // Each listed id opens exactly one screen, and an id outside these cases falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.home_ll_notification:
                startActivity(new Intent(getActivity(), NotificationListActivity.class));
                break;
            case R.id.home_ll_service:
                startActivity(new Intent(getActivity(), ServiceTabActivity.class));
                break;
            case R.id.home_ll_law:
                startActivity(new Intent(getActivity(), LawListActivity.class));
                break;
            case R.id.home_ll_approve_progress:
                startActivity(new Intent(getActivity(), ApproveProgressActivity.class));
                break;
            case R.id.home_ll_information:
                startActivity(new Intent(getActivity(), InformationActivity.class));
                break;
            case R.id.home_ll_phone:
                startActivity(new Intent(getActivity(), PhoneListActivity.class));
                break;
            case R.id.home_ll_appraise:
                // The login flag defaults to false, so a missing cache entry counts as logged out.
                if(CacheManager.instance(Constants.userCacheOptions).get("login", false)) {
                    startActivity(new Intent(getActivity(), AppraiseActivity.class));
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // The request code records that the user wanted the appraise screen, so
                    // onActivityResult can open it once login succeeds.
                    startActivityForResult(intent, REQUEST_CODE_LOGIN_APPRAISE);
                }
                break;
            case R.id.home_ll_consult:
                startActivity(new Intent(getActivity(), ConsultListActivity.class));
                break;
            case R.id.home_ll_opinion:
                if(CacheManager.instance(Constants.userCacheOptions).get("login", false)){
                    // userclass "0" or "1" opens FeedbackDetailActivity and any other value opens
                    // FeedbackGovActivity. equals is called on userclass, so it must be non-null
                    // once logged in. The same rule is repeated in onActivityResult, and both
                    // copies must change together.
                    if(UserInfo.instance().userclass.equals("0") || UserInfo.instance().userclass.equals("1")){
                        startActivity(new Intent(getActivity(), FeedbackDetailActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(), FeedbackGovActivity.class));
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN_SUGGEST);
                }
                break;
        }
    }

    /**
     * Two distinct codes let onActivityResult tell which pending action the login screen was
     * started for.
     */
    private static final int REQUEST_CODE_LOGIN_APPRAISE = 0x0001;
    private static final int REQUEST_CODE_LOGIN_SUGGEST = 0x0002;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled login, drops the pending navigation
        // and leaves the user on the home screen.
        if( resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_CODE_LOGIN_APPRAISE){
                startActivity(new Intent(getActivity(), AppraiseActivity.class));
            }
            if(requestCode == REQUEST_CODE_LOGIN_SUGGEST){
                // Applies the same userclass split as onClick, this time reading the user data
                // after the login that just finished.
                if(UserInfo.instance().userclass.equals("0") || UserInfo.instance().userclass.equals("1")){
                    startActivity(new Intent(getActivity(), FeedbackDetailActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), FeedbackGovActivity.class));
                }
            }
        }
    }
}
