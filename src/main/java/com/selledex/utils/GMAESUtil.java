/*
 * Encrypts and decrypts strings with AES in CBC mode under one fixed key, adding its own padding
 * because the cipher is created without any. encode pads the UTF-8 bytes to a multiple of 128,
 * puts a fresh random 16-byte IV before the ciphertext and Base64-encodes both together. decode
 * undoes these steps in reverse order. Both methods return "" on any exception.
 */
package com.selledex.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * des: AES工具类
 */
public class GMAESUtil {

    /**
     * The key bytes come from the platform default charset. AES accepts only 16, 24 or 32 bytes,
     * and any other length makes cipher init throw, so both methods would return "".
     */
    private static final String PASSWORD = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";   //加密需要的 key
    /**
     * This is the padding unit in bytes, not the AES block size. Because it is a multiple of 16,
     * input to the NoPadding cipher always has a valid length.
     */
    private static final int length = 128;    //块大小

    /**
     * 加密 : AES/CBC/NOPadding
     */
    public static String encode(String content) {
        try {
            SecretKeySpec key = new SecretKeySpec(PASSWORD.getBytes(), "AES");
            byte[] clearText = getPaddingData(content); // 填充
            // The IV is random on each call, so the same text encrypts differently every time.
            // decode relies on the IV sitting in the first 16 bytes of the decoded output.
            byte[] ivByte = new byte[16];  // 初始向量
            SecureRandom r = new SecureRandom();
            for(int i = 0; i < 16; i++){
                r.nextBytes(ivByte);
            }
            IvParameterSpec iv = new IvParameterSpec(ivByte);  //加密算法的参数接口

            Cipher cipher = Cipher.getInstance("AES/CBC/NOPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encryptedData = cipher.doFinal(clearText);

            byte[] bout = new byte[encryptedData.length + ivByte.length];
            System.arraycopy(ivByte, 0, bout, 0, ivByte.length);
            System.arraycopy(encryptedData, 0, bout, ivByte.length, encryptedData.length);
            return Base64.encodeToString(bout, Base64.DEFAULT);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密: AES/CBC/NOPadding
     */
    public static String decode(String content){
        try {
            byte[] toDecryptbys = Base64.decode(content, Base64.DEFAULT);
            byte[] ivByte = new byte[16];
            // Input that decodes to fewer than 16 bytes makes this copy throw, and the method
            // returns "".
            System.arraycopy(toDecryptbys, 0, ivByte, 0, ivByte.length);

            byte[] realbys = new byte[toDecryptbys.length - ivByte.length];
            System.arraycopy(toDecryptbys, ivByte.length, realbys, 0, toDecryptbys.length - ivByte.length);

            IvParameterSpec iv = new IvParameterSpec(ivByte);
            SecretKeySpec key = new SecretKeySpec(PASSWORD.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NOPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] result = cipher.doFinal(realbys);

            // The last decrypted byte holds the pad length. Math.abs is needed because a pad of
            // 128 is stored as byte -128. For example, a 128-byte input gets 128 pad bytes (256 in
            // all), and abs(-128) restores 128.
            byte[] realContentByte = new byte[result.length - Math.abs(result[result.length-1])];
            System.arraycopy(result, 0, realContentByte, 0, result.length - Math.abs(result[result.length-1]));
            return new String(realContentByte);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 填充
     */
    private static byte[] getPaddingData(String content) throws UnsupportedEncodingException {
        // Always adds between 1 and 128 bytes. A 5-byte UTF-8 string gets 123 bytes of value 123,
        // making 128 in all. A length that is already a multiple of 128 gets a full extra 128-byte
        // run, so decode can always read the count from the last byte.
        int padding = length - content.getBytes("UTF-8").length % length;
        byte[] padding_byte = new byte[padding];
        Arrays.fill(padding_byte, (byte) padding);
        byte[] content_byte = content.getBytes("UTF-8");
        byte[] all_byte = new byte[content_byte.length + padding_byte.length];
        System.arraycopy(content_byte, 0, all_byte, 0, content_byte.length);
        System.arraycopy(padding_byte, 0, all_byte, content_byte.length, padding_byte.length);
        return all_byte;
    }
}
