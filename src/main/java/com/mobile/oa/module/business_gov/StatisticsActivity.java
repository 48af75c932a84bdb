/*
 * Two buttons open the statistics screens through one shared click handler.
 */
package com.mobile.oa.module.business_gov;

import android.content.Intent;
import android.view.View;

import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;

/**
 * 统计分析: opens the analysis and the completion statistics.
 */
public class StatisticsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initialize() {
        setActivityTitle(R.string.business_gov_title_analyze);
        findViewById(R.id.statistics_analyze).setOnClickListener(this);
        findViewById(R.id.statistics_complete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click other than statistics_analyze opens CompleteActivity; only the two views wired
        // in initialize reach this handler.
        startActivity(new Intent(this, view.getId() == R.id.statistics_analyze
                ? StatisticsAnalyzeActivity.class : CompleteActivity.class));
    }
}
