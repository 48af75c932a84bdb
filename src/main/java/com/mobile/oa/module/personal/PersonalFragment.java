/*
 * Personal page fragment. initialize shows the user's name, starts a background task that measures
 * the image loader's disk cache, and asks the server for the latest version. The version reply
 * sets hasNewVersion, downloadUrl and the badge. onResume reloads the portrait each time the page
 * is shown. onClick dispatches each tap by view id: to the profile, push, favourites and share
 * screens, to the update link, to a cache-clear dialog, or to the logout and switch-account
 * dialogs, both of which end in logoutConfirm.
 */
package com.mobile.oa.module.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selledex.cache.core.CacheManager;
import com.mobile.oa.MainActivity;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseFragment;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.UserInfo;
import com.mobile.oa.bean.VersionBean;
import com.mobile.oa.module.login.LoginActivity;
import com.mobile.oa.module.personal.dialog.DialogForWXShare;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.network.CommonCallBack;
import com.mobile.oa.network.CommonResponse;
import com.mobile.oa.push.JpushManager;
import com.mobile.oa.utils.VersionUtil;
import com.mobile.oa.view.WMDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import retrofit2.Call;

import utils.AppInfoUtil;
import utils.ToastUtils;

public class PersonalFragment extends BaseFragment {
    @Bind(R.id.personal_tv_information)
    public TextView tvInfomation;
    @Bind(R.id.personal_tv_custom_push)
    public TextView tvCustomPush;
    @Bind(R.id.personal_tv_username)
    public TextView tvUserName;
    @Bind(R.id.personal_tv_cache_size)
    public TextView tvCacheSize;
    @Bind(R.id.personal_img_portrait)
    public ImageView imgPortrait;
    @Bind(R.id.personal_new_version_badge)
    public ImageView imgNewVersionBadge;

