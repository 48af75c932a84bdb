/*
 * Helpers for the share module: checking whether an app package is installed, shrinking a Bitmap
 * to bytes for a small payload, downsampling an image file as it is decoded, and closing the
 * EmptyActivity screen. The methods are independent static calls with no shared state.
 */
package com.selledex.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selledex.base.GMActivity;
import com.selledex.share.platform.EmptyActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class Utils {

    /**
     * Walks every installed package and compares names ignoring case, so the cost grows with the
     * number of installed apps; returns false when none matches.
     */
    public static boolean isAppAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        for (PackageInfo info : pInfo) {
            if (info.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将Bitmap类型转化为byte[]
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        byte[] result = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Starts with lossless PNG; if that already fits in 32768 bytes, no JPEG pass runs.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            int options = 100;
            // Quality steps through 100, 90 and so on down to 20, so at most nine JPEG passes run;
            // once options reaches 10 the loop stops even if the output is still over 32768 bytes.
            while (output.toByteArray().length > 32768 && options != 10) {
                output.reset(); // 清空，避免重复写
                bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
                options -= 10;
            }
            // Recycling comes after every compress call, since a recycled Bitmap can no longer be
            // compressed.
            if (needRecycle) {
                bmp.recycle();
            }
            result = output.toByteArray();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void finishEmptyActivity() {
        GMActivity.finishActivity(EmptyActivity.class);
    }

    /**
     * 按采样率压缩图片
     *
     * @param imagePath 图片路径
     */
    public static Bitmap compressBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options, and no pixels are allocated.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;

        // Heights up to 1280 leave inSampleSize at 0, which the decoder treats as 1; e.g. a height
        // of 3000 gives ceil(2.34) = 3, which decodes to about 1000 pixels high.
        if (height > 1280) {
            //若高度大于1280，则按比例计算采样率，压缩至高度1280左右
            options.inSampleSize = (int) Math.ceil((float) height / 1280);
        }

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        //当超过4M时，继续压缩
        if (bitmap.getByteCount() > (4 * 1024 * 1000)) {
            // A fresh Options object, so this decode uses only the new sample size and reads the
            // full pixels.
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // The earlier height-based sample size times the byte count over 4096000 rounded up;
            // e.g. 6 MB after a sample size of 2 gives 4, so the result is always smaller.
            options2.inSampleSize = Math.max(1, options.inSampleSize) * (int) Math.ceil((float) bitmap.getByteCount() / (4 * 1024 * 1000));
            bitmap = BitmapFactory.decodeFile(imagePath, options2);
        }
        return bitmap;
    }
}
