/*
 * Loading dialog that inflates a fixed layout under the dialog_load style when it is built, and
 * ignores show calls while it is already showing, so repeated calls do not stack.
 */
package com.selledex.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.view.Window;
import android.view.WindowManager;

import com.selledex.uikit.R;

/**
 * 正在加载的dialog框
 */
@Keep
public class DialogLoad extends Dialog {

    public DialogLoad(Context context) {
        this(context, R.style.dialog_load);
        initialize();
    }

    private DialogLoad(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initialize() {
        setContentView(R.layout.gm_dialog_loading);
    }

    public void setWindowTypeSystem() {
        Window window = getWindow();
        // TYPE_SYSTEM_ALERT puts the dialog above application windows, and this type needs the
        // system alert window permission.
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }
}
