/*
 * String helpers for masking phone numbers, colouring every occurrence of a substring in a
 * TextView, cutting a string at its first digit, and building a version label from build flags and
 * the app version name.
 */
package utils;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字处理 工具类
 */
public class TextUtil {

    /**
     * 给电话号码加*号,
     */
    public static String getFormattedPhone(String phone) {
        // Each digit with three digits before it and four after it is replaced, so "13812345678"
        // becomes "138****5678"; a null phone throws.
        return phone.trim().replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
    }

    /**
     * 高亮一个textivew中的文字
     *
     * @param tv_target  tv_target
     * @param targetText targetText
     * @param color      color
     */
    public static void highLightText(TextView tv_target, String targetText, @ColorInt int color) {
        String tvText = tv_target.getText().toString();
        //第一次出现了那个字符的位置
        int targetStartPos = tvText.indexOf(targetText, 0);
        Spannable spannable = new SpannableString(tvText);
        //上次计算的所在pos的下一个str
        int pos = 0;
        for (; pos < tvText.length(); ) {
            if (targetStartPos == -1) {
                break;
            }
            targetStartPos = tvText.indexOf(targetText, pos);
            if (targetStartPos == -1) {
                break;
            }
            // Advancing by one rather than by the target length also finds overlapping matches: in
            // "aaa", the target "aa" is coloured at index 0 and index 1.
            pos = targetStartPos + 1;
            spannable.setSpan(new ForegroundColorSpan(color),
                    targetStartPos, targetStartPos + targetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_target.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * 截取字符串中从第一个数字开始的部分
     */
    public static String subNumbers(String input) {
        if (!TextUtils.isEmpty(input)) {
            Pattern pattern = Pattern.compile("[0-9]");
            Matcher matcher = pattern.matcher(input);
            if (matcher.find()) {
                // Example: "abc123x" gives "123x"; null, empty or digit-free input is returned
                // unchanged.
                return input.substring(matcher.start());
            }
        }
        return input;
    }

    /**
     * 通过原来的版本方法联合Gradle文件.获得最后展示的版本字符串 用于各种版本号展示的UI界面.
     *
     * @return Vx.x.x / Vx.x.x_test_1920 / Vx.x.x_dev
     */
    public static String getVersionForUIByGradle() {
        MobileUtilsManager.getInstance().getContext();

        // With version name "1.2.0": debug plus develop gives "V1.2.0_dev", debug only gives
        // "V1.2.0_test_" plus the build time, otherwise "V1.2.0".
        if (BuildConfigUtil.getFieldDebug()) {
            //test版本或者debug版本
            if (BuildConfigUtil.getFieldDevelop()) {
                //dev版本
                return "V" + AppInfoUtil.getVersionName() + "_dev";
            } else {
                //test版本
                return "V" + AppInfoUtil.getVersionName() + "_test_" + BuildConfigUtil.getFieldBuildTime();
            }
        } else {
            //release版本
            return "V" + AppInfoUtil.getVersionName();
        }
    }

}
