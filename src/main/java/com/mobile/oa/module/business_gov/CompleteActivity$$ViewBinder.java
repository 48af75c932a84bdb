/*
 * Binds CompleteActivity's recyclerView field to the common_recycler_view view in bind, and sets
 * the field back to null in unbind so the activity stops holding the view.
 */
package com.mobile.oa.module.business_gov;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class CompleteActivity$$ViewBinder<T extends CompleteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View recyclerview;
        // Throws at bind time if the layout has no view with this id; the quoted text names the
        // field in that error.
        recyclerview = finder.findRequiredView(source, R.id.common_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(recyclerview, R.id.common_recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
