/*
 * Connects each of the fourteen TextView fields of ApproveDetailActivity to its view by resource
 * id, and releases them again. bind finds each id in source through the Finder, then casts the
 * view to the field's type; unbind sets the same fields back to null. bind needs a source whose
 * view hierarchy already holds every listed id, because each lookup is required.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

/**
 * The type parameter lets the same binder serve ApproveDetailActivity or any subclass of it, since
 * it only touches fields declared there.
 */
public class ApproveDetailActivity$$ViewBinder<T extends ApproveDetailActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // Reused as a scratch holder for each lookup, before the cast gives it the field's type.
        View view;
        // The quoted field description is what the Finder uses to name the field in its error when
        // a required view is absent.
        view = finder.findRequiredView(source, R.id.approve_detail_tv_address, "field 'tvAddress'");
        // The cast target is inferred from the assignment, so the field's declared type (TextView)
        // decides what the view is cast to.
        target.tvAddress = finder.castView(view, R.id.approve_detail_tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_contact, "field 'tvContact'");
        target.tvContact = finder.castView(view, R.id.approve_detail_tv_contact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.approve_detail_tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.approve_detail_tv_company, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_email, "field 'tvEmail'");
        target.tvEmail = finder.castView(view, R.id.approve_detail_tv_email, "field 'tvEmail'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_project_name, "field 'tvProjectName'");
        target.tvProjectName = finder.castView(view, R.id.approve_detail_tv_project_name, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_english_des, "field 'tvEnglishDes'");
        target.tvEnglishDes = finder.castView(view, R.id.approve_detail_tv_english_des, "field 'tvEnglishDes'");
        view = finder.findRequiredView(source, R.id.approve_detail_operator, "field 'tvOperator'");
        target.tvOperator = finder.castView(view, R.id.approve_detail_operator, "field 'tvOperator'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_principal, "field 'tvPrincipal'");
        target.tvPrincipal = finder.castView(view, R.id.approve_detail_tv_principal, "field 'tvPrincipal'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.approve_detail_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_result, "field 'tvResult'");
        target.tvResult = finder.castView(view, R.id.approve_detail_tv_result, "field 'tvResult'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_approve_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.approve_detail_tv_approve_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.approve_detail_tv_opinion, "field 'tvOpinion'");
        target.tvOpinion = finder.castView(view, R.id.approve_detail_tv_opinion, "field 'tvOpinion'");
        // This id has no "detail" in its name, unlike the others; it must still match the @Bind id
        // on tvShowAccessory.
        view = finder.findRequiredView(source, R.id.approve_tv_accessory, "field 'tvShowAccessory'");
        target.tvShowAccessory = finder.castView(view, R.id.approve_tv_accessory, "field 'tvShowAccessory'");
    }

    @Override
    public void unbind(T target)
    {
        // Every field assigned in bind is nulled here, so the activity stops holding views after
        // unbinding; a field added to bind needs a matching line here.
        target.tvAddress = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvCompany = null;
        target.tvEmail = null;
        target.tvProjectName = null;
        target.tvEnglishDes = null;
        target.tvOperator = null;
        target.tvPrincipal = null;
        target.tvType = null;
        target.tvResult = null;
        target.tvDate = null;
        target.tvOpinion = null;
        target.tvShowAccessory = null;
    }
}
