/*
 * Keeps a contact's id and name together with an abbreviation that ContactsUtils derives from the
 * name, plus that abbreviation's first character, which serves as the initial for Abbreviated.
 * Sorting compares abbreviations, then initials, and places entries whose abbreviation begins with
 * "#" after all others.
 */
package com.mobile.oa.module.contact;

import com.mobile.oa.module.contact.common.Abbreviated;
import com.mobile.oa.module.contact.common.ContactsUtils;

public class ShareContactsBean implements Abbreviated, Comparable<ShareContactsBean> {
    private final String mName;
    //首字母
    private final String mAbbreviation;
    private final String mInitial;
    private final String mId;

    ShareContactsBean(String id, String name) {
        this.mName = name;
        this.mId = id;
        this.mAbbreviation = ContactsUtils.getAbbreviation(name);
        // The abbreviation must be non-empty, since substring(0, 1) throws on an empty string.
        this.mInitial = mAbbreviation.substring(0, 1);
    }

    @Override
    public String getInitial() {
        return mInitial;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    @Override
    public int compareTo(ShareContactsBean another) {
        if (mAbbreviation.equals(another.mAbbreviation)) {
            return 0;
        }
        boolean nameStartsWithHash = mAbbreviation.startsWith("#");
        boolean anotherNameStartsWithHash = another.mAbbreviation.startsWith("#");
        // Either neither or both start with "#", so only the initials decide: "ab" against "ac"
        // compares "a" with "a" and gives 0.
        if (!(nameStartsWithHash ^ anotherNameStartsWithHash)) {
            return getInitial().compareTo(another.getInitial());
        } else if (nameStartsWithHash) {
            // "#" entries sort after the rest
            return 1;
        } else {
            return -1;
        }
    }
}
