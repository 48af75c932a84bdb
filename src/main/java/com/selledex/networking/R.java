package com.selledex.networking;

public final class R {
    public static final class string {
        /**
         * Default App Name.
         */
        public static final int app_name = 0x7f0e001d;

        public static final int io_exception= 0x7f0e006f;
        
        public static final int message_please_login= 0x7f0e009e;
        public static final int network_server_exception= 0x7f0e00a4;
        public static final int parse_exception= 0x7f0e00a5;
        public static final int server_exception= 0x7f0e00c5;
    }
    public static final class layout {
        public static final int gm_layout_custom_toast= 0x7f0b006f;
    }

    public static final class id {
        public static final int customToast_tv_message= 0x7f0900c7;
    }

    public static final class drawable {
        public static final int bg_custom_toast= 0x7f08006b;
    }
}
