package com.mobile.oa.module.business;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class AppraiseDetailActivity$$ViewBinder<T extends AppraiseDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.appraise_tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.appraise_tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.appraise_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.appraise_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.appraise_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.appraise_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.appraise_rating, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.appraise_rating, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.appraise_tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.appraise_tv_commit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.appraise_describe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.appraise_describe, "field 'tvDescribe'");
    }

    @Override public void unbind(T target) {
        target.tvNumber = null;
        target.tvName = null;
        target.tvType = null;
        target.ratingBar = null;
        target.tvCommit = null;
        target.tvDescribe = null;
    }
}
