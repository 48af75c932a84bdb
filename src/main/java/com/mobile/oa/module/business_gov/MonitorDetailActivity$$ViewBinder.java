/*
 * Fills the nineteen TextView fields of MonitorDetailActivity from the view tree passed as source,
 * and clears them again. Each block in bind does the same two steps for one id: find the view,
 * which must exist, then cast it to the field's type and store it on the target. In every block
 * the field and the id share a name, and the quoted string only names the field in the error
 * raised when a lookup or cast fails. unbind sets the same nineteen fields back to null, so the
 * target no longer keeps the views once it is unbound.
 */
package com.mobile.oa.module.business_gov;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.oa.R;

public class MonitorDetailActivity$$ViewBinder<T extends MonitorDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View daishouli;
        // Throws at bind time when the inflated layout has no view with this id, so a layout
        // change that drops one of these views fails at once instead of later at setText.
        daishouli = finder.findRequiredView(source, R.id.daishouli, "field 'daishouli'");
        // castView checks the view against the declared TextView type, so a different widget under
        // this id is rejected here.
        target.daishouli = finder.castView(daishouli, R.id.daishouli, "field 'daishouli'");

        View shoulidangtianyujing;
        // Same pattern as the block above; adding a field to the activity needs a matching block
        // here and a matching line in unbind.
        shoulidangtianyujing = finder.findRequiredView(source, R.id.shoulidangtianyujing, "field 'shoulidangtianyujing'");
        target.shoulidangtianyujing = finder.castView(shoulidangtianyujing, R.id.shoulidangtianyujing, "field 'shoulidangtianyujing'");

        View buyushouli;
        buyushouli = finder.findRequiredView(source, R.id.buyushouli, "field 'buyushouli'");
        target.buyushouli = finder.castView(buyushouli, R.id.buyushouli, "field 'buyushouli'");

        View yishouli;
        yishouli = finder.findRequiredView(source, R.id.yishouli, "field 'yishouli'");
        target.yishouli = finder.castView(yishouli, R.id.yishouli, "field 'yishouli'");

        View chaoshishouli;
        // findRequiredView and castView take the same id, so a renamed id must change in both
        // calls and in the activity's @Bind annotation.
        chaoshishouli = finder.findRequiredView(source, R.id.chaoshishouli, "field 'chaoshishouli'");
        target.chaoshishouli = finder.castView(chaoshishouli, R.id.chaoshishouli, "field 'chaoshishouli'");

        View zhengchang;
        zhengchang = finder.findRequiredView(source, R.id.zhengchang, "field 'zhengchang'");
        target.zhengchang = finder.castView(zhengchang, R.id.zhengchang, "field 'zhengchang'");

        View zantingjishi;
        zantingjishi = finder.findRequiredView(source, R.id.zantingjishi, "field 'zantingjishi'");
        target.zantingjishi = finder.castView(zantingjishi, R.id.zantingjishi, "field 'zantingjishi'");

        View shenpidangtianyujing;
        shenpidangtianyujing = finder.findRequiredView(source, R.id.shenpidangtianyujing, "field 'shenpidangtianyujing'");
        target.shenpidangtianyujing = finder.castView(shenpidangtianyujing, R.id.shenpidangtianyujing, "field 'shenpidangtianyujing'");

        View sijvdangtianyujing;
        sijvdangtianyujing = finder.findRequiredView(source, R.id.sijvdangtianyujing, "field 'sijvdangtianyujing'");
        target.sijvdangtianyujing = finder.castView(sijvdangtianyujing, R.id.sijvdangtianyujing, "field 'sijvdangtianyujing'");

        View datingdangtianyujing;
        datingdangtianyujing = finder.findRequiredView(source, R.id.datingdangtianyujing, "field 'datingdangtianyujing'");
        target.datingdangtianyujing = finder.castView(datingdangtianyujing, R.id.datingdangtianyujing, "field 'datingdangtianyujing'");

        View yanqi;
        yanqi = finder.findRequiredView(source, R.id.yanqi, "field 'yanqi'");
        target.yanqi = finder.castView(yanqi, R.id.yanqi, "field 'yanqi'");

        View shenpichaoshidaiban;
        shenpichaoshidaiban = finder.findRequiredView(source, R.id.shenpichaoshidaiban, "field 'shenpichaoshidaiban'");
        target.shenpichaoshidaiban = finder.castView(shenpichaoshidaiban, R.id.shenpichaoshidaiban, "field 'shenpichaoshidaiban'");

        View sijvchaoshidaiban;
        sijvchaoshidaiban = finder.findRequiredView(source, R.id.sijvchaoshidaiban, "field 'sijvchaoshidaiban'");
        target.sijvchaoshidaiban = finder.castView(sijvchaoshidaiban, R.id.sijvchaoshidaiban, "field 'sijvchaoshidaiban'");

        View datingchaoshidaiban;
        datingchaoshidaiban = finder.findRequiredView(source, R.id.datingchaoshidaiban, "field 'datingchaoshidaiban'");
        target.datingchaoshidaiban = finder.castView(datingchaoshidaiban, R.id.datingchaoshidaiban, "field 'datingchaoshidaiban'");

        View tiqian;
        tiqian = finder.findRequiredView(source, R.id.tiqian, "field 'tiqian'");
        target.tiqian = finder.castView(tiqian, R.id.tiqian, "field 'tiqian'");

        View zhunshi;
        zhunshi = finder.findRequiredView(source, R.id.zhunshi, "field 'zhunshi'");
        target.zhunshi = finder.castView(zhunshi, R.id.zhunshi, "field 'zhunshi'");

        View shenpichaoshi;
        shenpichaoshi = finder.findRequiredView(source, R.id.shenpichaoshi, "field 'shenpichaoshi'");
        target.shenpichaoshi = finder.castView(shenpichaoshi, R.id.shenpichaoshi, "field 'shenpichaoshi'");

        View sijvchaoshi;
        sijvchaoshi = finder.findRequiredView(source, R.id.sijvchaoshi, "field 'sijvchaoshi'");
        target.sijvchaoshi = finder.castView(sijvchaoshi, R.id.sijvchaoshi, "field 'sijvchaoshi'");

        View datingchaoshi;
        datingchaoshi = finder.findRequiredView(source, R.id.datingchaoshi, "field 'datingchaoshi'");
        // Last binding; after it, every annotated field of the activity holds a view.
        target.datingchaoshi = finder.castView(datingchaoshi, R.id.datingchaoshi, "field 'datingchaoshi'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order as bind. The order has no effect here, but every
        // field set in bind must be cleared in this method, or the view stays referenced.
        target.daishouli = null;
        target.shoulidangtianyujing = null;
        target.buyushouli = null;
        target.yishouli = null;
        target.chaoshishouli = null;
        target.zhengchang = null;
        target.zantingjishi = null;
        target.shenpidangtianyujing = null;
        target.sijvdangtianyujing = null;
        target.datingdangtianyujing = null;
        target.yanqi = null;
        target.shenpichaoshidaiban = null;
        target.sijvchaoshidaiban = null;
        target.datingchaoshidaiban = null;
        target.tiqian = null;
        target.zhunshi = null;
        target.shenpichaoshi = null;
        target.sijvchaoshi = null;
        target.datingchaoshi = null;
    }
}
