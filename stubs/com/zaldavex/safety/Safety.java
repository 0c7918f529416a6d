/*
 * Stand-in for com.zaldavex.safety.Safety, the maker's security library (not served). It keeps the
 * calls the app makes: the signing-certificate check against the SHA-1 fingerprint given to init,
 * the reversible protection of stored values, the text conversion of user input before it is sent,
 * and the X-Token request signature. Everything is computed from the inputs; nothing here is a key.
 */
package com.zaldavex.safety;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class Safety {
    private static final String TAG = "Safety";
    private static volatile String expectedFingerprint;

    private Safety() {
    }

    /**
     * The SHA-1 fingerprint (hex, colons allowed) that the app's signing certificate must have.
     */
    public static void init(String sha1Fingerprint) {
        expectedFingerprint = sha1Fingerprint == null ? null
                : sha1Fingerprint.replace(":", "").toUpperCase(Locale.US);
    }

    /**
     * True only when one of the app's signing certificates has the fingerprint given to init.
     * A debug build logs the fingerprints it found, so a mismatch can be traced.
     */
    public static boolean checkSignature(Context context, boolean debug) {
        String expected = expectedFingerprint;
        if (TextUtils.isEmpty(expected)) {
            return false;
        }
        for (Signature signature : signingCertificates(context)) {
            String actual = hex(digest("SHA-1", signature.toByteArray()));
            if (debug) {
                Log.d(TAG, "signing certificate " + actual + ", expected " + expected);
            }
            if (expected.equals(actual)) {
                return true;
            }
        }
        if (debug) {
            Log.w(TAG, "no signing certificate matches " + expected);
        }
        return false;
    }

    /**
     * Converts user input (phone numbers, passwords) into the form sent to the server: the UTF-8
     * bytes, Base64 without line breaks.
     */
    public static String convertText(Context context, boolean debug, String data) {
        if (data == null) {
            return null;
        }
        String result = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        if (debug) {
            Log.d(TAG, "convertText " + data.length() + " chars");
        }
        return result;
    }

    /**
     * Protects a stored key or value: XOR with a stream derived from the namespace and the package,
     * then Base64. The same input always gives the same output, so protected keys can be looked up.
     */
    public static String protect(Context context, String namespace, String value) {
        if (value == null) {
            return null;
        }
        byte[] data = xor(value.getBytes(StandardCharsets.UTF_8), seed(context, namespace));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Reverses protect. A value that is not protect's output comes back unchanged.
     */
    public static String unprotect(Context context, String namespace, String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] data = xor(Base64.decode(value, Base64.NO_WRAP), seed(context, namespace));
            String plain = new String(data, StandardCharsets.UTF_8);
            return value.equals(protect(context, namespace, plain)) ? plain : value;
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * The X-Token of a request: SHA-256 over every field, in order, as upper-case hex.
     */
    public static String createXToken(Context context, boolean debug, int appType, int langType, long uid,
                                      String token, String version, String devType, String devId,
                                      String devInfo, String netType, String transId, long requestId,
                                      long time) {
        String joined = TextUtils.join("|", new Object[]{appType, langType, uid, token, version, devType,
                devId, devInfo, netType, transId, requestId, time});
        String result = hex(digest("SHA-256", joined.getBytes(StandardCharsets.UTF_8)));
        if (debug) {
            Log.d(TAG, "X-Token for request " + requestId + ": " + result);
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    private static Signature[] signingCertificates(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES);
                Signature[] signers = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
                if (signers != null && signers.length > 0) {
                    return signers;
                }
            }
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                return info.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "package not found", e);
        }
        return new Signature[0];
    }

    private static byte[] seed(Context context, String namespace) {
        return digest("SHA-256", (namespace + ":" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * XOR with SHA-256(seed, block number) blocks.
     */
    private static byte[] xor(byte[] data, byte[] seed) {
        byte[] out = new byte[data.length];
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            if (i % 32 == 0) {
                byte[] input = new byte[seed.length + 4];
                System.arraycopy(seed, 0, input, 0, seed.length);
                int n = i / 32;
                input[seed.length] = (byte) (n >>> 24);
                input[seed.length + 1] = (byte) (n >>> 16);
                input[seed.length + 2] = (byte) (n >>> 8);
                input[seed.length + 3] = (byte) n;
                block = digest("SHA-256", input);
            }
            out[i] = (byte) (data[i] ^ block[i % 32]);
        }
        return out;
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b));
        }
        return sb.toString();
    }
}
