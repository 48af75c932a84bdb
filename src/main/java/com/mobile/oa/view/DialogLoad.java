/*
 * Wraps the loading layout in a dialog with a fixed theme; show() is guarded, so repeated calls
 * while it is visible do nothing.
 */
package com.mobile.oa.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;

import com.mobile.oa.R;

@Keep
public class DialogLoad extends Dialog {

    public DialogLoad(Context context) {
        this(context, R.style.dialog_loading);
        this.initialize();
    }

    private DialogLoad(Context context, int theme) {
        super(context, theme);
    }

    private void initialize() {
        this.setContentView(R.layout.dialog_loading);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }
}
