// Stand-in for EasyPopup 1.0.2 (com.zyyoona7.lib.EasyPopup): a chained builder around android.widget.PopupWindow.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Collects settings through chained setters and builds a PopupWindow from them in createPopup.
 * showAtAnchorView turns the two gravity codes into offsets from the anchor's bottom-left corner,
 * the spot where showAsDropDown places the popup. For example, vertical code 1 raises y by the
 * anchor height plus the popup height. With dimming on, a colour drawable sits on the root view's
 * overlay until the popup's dismiss listener removes it.
 */
public class EasyPopup {
    private final Context context;
    private PopupWindow popup;
    private View contentView;
    private boolean focusAndOutside, dimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK, width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ColorDrawable dim;
    private ViewGroup dimmedRoot;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(View view) {
        contentView = view;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        dimColor = color;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup createPopup() {
        popup = new PopupWindow(context);
        popup.setContentView(contentView);
        popup.setWidth(width);
        popup.setHeight(height);
        popup.setFocusable(focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimmedRoot != null) dimmedRoot.getOverlay().remove(dim);
                dimmedRoot = null;
            }
        });
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popup;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * vertGravity: 0 centre on the anchor, 1 above it, 2 below it, 3 align tops, 4 align bottoms;
     * horizGravity: 0 centre, 1 left of it, 2 right of it, 3 align left edges, 4 align right edges.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popup == null) createPopup();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        switch (vertGravity) {
            case 0: y -= (ah + h) / 2; break;
            case 1: y -= ah + h; break;
            case 3: y -= ah; break;
            case 4: y -= h; break;
        }
        switch (horizGravity) {
            case 0: x += (aw - w) / 2; break;
            case 1: x -= w; break;
            case 2: x += aw; break;
            case 4: x += aw - w; break;
        }
        popup.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
        if (dimEnable && anchor.getRootView() instanceof ViewGroup && dimmedRoot == null) {
            dimmedRoot = (ViewGroup) anchor.getRootView();
            dim = new ColorDrawable(dimColor);
            dim.setBounds(0, 0, dimmedRoot.getWidth(), dimmedRoot.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimmedRoot.getOverlay().add(dim);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }
}
