/*
 * Inherits all behaviour from LoginWXActivity and adds nothing under this package and class name.
 */
package com.mobile.oa.wxapi;

import com.selledex.share.platform.login.LoginWXActivity;

public class WXEntryActivity extends LoginWXActivity {}
