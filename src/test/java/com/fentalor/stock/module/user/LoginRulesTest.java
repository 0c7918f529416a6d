/*
 * Checks that the static LoginVerification.helper allows two step advances: asking for the step
 * already reached is refused, a third advance is refused, and clearing resets the step to 0.
 */
package com.fentalor.stock.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the login screens rest on: the login-verification step limit.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @After
    public void tearDown() {
        // The helper is static and so shared across tests; clearing it after each test keeps one
        // test's step count from carrying into the next.
        LoginVerification.helper.clearVerification();
    }

    @Test
    public void verificationAllowsTwoStepAdvancesUntilCleared() {
        LoginVerification.Helper helper = LoginVerification.helper;
        assertTrue(helper.canVerify());
        assertTrue(helper.tryAdvanceStep(1));
        // asking for the step already reached is refused and costs no attempt
        assertFalse(helper.tryAdvanceStep(1));
        assertTrue(helper.canVerify());
        assertTrue(helper.tryAdvanceStep(2));
        assertEquals(2, helper.getCurrentStep());
        // After step 2 the limit is reached, so canVerify turns false and asking for step 3 leaves
        // the current step at 2.
        assertFalse(helper.canVerify());
        assertFalse(helper.tryAdvanceStep(3));
        assertEquals(2, helper.getCurrentStep());

        helper.clearVerification();
        assertEquals(0, helper.getCurrentStep());
        assertTrue(helper.tryAdvanceStep(1));
    }
}
