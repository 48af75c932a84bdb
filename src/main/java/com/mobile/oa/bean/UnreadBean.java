/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.mobile.oa.bean;

public class UnreadBean {
}
