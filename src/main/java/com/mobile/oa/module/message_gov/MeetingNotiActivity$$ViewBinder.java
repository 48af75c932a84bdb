/*
 * Attaches the meeting-notice screen's RecyclerView and SmartRefreshLayout to the activity's
 * fields by id, and sets both to null on unbind.
 */
package com.mobile.oa.module.message_gov;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingNotiActivity$$ViewBinder<T extends MeetingNotiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Both lookups are required, so binding fails if the layout lacks either id.
        view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
