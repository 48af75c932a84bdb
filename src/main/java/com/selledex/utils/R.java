package com.selledex.utils;

public final class R {
    public static final class id {
        public static final int customToast_tv_message = 0x7f0900c7;
    }

    public static final class drawable {
        public static final int bg_custom_toast = 0x7f08006b;
    }

    public static final class string {
        public static final int app_name = 0x7f0e001d;
    }

    public static final class layout {
        public static final int gm_layout_custom_toast = 0x7f0b006f;
    }
}
