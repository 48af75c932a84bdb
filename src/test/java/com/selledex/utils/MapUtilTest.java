package com.selledex.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MapUtilTest {

    /** Both conversions hand the converted coordinate back, and one undoes the other. */
    @Test
    public void conversionsReturnTheConvertedCoordinate() {
        MapUtil map = new MapUtil();
        double[] bd = map.bd_encrypt(39.9, 116.4, 0, 0);
        assertEquals(39.906349, bd[0], 1e-6);
        assertEquals(116.406380, bd[1], 1e-6);
        double[] gg = map.bd_decrypt(bd[0], bd[1], 0, 0);
        // The round trip is checked to 1e-5 rather than 1e-6, because decrypting only
        // approximately undoes encrypting.
        assertEquals(39.9, gg[0], 1e-5);
        assertEquals(116.4, gg[1], 1e-5);
    }
}
