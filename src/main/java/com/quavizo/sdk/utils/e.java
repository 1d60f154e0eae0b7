/*
 * Hashes text as UTF-8 with MD5 and returns it as hex.
 */
package com.quavizo.sdk.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class e {
    /** MD5 as 32 lower-case hex digits. */
    public static String a(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %032x pads leading zero bytes, so the result
            // always has 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception ex) {
            // A missing algorithm or charset becomes an unchecked exception.
            throw new IllegalStateException(ex);
        }
    }
}
