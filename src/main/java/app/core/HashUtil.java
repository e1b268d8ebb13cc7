/*
 * Hashes text with a named MessageDigest algorithm and renders the resulting bytes as uppercase
 * hexadecimal. md5 is a shortcut into digest, and toHex also works on any byte array by itself.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtil {
    public static final char[] HEX_DIGITS;

    static {
        char[] charArray = "0123456789ABCDEF".toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
        HEX_DIGITS = charArray;
    }

    public static final String digest(String str, String str2) throws NoSuchAlgorithmException {
        // An unknown algorithm name throws NoSuchAlgorithmException to the caller.
        MessageDigest instance = MessageDigest.getInstance(str);
        // The text is encoded as UTF-8 first, so a string hashes the same whatever the platform's
        // default charset is.
        byte[] bytes = str2.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] digest = instance.digest(bytes);
        Intrinsics.checkNotNull(digest);
        return toHex(digest);
    }

    public static final String md5(String str) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return digest("MD5", str);
    }

    public static final String toHex(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "data");
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            char[] cArr = HEX_DIGITS;
            // Masking with 15 after the shift removes sign extension. Byte -1 (0xFF) yields index
            // 15 twice, giving "FF", and byte 0x3C gives "3C". Each byte adds exactly two
            // characters, so an MD5 result is 32 characters long.
            sb.append(cArr[(b >> 4) & 15]);
            sb.append(cArr[b & 15]);
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
