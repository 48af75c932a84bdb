/*
 * Switches one inflated layout between a loading panel, a failure panel and an empty-data panel,
 * and hides itself completely on success. Texts, icons and button visibility come from XML
 * attributes, with string-resource defaults. The setters update both the stored value and the
 * current view, so a later loadFailed or loadEmptyData shows the new value. The failure button, or
 * a tap anywhere on the empty panel, switches back to loading and calls LoadingCallback; the empty
 * panel's own button calls EmptyBtnCallback instead. Each state method sets all three panels, so
 * the methods can be called in any order.
 */
package com.selledex.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.uikit.R;

/**
 * Description : 加载 （正在加载、加载成功、加载失败、数据为空）
 */
@Keep
public class LoadingStatusView extends RelativeLayout {

    private ImageView mIvFailure, mIvEmpty;
    private TextView mTvFailure, mTvEmpty, mBtnFailure, mBtnEmpty;
    /**
     * Shared by the failure button and the whole-area tap on the empty panel.
     */
    private LoadingCallback callback;
    private EmptyBtnCallback mEmptyBtnCallback;

    /**
     * Used to resolve string resources in initView and in the setters.
     */
    private Context mContext;
    // 加载状态布局
    private View mLoadingView;
    private LinearLayout mLlLoadingLayout;
    private LinearLayout mLlLoadFailureLayout;
    private LinearLayout mLlLoadEmptyLayout;

    // 网络加载失败相关属性
    private int mFailureIconId;
    private String mFailureText;
    private String mFailureBtnText;
    /**
     * Defaults to true when read from XML, but stays false when the view is built in code without
     * attributes. The empty button defaults to hidden either way.
     */
    private boolean mFailureBtnVisible;

    // 空数据布局相关的属性
    private int mEmptyIconId;
    private String mEmptyText;
    private String mEmptyBtnText;
    private boolean mEmptyBtnVisible;

    /**
     * 网络加载失败接口回调
     */
    public interface LoadingCallback {
        void clickReLoading();
    }

    /**
     * 空数据按钮点击回调
     */
    public interface EmptyBtnCallback {
        void clickEmptyBtn();
    }

    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, as when the view is created from code, nothing is read: the icon ids
        // stay 0, both button flags stay false and the texts fall back in initView.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingStatusView);

            mFailureIconId = typedArray.getResourceId(R.styleable.LoadingStatusView_failure_icon, R.drawable.icon_loading_failure);
            mEmptyIconId = typedArray.getResourceId(R.styleable.LoadingStatusView_empty_icon, R.drawable.icon_loading_empty_data);
            mFailureText = typedArray.getString(R.styleable.LoadingStatusView_failure_text);

            mEmptyText = typedArray.getString(R.styleable.LoadingStatusView_empty_text);

            mFailureBtnText = typedArray.getString(R.styleable.LoadingStatusView_failure_loading_btn_text);
            mEmptyBtnText = typedArray.getString(R.styleable.LoadingStatusView_empty_loading_btn_text);

            mFailureBtnVisible = typedArray.getBoolean(R.styleable.LoadingStatusView_failure_loading_btn_visible, true);
            mEmptyBtnVisible = typedArray.getBoolean(R.styleable.LoadingStatusView_empty_loading_btn_visible, false);

