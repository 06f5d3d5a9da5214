/*
 * Computes MD5 digests as lowercase hex. Strings go through one shared digest, and files stream
 * through a fresh one. Both paths end in toHexString, which writes two characters per byte.
 */
package com.cydelin.android.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.impl.auth.UnsupportedDigestAlgorithmException;

public final class Md5Util {

    /**
     * Indexed by a 4-bit value from 0 to 15 to give its lowercase hex character.
     */
    private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static MessageDigest md5Digest;

    static {
        // If MD5 is unavailable the class fails to initialise, so md5Digest is never null once in
        // use.
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", "Get MD5 Digest failed.");
            throw new UnsupportedDigestAlgorithmException("MD5", e);
        }
    }

    /**
     * Synchronized because every call shares one MessageDigest. getBytes uses the platform default
     * charset, so non-ASCII text hashes in that encoding.
     */
    public static synchronized String md5(String str) {
        byte[] encodePassword = str.getBytes();
        byte[] digest = md5Digest.digest(encodePassword);
        return toHexString(digest);
    }

    public static String toHexString(byte[] bytes) {
        String result = "";
        int length = 0;
        // Null or empty input yields the empty string.
        if (bytes != null && (length = bytes.length) > 0) {
            char[] strDigest = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) {
                byte byte0 = bytes[i];
                // The shift binds before &, so this gives the high nibble. Byte 0xAB (-85)
                // sign-extends, shifts and masks to 10, giving 'a'; the next line gives 11, giving
                // 'b'.
                strDigest[k++] = hexDigits[byte0 >>> 4 & 0xf];
                strDigest[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(strDigest);
        }
        return result;
    }

    public static String fileMd5(String filePath) {
        String res = null;
        DigestInputStream digestInputStream = null;
        FileInputStream inputStream = null;
        byte[] buffer = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(filePath);
            digestInputStream = new DigestInputStream(inputStream, md);

            // Each read drives the DigestInputStream, which feeds every byte into md. The loop
            // ends when read returns -1 at end of file, and res stays null if the file cannot be
            // read.
            buffer = new byte[1024 * 256];
            while (digestInputStream.read(buffer) > 0);

            res = toHexString(digestInputStream.getMessageDigest().digest());
        } catch (NoSuchAlgorithmException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != digestInputStream) {
                    digestInputStream.close();
                }
            } catch (Exception e) {
            }
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
        }
        return res;
    }

}
