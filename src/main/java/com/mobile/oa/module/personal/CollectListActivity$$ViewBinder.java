/*
 * Butter Knife binder for the favourites list: bind casts the required common_recycler_view and
 * title_bar_clear views into recyclerView and tvClear on the activity, and unbind sets both fields
 * back to null.
 */
package com.mobile.oa.module.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class CollectListActivity$$ViewBinder<T extends com.mobile.oa.module.personal.CollectListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description.
        view = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.common_recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.title_bar_clear, "field 'tvClear'");
        target.tvClear = finder.castView(view, R.id.title_bar_clear, "field 'tvClear'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.tvClear = null;
    }
}
