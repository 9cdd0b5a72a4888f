package com.galvafen.sdk.common.encryption;

/**
 * Base64 between bytes and text: decode(encode(s.getBytes())) gives back s.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Gives the decoded text, not the bytes.
     */
    public static String decode(String encoded) {
        return new String(android.util.Base64.decode(encoded, android.util.Base64.DEFAULT));
    }
}
