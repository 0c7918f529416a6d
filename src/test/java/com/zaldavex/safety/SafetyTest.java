/*
 * Checks under Robolectric that Safety.protect gives a value that depends on its namespace and
 * that unprotect turns back. It also checks that createXToken gives a 64-character token that
 * changes with its arguments, and that checkSignature passes only once init holds the SHA-1
 * fingerprint of the certificate placed in the app's package info.
 */
package com.zaldavex.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

/** The security stand-in: stored values come back, the certificate check refuses any other signer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafetyTest {

    @Test
    public void protectedValuesComeBackAndDependOnTheirNamespace() {
        Application app = RuntimeEnvironment.getApplication();
        String stored = Safety.protect(app, "user", "token 密码");

        assertNotEquals("token 密码", stored);
        // The same namespace and input give the same stored value, so repeated calls for one app
        // agree.
        assertEquals(stored, Safety.protect(app, "user", "token 密码"));
        assertNotEquals(stored, Safety.protect(app, "trade", "token 密码"));
        assertEquals("token 密码", Safety.unprotect(app, "user", stored));
        // A value that protect never produced comes back unchanged instead of failing.
        assertEquals("plain", Safety.unprotect(app, "user", "plain"));

        String token = Safety.createXToken(app, false, 28, 2, 7L, "t", "1.0", "t1", "d", "dev", "wifi", "x", 1L, 2L);
        assertEquals(64, token.length());
        // Only the second-to-last argument differs (1L against 2L), and that alone changes the
        // token.
        assertNotEquals(token, Safety.createXToken(app, false, 28, 2, 7L, "t", "1.0", "t1", "d", "dev", "wifi", "x", 2L, 2L));
    }

    @Test
    public void onlyTheCertificateWithTheGivenFingerprintPasses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] certificate = "a signing certificate".getBytes("UTF-8");
        // Robolectric's mutable package info for the app's own package, so the signatures that
        // checkSignature reads can be replaced.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(certificate)};

        // This fingerprint is not the SHA-1 of the placed certificate, so both variants of the
        // check must refuse.
        Safety.init("53DD8B626C97B6B7E2E29EE033E920EBE861B632");
        assertFalse(Safety.checkSignature(app, false));
        assertFalse(Safety.checkSignature(app, true));

        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(certificate)) {
            // Builds lowercase hex with a colon after each byte, e.g. bytes 0x0a, 0xff give
            // "0a:ff:"; the passing check shows init accepts this form.
            sha1.append(String.format("%02x:", b));
        }
        Safety.init(sha1.toString());
        assertTrue(Safety.checkSignature(app, false));
    }
}
