package com.selledex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity template: onCreate hands the intent to intentWithNormal, sets loadLayoutId() (when not
 * 0) and calls initialize(). Live instances are tracked for finishActivity(Class).
 */
public abstract class GMActivity extends Activity {

    /**
     * Holds every created activity from onCreate until onDestroy.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    protected Context mContext;

    protected abstract int loadLayoutId();

    protected abstract void initialize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Order matters: the intent is handed over before setContentView and initialize(), so
        // extras are already read when initialize() runs.
        sActivities.add(this);
        pendingTransitionEnter();
        intentWithNormal(getIntent());
        if (loadLayoutId() != 0) {
            // A layout id of 0 means the subclass sets its content view itself.
            setContentView(loadLayoutId());
        }
        initialize();
    }

    /**
     * Receives getIntent() before initialize(); subclasses read their extras here.
     */
    protected void intentWithNormal(Intent intent) {
    }

    protected void pendingTransitionEnter() {
    }

    protected void pendingTransitionExit() {
    }

    @Override
    public void finish() {
        super.finish();
        // The exit hook runs only after super.finish().
        pendingTransitionExit();
    }

    @Override
    protected void onDestroy() {
        sActivities.remove(this);
        super.onDestroy();
    }

    /**
     * Finishes every live instance of cls.
     */
    public static void finishActivity(Class<?> cls) {
        // Iterating over a copy keeps changes to the list during the loop from throwing.
        for (Activity activity : new ArrayList<>(sActivities)) {
            // Only the exact class matches, so subclasses of cls stay open. Activities already
            // finishing are skipped.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getBusinessId() {
        return "";
    }
}
