/*
 * Binds the three text views of a message-approval list row to the holder's fields when
 * ButterKnife binds that holder, and sets them back to null on unbind.
 */
package com.mobile.oa.module.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class MessageApproveUpdateAdapter$MessageApproveUpdateViewHolder$$ViewBinder<T extends MessageApproveUpdateAdapter.MessageApproveUpdateViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails if the row layout has no view with this id, and the quoted field
        // name goes into that failure message; castView then converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.tvStatus = null;
        target.tvDate = null;
    }
}