    /**
     * hasNewVersion stays false until a version reply is treated as a newer build; downloadUrl is
     * only set in that case.
     */
    private boolean hasNewVersion;
    private String downloadUrl;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initialize() {
        tvUserName.setText(UserInfo.instance().name);
        new CalCacheSizeTask().execute();
        toGetNewVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        String headUrl = UserInfo.instance().headUrl;
        // An empty head URL leaves whatever image the layout already shows.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().displayImage(headUrl, imgPortrait, Constants.options_round);
        }
    }

    private void toGetNewVersion() {
        // Failures are ignored, so the badge keeps its layout visibility and hasNewVersion stays
        // false.
        Call call = ApiService.instance().getNewVersion("1", "200");
        call.enqueue(new CommonCallBack() {
            @Override
            public void onSuccess(Object bean, CommonResponse response) {
                VersionBean versionBean = (VersionBean) bean;
                parseVersion(versionBean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {}
        });
    }

    private void parseVersion(VersionBean versionBean) {
        // compareVersion is given the server's keywords field first and the installed version name
        // second. A true result is treated as a newer build, and the thumb field is then taken as
        // the download link.
        if (VersionUtil.compareVersion(versionBean.keywords, AppInfoUtil.getVersionName())) {
            hasNewVersion = true;
            imgNewVersionBadge.setVisibility(View.VISIBLE);
            downloadUrl = versionBean.thumb;
        } else {
            hasNewVersion = false;
            imgNewVersionBadge.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.personal_rl_switch, R.id.personal_rl_new_version, R.id.personal_rl_logout, R.id.personal_rl_clear_cache, R.id.personal_tv_information, R.id.personal_tv_custom_push, R.id.personal_rl_save, R.id.personal_rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_tv_information:
                // User classes "0" and "1" open PersonalProfileActivity; any other value opens
                // PersonalProfileGovActivity.
                if (UserInfo.instance().userclass.equals("0") || UserInfo.instance().userclass.equals("1")) {
                    startActivity(new Intent(getActivity(), PersonalProfileActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PersonalProfileGovActivity.class));
                }
                break;
            case R.id.personal_tv_custom_push:
                startActivity(new Intent(getActivity(), PersonalPushActivity.class));
                break;
            case R.id.personal_rl_logout:
                logout();
                break;
            case R.id.personal_rl_clear_cache:
                showDialogForClearCache();
                break;
            case R.id.personal_rl_new_version:
                // Before the version reply arrives, or after it failed, this branch reports the
                // app as up to date.
                if (!hasNewVersion) {
                    ToastUtils.showText("已经是最新版本");
                } else {
                    // Any exception from parsing downloadUrl or from finding an app to open it is
                    // logged, and the tap does nothing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.personal_rl_save:
                startActivity(new Intent(getActivity(), CollectListActivity.class));
                break;
            case R.id.personal_rl_share:
                new DialogForWXShare(getActivity()).show();
                break;
            case R.id.personal_rl_switch:
                switchAccount();
                break;
            default:
                break;
        }
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("益农e审");
        oks.setText(Constants.serverRoot + "static/app/index.html");
        oks.setUrl(Constants.serverRoot + "static/app/index.html");
        oks.show(getActivity());
    }

    /**
     * Switching account and logging out differ only in the dialog texts; both clear the session
     * through logoutConfirm and land on the login screen.
     */
    private void switchAccount() {
        final WMDialog dialog = new WMDialog(getActivity(), "提示", "切换账号");
        dialog.setItemStrings(new String[]{"确认", "取消"});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    logoutConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void logout() {
        final WMDialog dialog = new WMDialog(getActivity(), "提示", "退出登录");
        dialog.setItemStrings(new String[]{"确认退出", "取消"});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    logoutConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void logoutConfirm() {
        // The user-scoped cache entries and the in-memory UserInfo are cleared first, and then the
        // JPush alias and tags set for the old user are removed.
        CacheManager.instance(Constants.userCacheOptions).clear().apply();
        UserInfo.clear();

        JpushManager.deleteAlias();
        JpushManager.cleanTags();

        // finish only marks the host activity for closing, so getActivity still gives a context
        // for the next two calls. LoginActivity is started last so that it opens above the new
        // MainActivity.
        getActivity().finish();
        // 回到主界面并打开登录页
        startActivity(new Intent(getActivity(), MainActivity.class));
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void showDialogForClearCache() {
        final WMDialog dialog = new WMDialog(getActivity(), "提示", "确定要清除缓存？");
        dialog.setItemStrings(new String[]{"确定", "取消"});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    new ClearCacheTask().execute();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * getCacheSize adds up the lengths of the files directly inside the image disk cache
     * directory, without descending into subfolders, and converts bytes to megabytes; for example,
     * 3,145,728 bytes gives 3.0. A null directory or an unreadable listing gives 0.
     */
    private float getCacheSize() {
        float cacheSize = 0;
        long totalSize = 0;
        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        if (cacheDir != null) {
            File[] files = cacheDir.listFiles();
            if (files == null) {
                return 0;
            }
            for (File file : files) {
                totalSize += file.length();
            }

            // Casting before dividing keeps the fraction, so 1,572,864 bytes gives 1.5 rather than
            // 1.
            cacheSize = (float) totalSize / 1024 / 1024;
        }
        return cacheSize;
    }

    private void updateCacheUI(float cacheSize) {
        try {
            // %.2f rounds to two decimals, so 1.5 shows as 1.50MB. Any exception while setting the
            // text is only logged.
            tvCacheSize.setText(String.format("%.2f", cacheSize) + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CalCacheSizeTask measures the cache on a background thread and writes the label back on the
     * main thread in onPostExecute; its onPreExecute does nothing.
     */
    private class CalCacheSizeTask extends AsyncTask<Void, Integer, Float> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Float doInBackground(Void... voids) {
            return getCacheSize();
        }

        @Override
        protected void onPostExecute(Float result) {
            updateCacheUI(result);
        }
    }


    /**
     * ClearCacheTask shows the loading indicator, clears the image loader's disk cache off the
     * main thread, and then measures again so the label shows what is left. It hides the indicator
     * after the success toast.
     */
    private class ClearCacheTask extends AsyncTask<Void, Integer, Float> {

        @Override
        protected void onPreExecute() {
            showLD();
        }

        @Override
        protected Float doInBackground(Void... voids) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.clearDiskCache();
            return getCacheSize();
        }

        @Override
        protected void onPostExecute(Float result) {
            updateCacheUI(result);
            ToastUtils.showToast("清除缓存成功");
            dismissLD();
        }
    }
}
