/*
 * Checks which inline pixel font sizes WebViewUtil.getFontSizes collects from HTML.
 */
package com.mobile.oa.utils;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class WebViewUtilTest {

    @Test
    public void onlyWholePixelFontSizesAreCollected() {
        // The four cases are "14px" written with a space after the colon, a fractional 10.5px, an
        // em size, and 16px. Only 16 is expected.
        String html = "<p style=\"font-size: 14px\">a</p><p style=\"font-size:10.5px\">b</p>"
                + "<p style=\"font-size:1.2em;width:100px\">c</p><p style=\"font-size:16px\">d</p>";
        assertEquals(Collections.singleton(16), WebViewUtil.getFontSizes(html));
    }
}