            typedArray.recycle();
        }
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Missing or empty texts fall back to library strings. The empty button text has no such
        // fallback and stays null unless it comes from XML or a setter.
        mFailureText = TextUtils.isEmpty(mFailureText) ? mContext.getString(R.string.loading_failure) : mFailureText;
        mEmptyText = TextUtils.isEmpty(mEmptyText) ? mContext.getString(R.string.loading_empty) : mEmptyText;
        mFailureBtnText = TextUtils.isEmpty(mFailureBtnText) ? mContext.getString(R.string.loading_again) : mFailureBtnText;


        removeAllViews();

        mLoadingView = View.inflate(context, R.layout.gm_layout_loading, null);
        mLlLoadingLayout = (LinearLayout) mLoadingView.findViewById(R.id.loading_ll_loading);
        mLlLoadFailureLayout = (LinearLayout) mLoadingView.findViewById(R.id.loading_ll_failure);
        mLlLoadEmptyLayout = (LinearLayout) mLoadingView.findViewById(R.id.loading_ll_emptydata);
        mTvEmpty = (TextView) mLoadingView.findViewById(R.id.loading_tv_emptydata);
        mTvFailure = (TextView) mLoadingView.findViewById(R.id.loading_tv_failure);
        mBtnFailure = (TextView) mLoadingView.findViewById(R.id.loading_btn_loading_again);
        mIvFailure = (ImageView) mLoadingView.findViewById(R.id.loading_iv_failure);
        mIvEmpty = (ImageView) mLoadingView.findViewById(R.id.loading_iv_emptydata);
        mBtnEmpty = (TextView) mLoadingView.findViewById(R.id.loading_btn_emptydata);

        // The status layout fills this whole RelativeLayout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mLoadingView, params);
    }

    public void setCallback(LoadingCallback callback) {
        this.callback = callback;
    }

    public void setEmptyBtnCallback(EmptyBtnCallback callback) {
        this.mEmptyBtnCallback = callback;
    }

    /**
     * 加载数据成功
     */
    public void loadSuccess() {
        if (null == mLoadingView) {
            return;
        }
        mLoadingView.setVisibility(GONE);
        // Hides this view as well, so it no longer covers the content or takes up space.
        this.setVisibility(GONE);
    }

    public void loadFailed() {
        loadFailed(null);
    }

    /**
     * 加载数据失败
     */
    public void loadFailed(String msg) {
        if (mLoadingView == null) {
            return;
        }
        // Makes this view visible again in case an earlier loadSuccess hid it.
        this.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLlLoadingLayout.setVisibility(View.GONE);
        mLlLoadFailureLayout.setVisibility(View.VISIBLE);
        mLlLoadEmptyLayout.setVisibility(View.GONE);

        // 所需赋值的信息
        mTvFailure.setText(TextUtils.isEmpty(msg) ? mFailureText : msg);
        mIvFailure.setImageResource(mFailureIconId);
        mBtnFailure.setText(mFailureBtnText);
        mBtnFailure.setVisibility(mFailureBtnVisible ? VISIBLE : GONE);

        // The empty state's whole-area retry is dropped; only the button retries here.
        mLoadingView.setOnClickListener(null);
        mBtnFailure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // loading() runs before the callback, so a callback that calls loadFailed or
                    // loadEmptyData right away has its state win. With no callback set, the tap
                    // does nothing and the panel stays.
                    loading();
                    callback.clickReLoading();
                }
            }
        });
    }

    public void loadEmptyData() {
        loadEmptyData(null);
    }

    /**
     * 加载数据为空
     */
    public void loadEmptyData(String msg) {
        if (mLoadingView == null) return;
        this.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLlLoadingLayout.setVisibility(View.GONE);
        mLlLoadFailureLayout.setVisibility(View.GONE);
        mLlLoadEmptyLayout.setVisibility(View.VISIBLE);

        // Uses the same fallback as the failure panel: a null or empty msg shows mEmptyText.
        mTvEmpty.setText(TextUtils.isEmpty(msg) ? mEmptyText : msg);
        mIvEmpty.setImageResource(mEmptyIconId);
        mBtnEmpty.setText(mEmptyBtnText);
        mBtnEmpty.setVisibility(mEmptyBtnVisible ? VISIBLE : GONE);

        // A tap anywhere on the empty panel retries through the same loading-then-callback path as
        // the failure button.
        mLoadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    loading();
                    callback.clickReLoading();
                }
            }
        });

        mBtnEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not switch to loading; what happens next is left to the caller.
                if (mEmptyBtnCallback != null) {
                    mEmptyBtnCallback.clickEmptyBtn();
                }
            }
        });
    }

    /**
     * 正在加载数据
     */
    public void loading() {
        if (mLoadingView != null) {
            this.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.VISIBLE);
            mLlLoadingLayout.setVisibility(View.VISIBLE);
            mLlLoadFailureLayout.setVisibility(View.GONE);
            mLlLoadEmptyLayout.setVisibility(View.GONE);
            // Clears the empty panel's whole-area tap, so taps during loading do not start another
            // reload.
            mLoadingView.setOnClickListener(null);
        }
    }

    public void setFailedText(@StringRes int resId) {
        // A resId of 0 is ignored. Otherwise the text shows at once, even while the failure panel
        // is hidden, and is kept for the next loadFailed.
        if (resId != 0) {
            mFailureText = mContext.getString(resId);
            mTvFailure.setText(mFailureText);
        }

    }

    public void setFailedText(String msg) {
        // An empty string is ignored, so this setter cannot clear the text.
        if (!TextUtils.isEmpty(msg)) {
            mFailureText = msg;
            mTvFailure.setText(mFailureText);
        }
    }

    public void setFailedIvRes(@DrawableRes int resId) {
        if (resId != 0) {
            mFailureIconId = resId;
            mIvFailure.setImageResource(mFailureIconId);
        }
    }

    public void setFailedIvRes(Drawable d) {
        if (d != null) {
            // Only the view changes. mFailureIconId is kept, so the next loadFailed sets the image
            // back from it.
            mIvFailure.setImageDrawable(d);
        }
    }

    public void setFailedBtnText(@StringRes int resId) {
        if (resId != 0) {
            mFailureBtnText = mContext.getString(resId);
            mBtnFailure.setText(mFailureBtnText);
        }
    }

    public void setFailedBtnText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mFailureBtnText = msg;
            mBtnFailure.setText(mFailureBtnText);
        }
    }

    public void setFailedBtnVisibility(boolean visibility) {
        // Stored, so the next loadFailed applies the same visibility.
        mFailureBtnVisible = visibility;
        mBtnFailure.setVisibility(mFailureBtnVisible ? VISIBLE : GONE);
    }

    public void setEmptyText(@StringRes int resId) {
        if (resId != 0) {
            mEmptyText = mContext.getString(resId);
            mTvEmpty.setText(mEmptyText);
        }
    }

    public void setEmptyText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mEmptyText = msg;
            mTvEmpty.setText(mEmptyText);
        }
    }

    public void setEmptyIvRes(@DrawableRes int resId) {
        if (resId != 0) {
            mEmptyIconId = resId;
            mIvEmpty.setImageResource(mEmptyIconId);
        }
    }

    public void setEmptyIvRes(Drawable d) {
        if (d != null) {
            // Only the view changes. The next loadEmptyData sets the image back from mEmptyIconId.
            mIvEmpty.setImageDrawable(d);
        }
    }

    public void setEmptyBtnText(@StringRes int resId) {
        if (resId != 0) {
            mEmptyBtnText = mContext.getString(resId);
            mBtnEmpty.setText(mEmptyBtnText);
        }
    }

    public void setEmptyBtnText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mEmptyBtnText = msg;
            mBtnEmpty.setText(mEmptyBtnText);
        }
    }

    public void setEmptyBtnVisibility(boolean visibility) {
        mEmptyBtnVisible = visibility;
        // Stored, so the next loadEmptyData applies the same visibility.
        mBtnEmpty.setVisibility(mEmptyBtnVisible ? VISIBLE : GONE);
    }
}
