/*
 * Turns a contact name into an upper-case index key using pinyin4j.
 */
package com.mobile.oa.module.contact.common;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ContactsUtils {

    /**
     * Each character of the trimmed name adds the first letter of its first pinyin reading, or the
     * character itself when pinyin4j has none; "张三" gives "ZS". A key that is empty (null or blank
     * name) or does not start with A–Z gets a leading '#', so "3M" gives "#3M".
     */
    public static String getAbbreviation(String name) {
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            for (char c : name.trim().toCharArray()) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
                sb.append(Character.toUpperCase(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c));
            }
        }
        if (sb.length() == 0 || sb.charAt(0) < 'A' || sb.charAt(0) > 'Z') {
            sb.insert(0, '#');
        }
        return sb.toString();
    }

}
