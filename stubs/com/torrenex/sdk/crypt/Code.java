/*
 * Stand-in for the torrenex SDK's Code helper, which is not served (its crypt.Md5 names it without
 * an import): lower-case hex encoding of bytes.
 */
package com.torrenex.sdk.crypt;

public final class Code {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Code() {
    }

    public static String hex_encode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
