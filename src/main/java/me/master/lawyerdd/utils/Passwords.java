/*
 * Turns a password into its MD5 digest of the UTF-8 bytes, written as 32 lowercase hex characters.
 */
package me.master.lawyerdd.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码提交前做 MD5 摘要（32 位小写十六进制）
 */
public final class Passwords {

    private Passwords() {
    }

    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into the range 0–255, so -1 becomes 255 and
                // prints as ff. %02x keeps the leading zero, so 10 prints as 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm in standard Java, so this branch only
            // rethrows the checked exception as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
