/*
 * Shows a bottom-anchored share panel with four platform buttons and a cancel button, and hands
 * the chosen platform name to the PlatformUtils singleton with this dialog as the result listener.
 * The chained setters store the ShareBean, the outside-tap flag and an OnShareListener, and share
 * does nothing until a non-null ShareBean is set. Show and dismiss animate the panel and the
 * dimmed black view together, and the dialog is dismissed only when the hide animation ends. Each
 * share result shows a Toast and calls Utils.finishEmptyActivity, and a success is also passed to
 * the OnShareListener.
 */
package com.selledex.share;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selledex.base.GMActivity;
import com.selledex.share.bean.ShareBean;
import com.selledex.share.platform.PlatformUtils;
import com.selledex.utils.ScreenUtils;

@Keep
public class DialogForLiveShare extends Dialog implements View.OnClickListener, PlatformUtils.OnPlatformShareListener {

    private Context mContext;
    private LinearLayout mLinearLayout;
    private View mBlackView;
    private ShareBean mShareBean;
    /**
     * Self-reference read by the hide animation's listener to dismiss this dialog; it holds the
     * same object as DialogForLiveShare.this.
     */
    private DialogForLiveShare mDialogForLiveShare;
    /**
     * Read at click time by onClick. It is false unless setCanceledOutside(true) is called, so by
     * default tapping the black view does nothing.
     */
    private boolean mCanceledOnTouchOutside;
    private OnShareListener mShareListener;

    public DialogForLiveShare setShareParams(ShareBean shareBean) {
        this.mShareBean = shareBean;

        return this;
    }

    public DialogForLiveShare setCanceledOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;

        return this;
    }

    public DialogForLiveShare setShareListener(OnShareListener shareListener) {
        mShareListener = shareListener;
        return this;
    }

    public DialogForLiveShare(Context context) {
        this(context, R.style.dialog_share);
        mContext = context;
    }


    private DialogForLiveShare(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mDialogForLiveShare = this;
        init();
    }

    /**
     * Runs from the constructor before any setter, so mCanceledOnTouchOutside is still false when
     * it is passed to setCanceledOnTouchOutside. Later calls to setCanceledOutside change only the
     * black-view check in onClick.
     */
    public void init() {

        setCancelable(true);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        setContentView(R.layout.gm_dialog_layout_share_live);

        mLinearLayout = (LinearLayout) findViewById(R.id.ll_share_layout);
        mBlackView = findViewById(R.id.view_share_black);

        findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ll_share_moments).setOnClickListener(this);
        findViewById(R.id.ll_share_qq).setOnClickListener(this);
        findViewById(R.id.ll_share_weibo).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);

        // The black view gets this listener so that taps on the dimmed area reach onClick, where
        // the outside-tap flag decides what happens.
        mBlackView.setOnClickListener(this);

        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Each platform button starts the share first and then the 300 ms hide animation, so the
        // dialog is still visible while PlatformUtils begins the share. The dialog is dismissed
        // even when share skipped a null ShareBean.
        if (v.getId() == R.id.ll_share_weibo) {
            share("SinaWeibo", false);
            dismissLiveDialog();
        } else if (v.getId() == R.id.ll_share_wechat) {
            share("Wechat", false);
            dismissLiveDialog();
        } else if (v.getId() == R.id.ll_share_qq) {
            share("QQ", false);
            dismissLiveDialog();
        } else if (v.getId() == R.id.ll_share_moments) {
            share("WechatMoments", false);
            dismissLiveDialog();
        } else if ((mCanceledOnTouchOutside && v.getId() == R.id.view_share_black) || v.getId() == R.id.tv_share_cancel) {
            dismissLiveDialog();
        }
    }

    /**
     * The listener's onShare fires before sharePlatform. mContext is cast to GMActivity, so a
     * dialog built on any other Context throws ClassCastException here.
     */
    public void share(final String platName, boolean isSnapShot) {
        if (mShareBean != null) {
            if (mShareListener != null) {
                mShareListener.onShare(platName);
            }
            PlatformUtils.getInstance().sharePlatform((GMActivity) mContext, platName, isSnapShot, mShareBean, this);
        }
    }

    /**
     * Success, cancel and error each show their own Toast and call Utils.finishEmptyActivity. Only
     * success reaches OnShareListener, after the Toast.
     */
    @Override
    public void onShareComplete(String platformName) {
        Toast.makeText(mContext, R.string.dialog_share_success, Toast.LENGTH_SHORT).show();
        if (mShareListener != null) {
            mShareListener.onShareComplete(platformName);
        }
        Utils.finishEmptyActivity();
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

    @Override
    public void show() {
        showAnim();
        super.show();
    }

    private void showAnim() {
        ObjectAnimator blackAnim = ObjectAnimator.ofFloat(mBlackView, "alpha", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLinearLayout, "translationY", ScreenUtils.dip2px(164), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(blackAnim, animator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Reverses showAnim: the panel slides down 164 dp while the black view fades out. dismiss runs
     * only in onAnimationEnd, so the dialog stays on screen for the 300 ms.
     */
    public void dismissLiveDialog() {

        ObjectAnimator blackAnim = ObjectAnimator.ofFloat(mBlackView, "alpha", 1f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLinearLayout, "translationY", 0, ScreenUtils.dip2px(164));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(blackAnim, animator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mDialogForLiveShare.dismiss();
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

    public interface OnShareListener {
        void onShare(String platName);

        void onShareComplete(String platformName);
    }
}
