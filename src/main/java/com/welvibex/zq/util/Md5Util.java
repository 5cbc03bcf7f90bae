/*
 * Returns the MD5 digest of a string's default-charset bytes as 32 lowercase hex characters.
 */
package com.welvibex.zq.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密
 */
public final class Md5Util {

    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(string.getBytes());
            String password = new BigInteger(1, digest).toString(16);
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x0f prints 31
            // characters and gets one "0" added back.
            while (password.length() < 32) {
                password = "0" + password;
            }
            return password;
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
