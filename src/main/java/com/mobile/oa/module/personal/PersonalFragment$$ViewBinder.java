/*
 * Butter Knife binder for the personal page. bind casts six required views into the fragment's
 * fields and attaches a DebouncingOnClickListener to eight views. Two of those eight are also
 * fields and six are only clickable rows. Every listener forwards to target.onClick, which tells
 * them apart by view id. unbind clears the six fields but leaves the listeners on the views.
 */
package com.mobile.oa.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile.oa.R;

public class PersonalFragment$$ViewBinder<T extends com.mobile.oa.module.personal.PersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing id reports which
        // binding needed it.
        view = finder.findRequiredView(source, R.id.personal_tv_information, "field 'tvInfomation' and method 'onClick'");
        target.tvInfomation = finder.castView(view, R.id.personal_tv_information, "field 'tvInfomation'");
        // DebouncingOnClickListener ignores a click that arrives in the same main-loop pass as a
        // previous one, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_tv_custom_push, "field 'tvCustomPush' and method 'onClick'");
        target.tvCustomPush = finder.castView(view, R.id.personal_tv_custom_push, "field 'tvCustomPush'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views are bound as fields only and get no click handling.
        view = finder.findRequiredView(source, R.id.personal_tv_username, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.personal_tv_username, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.personal_tv_cache_size, "field 'tvCacheSize'");
        target.tvCacheSize = finder.castView(view, R.id.personal_tv_cache_size, "field 'tvCacheSize'");
        view = finder.findRequiredView(source, R.id.personal_img_portrait, "field 'imgPortrait'");
        target.imgPortrait = finder.castView(view, R.id.personal_img_portrait, "field 'imgPortrait'");
        view = finder.findRequiredView(source, R.id.personal_new_version_badge, "field 'imgNewVersionBadge'");
        target.imgNewVersionBadge = finder.castView(view, R.id.personal_new_version_badge, "field 'imgNewVersionBadge'");
        // The remaining six rows have no field; they are looked up only to receive the same
        // forwarding listener.
        view = finder.findRequiredView(source, R.id.personal_rl_switch, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_rl_new_version, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_rl_logout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_rl_clear_cache, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_rl_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_rl_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners stay on the views and still hold the fragment as
     * their target.
     */
    @Override public void unbind(T target) {
        target.tvInfomation = null;
        target.tvCustomPush = null;
        target.tvUserName = null;
        target.tvCacheSize = null;
        target.imgPortrait = null;
        target.imgNewVersionBadge = null;
    }
}
