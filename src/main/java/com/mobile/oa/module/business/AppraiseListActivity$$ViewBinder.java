package com.mobile.oa.module.business;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AppraiseListActivity$$ViewBinder<T extends AppraiseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
