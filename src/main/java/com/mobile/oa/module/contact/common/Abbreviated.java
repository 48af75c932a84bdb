/*
 * Exposes the initial string of an item; ShareContactsBean returns its abbreviation's first
 * character.
 */
package com.mobile.oa.module.contact.common;

public interface Abbreviated {
    String getInitial();
}
