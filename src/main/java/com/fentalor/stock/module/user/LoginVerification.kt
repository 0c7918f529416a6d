/*
 * Keeps a login verification step and an attempt count in persisted settings, and allows at most
 * two step changes until they are cleared. tryAdvanceStep refuses once the count reaches two, and
 * it also refuses a step equal to the stored one, which costs no attempt. clearVerification resets
 * both values to zero.
 */
package com.fentalor.stock.module.user

import com.fentalor.stock.cache.SettingsCache

/**
 * 登陆检查限制
 */
class LoginVerification {
    companion object Helper {
        @JvmField
        val helper = this

        fun clearVerification() {
            SettingsCache.getSettings().putInt("key_login_verification_times", 0)
            SettingsCache.getSettings().putInt("key_login_current_step", 0)
        }

        fun canVerify(): Boolean {
            val verifyTimes =
                SettingsCache.getSettings().getInt("key_login_verification_times", 0)
            // Uses the same limit as tryAdvanceStep: after advancing to steps 1 and then 2 the
            // count is 2, so this returns false.
            return verifyTimes < 2
        }

        /**
         * 尝式进入下一步
         * @return false 无法进入
         */
        fun tryAdvanceStep(step: Int): Boolean {
            val verifyTimes =
                SettingsCache.getSettings().getInt("key_login_verification_times", 0)
            if (verifyTimes >= 2) {
                return false
            }

            val currentStep =
                SettingsCache.getSettings().getInt("key_login_current_step", 0)
            if (currentStep == step) {
                return false
            }
            // The step and the count are written one after the other rather than together, so the
            // count only moves when the step actually changes.
            SettingsCache.getSettings().putInt("key_login_current_step", step)
            SettingsCache.getSettings()
                .putInt("key_login_verification_times", verifyTimes + 1)
            return true
        }

        fun getCurrentStep(): Int {
            return SettingsCache.getSettings().getInt("key_login_current_step", 0)
        }
    }
}
