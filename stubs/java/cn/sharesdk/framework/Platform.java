// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): shares through the platform's client app, if installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name, clientPackage;
    private PlatformActionListener listener;

    Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * Sends the text (and url) to the platform's client with ACTION_SEND and reports onComplete;
     * reports onError when MobSDK has no context or the client is not installed.
     */
    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        try {
            if (context == null) throw new IllegalStateException("MobSDK not initialised");
            try {
                context.getPackageManager().getPackageInfo(clientPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(name + " client not installed: " + clientPackage);
            }
            String text = params.text == null ? params.url : params.url == null ? params.text : params.text + "\n" + params.url;
            context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(clientPackage)
                    .putExtra(Intent.EXTRA_SUBJECT, params.title).putExtra(Intent.EXTRA_TEXT, text)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(this, ACTION_SHARE, e);
            return;
        }
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        String text, title, url;
        int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
