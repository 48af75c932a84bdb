/*
 * Lets the user turn five push-notification categories on and off. initialize restores each toggle
 * from the user cache, where a missing value defaults to on, and then attaches a listener to each
 * one. Each listener saves the new state under its cache key, reads the stored category JSON under
 * the matching "_tag" key and passes it to changeStatus. changeStatus reports the new status to
 * the server for that category's hsid. On a successful reply it adds or removes the category's
 * JPush tag, so the device subscription follows the toggle.
 */
package com.mobile.oa.module.personal;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selledex.cache.core.CacheManager;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.InitJpushServiceBean;
import com.mobile.oa.network.ApiService;
import com.mobile.oa.push.JpushManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：个人中心-通知消息
 * <p>
 */
public class PersonalPushActivity extends BaseActivity {

    @Bind(R.id.tb_noti)
    public ToggleButton tbNoti;
    @Bind(R.id.tb_new_message)
    public ToggleButton tbNewMessage;
    @Bind(R.id.tb_law_update)
    public ToggleButton tbLawUpdate;
    @Bind(R.id.tb_service)
    public ToggleButton tbService;
    @Bind(R.id.tb_info)
    public ToggleButton tbInfo;

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_title_push);
        // The states are restored before any listener is attached, so these setChecked calls
        // neither write the cache nor reach the server.
        tbNoti.setChecked(CacheManager.instance(Constants.userCacheOptions).get("cache_push_noti", true));
        tbNewMessage.setChecked(CacheManager.instance(Constants.userCacheOptions).get("cache_push_new_message", true));
        tbLawUpdate.setChecked(CacheManager.instance(Constants.userCacheOptions).get("cache_push_law", true));
        tbService.setChecked(CacheManager.instance(Constants.userCacheOptions).get("cache_push_service", true));
        tbInfo.setChecked(CacheManager.instance(Constants.userCacheOptions).get("cache_push_info", true));

        // Every listener follows the same steps, pairing a key "cache_push_X" with its category
        // JSON under "cache_push_X_tag".
        tbNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The local state is saved before the server call and whatever its result. A
                // failed request therefore leaves the toggle and cache on the new value while the
                // push tag stays as it was.
                CacheManager.instance(Constants.userCacheOptions).put("cache_push_noti", isChecked).apply();
                // The default "{}" means no category has been stored for this toggle, and
                // changeStatus then skips the request.
                String noti = CacheManager.instance(Constants.userCacheOptions).get("cache_push_noti_tag", "{}");
                changeStatus(noti, isChecked);
            }
        });
        tbNewMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CacheManager.instance(Constants.userCacheOptions).put("cache_push_new_message", isChecked).apply();
                String msg = CacheManager.instance(Constants.userCacheOptions).get("cache_push_new_message_tag", "{}");
                changeStatus(msg, isChecked);
            }
        });
        tbLawUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CacheManager.instance(Constants.userCacheOptions).put("cache_push_law", isChecked).apply();
                String law = CacheManager.instance(Constants.userCacheOptions).get("cache_push_law_tag", "{}");
                changeStatus(law, isChecked);
            }
        });
        tbService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CacheManager.instance(Constants.userCacheOptions).put("cache_push_service", isChecked).apply();
                String service = CacheManager.instance(Constants.userCacheOptions).get("cache_push_service_tag", "{}");
                changeStatus(service, isChecked);
            }
        });
        tbInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CacheManager.instance(Constants.userCacheOptions).put("cache_push_info", isChecked).apply();
                String info = CacheManager.instance(Constants.userCacheOptions).get("cache_push_info_tag", "{}");
                changeStatus(info, isChecked);
            }
        });

    }

    /**
     * The cache argument is the JSON form of an InitJpushServiceBean; its hsid identifies the
     * status record on the server and its categoryid names the push tag.
     */
    private void changeStatus(String cache, final boolean isChecked) {
        // An empty string or the default empty object (nothing stored) skips the call.
        if (!TextUtils.isEmpty(cache) && !"{}".equals(cache)) {
            final InitJpushServiceBean bean = JSON.parseObject(cache, InitJpushServiceBean.class);
            showLD();
            // The checked state becomes "1" and the unchecked state becomes "0"; for example,
            // switching tbLawUpdate off sends the stored hsid with "0".
            ApiService.instance().updatePushStatus(bean.hsid, isChecked ? "1" : "0").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The tag is changed only for a successful HTTP response. An error status or a
                    // failure leaves the device's tags as they were.
                    if (response.isSuccessful()) {
                        if (isChecked) {
                            JpushManager.addTag(bean.categoryid);
                        } else {
                            JpushManager.deleteTag(bean.categoryid);
                        }
                    }
                    // dismissLD is called on both the response path and the failure path, so the
                    // indicator started by showLD is cleared either way.
                    dismissLD();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dismissLD();
                }
            });
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_personal_push;
    }
}
