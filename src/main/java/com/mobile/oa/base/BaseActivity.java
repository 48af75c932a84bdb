/*
 * Base for the app's activities. onCreate sets the layout, binds views and the title-bar back
 * button, then calls the subclass's initialize, so initialize can use bound views. It tracks which
 * fragment each container shows, for BaseFragment.showFragmentByTag. It writes the login flag to
 * the user cache and owns one loading dialog, which fragments reach through their own showLD and
 * dismissLD.
 */
package com.mobile.oa.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.mobile.oa.R;
import com.mobile.oa.view.DialogLoad;
import com.selledex.cache.core.CacheManager;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {

    /**
     * Built on the first showLD and reused by later calls.
     */
    private DialogLoad dialogLoad;
    /**
     * Container id mapped to the fragment it shows; while a container has no entry, the next
     * replaceFragmentByTag replaces whatever that container holds.
     */
    private final SparseArray<Fragment> shownFragments = new SparseArray<>();

    protected abstract int loadLayoutId();

    protected abstract void initialize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView.
        if (loadLayoutId() != 0) {
            setContentView(loadLayoutId());
        }
        // Bound after the layout is set, so the views it looks up exist.
        ButterKnife.bind(this);
        // Layouts without a back view get no handler.
        View back = findViewById(R.id.title_bar_img_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Called last, after the layout, binding and back button are in place.
        initialize();
    }

    public void setActivityTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.title_bar_tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setActivityTitle(int resId) {
        setActivityTitle(getString(resId));
    }

    public void setLogin(boolean login) {
        // MainActivity.loginFirst reads this flag back, with false as the default.
        CacheManager.instance(Constants.userCacheOptions).put("login", login).apply();
    }

    public void replaceFragmentByTag(int containerId, BaseFragment fragment, String tag) {
        BaseFragment.showFragmentByTag(getFragmentManager(), shownFragments, containerId, fragment, tag);
    }

    public void showLD() {
        if (dialogLoad == null) {
            dialogLoad = new DialogLoad(this);
        }
        dialogLoad.show();
    }

    public void dismissLD() {
        if (dialogLoad != null && dialogLoad.isShowing()) {
            dialogLoad.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before unbinding and before the base class destroys the window.
        dismissLD();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
