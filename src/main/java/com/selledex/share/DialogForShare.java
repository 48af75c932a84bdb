/*
 * Builds a share sheet whose grid lists share targets and extra operations, chosen by
 * ShareGridItemBean.getData from the Builder's settings, and dispatches each tapped item either to
 * PlatformUtils or to one of the optional listeners. Builder collects the context, gravity,
 * ShareBean, copy-link URL, favorite state and listeners; build passes them to the private
 * constructor, which copies them and then runs init. Construction logs a "page_click_share" event,
 * and each platform share logs "page_click_share_channel" with a channel name from
 * getShareChannel. Show and dismiss animate the panel and black view over 300 ms, and dismiss
 * waits for the hide animation to end.
 */
package com.selledex.share;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selledex.base.GMActivity;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.bean.ShareGridItemBean;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.statistics.StatisticsSDK;
import com.selledex.uikit.view.HeightFixedGridView;
import com.selledex.utils.DeviceUtils;
import com.selledex.utils.ScreenUtils;
import com.selledex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class DialogForShare extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, PlatformUtils.OnPlatformShareListener {

    private Context mContext;
    private ShareBean mShareBean;
    private OnShareListener mShareListener;
    private OnDeleteListener mDeleteListener;
    private OnFavoriteListener mFavoriteListener;
    private OnCancelFollowListener mCancelFollowListener;
    private OnReportListener mReportListener;
    private HeightFixedGridView mGridView;

    /**
     * Starts as an empty list so the grid still gets an adapter when the (Context, int)
     * constructor skips initBuilder; initBuilder replaces it with the result of getData.
     */
    private List<ShareGridItemBean> mShareItems = new ArrayList<>();
    /**
     * 0 means unset, and init then uses Gravity.BOTTOM. Any other value is passed straight to the
     * window.
     */
    private int mGravity;
    private String mTitle;
    private String mCopyLinkUrl;
    /**
     * Favorite state at build time. It is passed unchanged to OnFavoriteListener because the
     * dialog never updates it.
     */
    private boolean mFavorited;
    private View mBlackView;
    private LinearLayout mLinearLayout;

    /**
     * Builds the dialog with no builder data: mShareBean and every listener stay null, mShareItems
     * stays empty, and gravity 0 gives BOTTOM.
     */
    private DialogForShare(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    private DialogForShare(Builder builder) {
        super(builder.context, R.style.dialog_share);
        mContext = builder.context;
        initBuilder(builder);
    }

    /**
     * Fields are copied before init runs because init logs the create event with mShareBean.url
     * and reads mGravity and mShareItems.
     */
    private void initBuilder(Builder builder) {
        mGravity = builder.gravity;
        mTitle = builder.title;
        mFavorited = builder.favorited;
        mCopyLinkUrl = builder.copyLinkUrl;
        mShareBean = builder.shareBean;
        mShareListener = builder.shareListener;
        mDeleteListener = builder.deleteListener;
        mFavoriteListener = builder.favoriteListener;
        mReportListener = builder.reportListener;
        mCancelFollowListener = builder.cancelFollowListener;

        // shareBean must be non-null or this throws. The screenshot items are offered only when
        // both screenshot objects have content; otherwise the plain items are listed.
        if (mShareBean.wechat_screenshot != null && mShareBean.wechatline_screenshot != null) {
            if (!TextUtils.isEmpty(mShareBean.wechat_screenshot.content) && !TextUtils.isEmpty(mShareBean.wechatline_screenshot.content)) {
                // getData receives the whole builder as well as the screenshot flag.
                mShareItems = ShareGridItemBean.getData(builder, true);
            } else {
                mShareItems = ShareGridItemBean.getData(builder, false);
            }
        } else {
            mShareItems = ShareGridItemBean.getData(builder, false);
        }

        init();
    }

    public void init() {
        // Logged at construction time, not when the dialog is shown, so a dialog that is built but
        // never shown still counts one event.
        onCreateShareEvent();

        setCancelable(true);
        // Outside taps are turned off for the window; the black view's own click listener handles
        // dismissal instead.
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.gm_dialog_layout_share);
        mGridView = (HeightFixedGridView) findViewById(R.id.share_grid);

        findViewById(R.id.share_ll_cancel).setOnClickListener(this);
        mBlackView = findViewById(R.id.view_share_black);
        mBlackView.setOnClickListener(this);

        mLinearLayout = (LinearLayout) findViewById(R.id.ll_share_layout);
        if (mGravity == 0) {
            getWindow().setGravity(Gravity.BOTTOM);
        } else {
            getWindow().setGravity(mGravity);
        }

        // Positions in this adapter match mShareItems, which onItemClick indexes by position.
        mGridView.setAdapter(new ShareGridAdapter(mContext, mShareItems));
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The hide animation starts before the action, and dismiss happens only 300 ms later, so
        // the share or listener call runs while the dialog is still showing. An operation with no
        // listener set just closes the dialog, and unknown operations do the same through default.
        int operation = mShareItems.get(position).operation;

        dismissLiveDialog();
        switch (operation) {
            // Snapshot items pass isSnapShot true and the plain items below pass false. For
            // example, SNAPSHOT_WECHAT_LINE and SHARE_WECHAT_LINE both share to "WechatMoments"
            // and differ only in that flag.
            case ShareGridItemBean.SNAPSHOT_WECHAT:
                share("Wechat", true);
                break;

            case ShareGridItemBean.SNAPSHOT_WECHAT_LINE:
                share("WechatMoments", true);
                break;

            case ShareGridItemBean.SHARE_WECHAT:
                share("Wechat", false);
                break;

            case ShareGridItemBean.SHARE_WECHAT_LINE:
                share("WechatMoments", false);
                break;

            case ShareGridItemBean.SHARE_QQ:
                share("QQ", false);
                break;

            case ShareGridItemBean.SHARE_QZONE:
                share("QZone", false);
                break;

            case ShareGridItemBean.SHARE_SINA:
                share("SinaWeibo", false);
                break;

            case ShareGridItemBean.OPERATE_COPY_LINK:
                copyLink();
                break;

            case ShareGridItemBean.OPERATE_DELETE:
                if (mDeleteListener != null) {
                    mDeleteListener.onDelete();
                }
                break;

            case ShareGridItemBean.OPERATE_FAVORITE:
                if (mFavoriteListener != null) {
                    mFavoriteListener.onFavorite(mFavorited);
                }
                break;

            case ShareGridItemBean.OPERATE_REPORT:
                if (mReportListener != null) {
                    mReportListener.onReport();
                }
                break;

            case ShareGridItemBean.OPERATE_CANCEL_FOLLOW:
                if (mCancelFollowListener != null) {
                    mCancelFollowListener.onCancelFollow();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike in the live dialog, a tap on the black view always dismisses here.
        if (v.getId() == R.id.share_ll_cancel || v.getId() == R.id.view_share_black) {
            dismissLiveDialog();
        }
    }

    /**
     * With a null ShareBean nothing happens, not even the statistics event. Otherwise onShare
     * fires first, an empty image is replaced by a default URL written into the ShareBean object
     * itself, the channel event is logged, and then the share starts.
     */
    public void share(final String platName, boolean isSnapShot) {
        if (mShareBean != null) {
            if (mShareListener != null) {
                mShareListener.onShare(platName);
            }
            //平台分享
            if (TextUtils.isEmpty(mShareBean.image)) {
                //默认分享图片
                mShareBean.image = "http://cdn.example/bodypart/2018/02/05/cd74c2af62";

            }
            onShareChannelEvent(platName, isSnapShot);
            // GMActivity uses its own sharePlatform overload. Any other Context is cast to
            // Activity, so a non-Activity Context throws ClassCastException.
            if (mContext instanceof GMActivity) {
                PlatformUtils.getInstance().sharePlatform((GMActivity) mContext, platName, isSnapShot, mShareBean, this);
            } else {
                PlatformUtils.getInstance().sharePlatform((Activity) mContext, platName, isSnapShot, mShareBean, this);
            }
        }
    }

    /**
     * Here Utils.finishEmptyActivity runs before OnShareListener.onShareComplete. Cancel and error
     * only show a toast and call finishEmptyActivity; they never call the listener.
     */
    @Override
    public void onShareComplete(String platformName) {
        Toast.makeText(mContext, R.string.dialog_share_success, Toast.LENGTH_SHORT).show();
        Utils.finishEmptyActivity();
        if (mShareListener != null) {
            mShareListener.onShareComplete(platformName);
        }
    }

    @Override
    public void onCancel() {
        Toast.makeText(mContext, R.string.dialog_share_cancel, Toast.LENGTH_SHORT).show();
        Utils.finishEmptyActivity();
    }

    @Override
    public void onError() {
        Toast.makeText(mContext, R.string.dialog_share_failure, Toast.LENGTH_SHORT).show();
        Utils.finishEmptyActivity();
    }

    /**
     * DeviceUtils.copyClipboard reports success as a boolean, and the toast text follows it.
     */
    private void copyLink() {
        if (DeviceUtils.copyClipboard(mCopyLinkUrl)) {
            ToastUtils.showText(R.string.dialog_share_copy_link_success);
        } else {
            ToastUtils.showText(R.string.dialog_share_copy_link_failure);
        }
    }

    /**
     * page_name, business_id and url are added only for a GMActivity context; otherwise the event
     * is sent with an empty map. url is left out when mShareBean is null, as with the (Context,
     * int) constructor.
     */
    private void onCreateShareEvent() {
        HashMap<String, Object> params = new HashMap<>();
        if (this.mContext instanceof GMActivity) {
            params.put("page_name", ((GMActivity) this.mContext).getPageName());
            params.put("business_id", ((GMActivity) this.mContext).getBusinessId());
            if (mShareBean != null) {
                params.put("url", mShareBean.url);
            }
        }
        StatisticsSDK.onEvent("page_click_share", params);
    }

    /**
     * Uses the same parameters as the create event plus share_channel, which is also added only
     * for a GMActivity context.
     */
    private void onShareChannelEvent(String platform, boolean isSnapShot) {

        HashMap<String, Object> params = new HashMap<>();
        if (this.mContext instanceof GMActivity) {
            params.put("page_name", ((GMActivity) this.mContext).getPageName());
            params.put("business_id", ((GMActivity) this.mContext).getBusinessId());
            if (mShareBean != null) {
                params.put("url", mShareBean.url);
            }
            params.put("share_channel", getShareChannel(platform, isSnapShot));
        }
        StatisticsSDK.onEvent("page_click_share_channel", params);
    }

    /**
     * Maps a share platform name to the channel name used in statistics.
     */
    public static String getShareChannel(String platform, boolean isSnapShot) {

        // Example: ("WechatMoments", true) gives "wechatline_snapshot" and ("Wechat", false) gives
        // "wechat"; the snapshot flag matters only for those two names. "SinaWeibo" gives "tsina",
        // and null, empty or any unlisted name returns "unknown".
        String sharePlt = "unknown";
        if (TextUtils.isEmpty(platform)) {
            return "unknown";
        } else if (TextUtils.equals("Wechat", platform)) {
            sharePlt = isSnapShot ? "wechat_snapshot" : "wechat";
        } else if (TextUtils.equals("WechatMoments", platform)) {
            sharePlt = isSnapShot ? "wechatline_snapshot" : "wechatline";
        } else if (TextUtils.equals("QQ", platform)) {
            sharePlt = "qq";
        } else if (TextUtils.equals("QZone", platform)) {
            sharePlt = "qzone";
        } else if (TextUtils.equals("SinaWeibo", platform)) {
            sharePlt = "tsina";
        }
        return sharePlt;
    }

    @Override
    public void show() {
        showAnim();
        super.show();
    }

    /**
     * Started before super.show, the same as in the live dialog but with a 250 dp slide instead of
     * 164 dp.
     */
    private void showAnim() {
        ObjectAnimator blackAnim = ObjectAnimator.ofFloat(mBlackView, "alpha", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLinearLayout, "translationY", ScreenUtils.dip2px(250), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(blackAnim, animator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Mirror of showAnim. dismiss runs from onAnimationEnd, so the dialog closes 300 ms after this
     * is called.
     */
    private void dismissLiveDialog() {

        ObjectAnimator blackAnim = ObjectAnimator.ofFloat(mBlackView, "alpha", 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLinearLayout, "translationY", 0, ScreenUtils.dip2px(250));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(blackAnim, animator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Fields that are not set keep Java defaults: gravity 0 (bottom), favorited false and null for
     * the rest. setShareParams must be called with a non-null bean before build because
     * initBuilder dereferences it.
     */
    public static class Builder {
        private Context context;
        private int gravity;
        private String title;
        private ShareBean shareBean;
        private boolean favorited;
        private String copyLinkUrl;
        private OnShareListener shareListener;
        private OnDeleteListener deleteListener;
        private OnFavoriteListener favoriteListener;
        private OnReportListener reportListener;
        private OnCancelFollowListener cancelFollowListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareParams(ShareBean shareBean) {
            this.shareBean = shareBean;
            return this;
        }

        public Builder setOnShareListener(OnShareListener listener) {
            this.shareListener = listener;
            return this;
        }

        public Builder setOnDeleteListener(OnDeleteListener listener) {
            this.deleteListener = listener;
            return this;
        }

        /**
         * The listener and state are set together, and this state is what onFavorite later
         * receives.
         */
        public Builder setOnFavoriteListener(OnFavoriteListener listener, boolean isFavorited) {
            this.favoriteListener = listener;
            this.favorited = isFavorited;
            return this;
        }

        public Builder setOnReportListener(OnReportListener listener) {
            this.reportListener = listener;
            return this;
        }

        public Builder setOnCancelFollowListener(OnCancelFollowListener listener) {
            this.cancelFollowListener = listener;
            return this;
        }

        public Builder setCopyLinkUrl(String url) {
            this.copyLinkUrl = url;
            return this;
        }

        /**
         * These getters expose the builder's settings to code that receives the builder, such as
         * ShareGridItemBean.getData.
         */
        public ShareBean getShareParams() {
            return shareBean;
        }

        public OnShareListener getShareListener() {
            return shareListener;
        }

        public OnDeleteListener getDeleteListener() {
            return deleteListener;
        }

        public OnFavoriteListener getFavoriteListener() {
            return favoriteListener;
        }

        public OnReportListener getReportListener() {
            return reportListener;
        }

        public OnCancelFollowListener getCancelFollowListener() {
            return cancelFollowListener;
        }

        public String getCopyLinkUrl() {
            return copyLinkUrl;
        }

        public boolean isFavorited() {
            return favorited;
        }

        /**
         * Each call creates a new dialog from the current settings, so the builder can be used
         * again.
         */
        public DialogForShare build() {
            return new DialogForShare(this);
        }
    }

    public interface OnShareListener {
        void onShare(String platName);

        void onShareComplete(String platformName);
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public interface OnFavoriteListener {
        void onFavorite(boolean isFavorited);
    }

    public interface OnReportListener {
        void onReport();
    }

    public interface OnCancelFollowListener {
        void onCancelFollow();
    }

}
