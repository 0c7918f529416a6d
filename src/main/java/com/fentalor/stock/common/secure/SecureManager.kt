/*
 * Decides when the app must show its lock screen or ask for trade authentication, and wraps the
 * platform biometric prompt and enrollment screens. As the application's activity lifecycle
 * callbacks, it counts started activities to spot the move to the background and stamps background
 * and foreground times from the boot-relative clock. On return, or when the first main screen of a
 * process is created, it launches LockActivity if the timeout has passed. Two timers run side by
 * side: an in-memory one for the app lock, and a per-user one kept in shared preferences for the
 * account lock, whose flag stays set until resetAccountLock.
 */
package com.fentalor.stock.common.secure

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fentalor.stock.R
import com.fentalor.stock.feature.strategy.checkFeature
import com.fentalor.stock.module.user.LockActivity
import com.fentalor.stock.utils.UserUtil
import com.yx.basic.base.BaseApplication
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.util.SharedPrefsHolder

/**
 * 人脸指纹管理
 */
object SecureManager : Application.ActivityLifecycleCallbacks {

    // The start screens are told apart by name rather than by type, so that this class (and the
    // UserUtil, dialogs and title bars that use it) builds without the main screen and its tabs.
    private const val MAIN_ACTIVITY = "com.fentalor.stock.enter.MainActivity"
    private const val LAUNCHER_ACTIVITY = "com.fentalor.stock.enter.LauncherActivity"

    /**
     * Stored keys get ":" plus the current user's xUid appended, so each signed-in user has
     * separate values, and reads after a user change see that user's entries.
     */
    private const val KEY_USER_LOCK_SWITCH = "KEY_USER_LOCK_SWITCH"
    private const val KEY_USER_LOCK_TIME = "KEY_USER_LOCK_TIME"

    // 解锁时间毫秒值
    private val lockTimeout: Int = 30 * 60 * 1000

    /**
     * Elapsed-realtime stamp of the last move to the background from a screen other than
     * LockActivity or the launcher. It is held only in memory, so it is 0 in a new process and
     * needsUnlock then compares against the full uptime.
     */
    private var backgroundTime: Long = 0L

    /**
     * BIOMETRIC_WEAK already covers strong sensors, so the combination accepts any biometric of
     * weak class or better. The same value feeds the availability check, the enroll intent and the
     * prompt.
     */
    @Suppress("ConstPropertyName")
    private  var allowedAuthenticators =
        BIOMETRIC_STRONG or BIOMETRIC_WEAK

    /**
     * Elapsed-realtime stamp set by recordTradeUnlock; 0 means no unlock window is open.
     */
    private var tradeUnlockStartTime = 0L
    /**
     * Raised on every start and lowered on every stop; reaching 0 in onActivityStopped marks the
     * whole app as backgrounded.
     */
    private var startedActivityCount = 0
    /**
     * True until the first main screen of this process is created, so the cold-start check runs
     * once per process.
     */
    private var coldStart = true
    /**
     * Set when the app goes to the background and cleared by the next resume, which is where the
     * return is handled.
     */
    private var backgroundPending = false
    private val biometricManager by lazy { BiometricManager.from(BaseApplication.getInstance()) }

    /**
     * Hardware that is present with nothing enrolled still counts as usable, while missing,
     * unavailable or unsupported hardware and any other status count as not.
     */
    private fun canAuthenticate2(authenticators: Int): Boolean {
        return when (biometricManager.canAuthenticate(authenticators)) {
            BIOMETRIC_SUCCESS -> true
            BIOMETRIC_ERROR_NO_HARDWARE -> false
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
            BIOMETRIC_ERROR_NONE_ENROLLED -> true
            BIOMETRIC_ERROR_UNSUPPORTED -> false
            else -> false
        }
    }

    fun canUseBiometric(): Boolean {
        return canAuthenticate2(allowedAuthenticators)
    }

    /**
     * Returns true when a trade unlock is required: the user is logged in, UserUtil.needsTradeAuth
     * holds, and no window is open. Example with a 300,000 ms duration recorded at 2,000,000: a
     * check at 2,200,000 gives false, and a check at 2,400,000 gives true. A stamp ahead of the
     * clock counts as no window.
     */
    fun isTradeUnlocked(): Boolean {
        val unlockTime = getTradeUnlockDuration()
        val hasLogin = SingleManager.getUserInfo().isLogin&&SingleManager.getUserInfo().isTradeLogin
        return (SingleManager.getUserInfo().isLogin && UserUtil.needsTradeAuth()) && !(
            hasLogin && SystemClock.elapsedRealtime() - tradeUnlockStartTime <= unlockTime && SystemClock.elapsedRealtime() >= tradeUnlockStartTime
        )
    }

    /**
     * The stored value is in minutes, so 5 becomes 300,000 ms; the Int product stays in range only
     * up to 35,791 minutes.
     */
    fun getTradeUnlockDuration(): Int {
        return SingleManager.getUserInfo().tradeUnlockTime * 60 * 1000
    }

    /**
     * Integer division drops any part below a whole minute: 90,000 ms is stored as 1 and read back
     * as 60,000.
     */
    fun setTradeUnlockDuration(unlockDurationMs: Int) {
        SingleManager.getUserInfo().tradeUnlockTime = unlockDurationMs / 60 / 1000
    }

    fun recordTradeUnlock() {
        tradeUnlockStartTime = SystemClock.elapsedRealtime()
    }

    fun clearTradeUnlock() {
        tradeUnlockStartTime = 0L
    }

    /**
     * Example with the 1,800,000 ms default: backgrounded at 5,000,000 and checked at 6,000,000
     * gives a gap of 1,000,000, so no lock; checked at 7,000,000 the gap is 2,000,000 and the lock
     * is needed. On a cold start backgroundTime is 0, so the lock shows unless the device has been
     * up for less than the timeout.
     */
    private fun needsUnlock(): Boolean {
        val lockSwitch = isLockSwitchOn()
        val lockTime = getLockTime()
        //检测开关
        val checkFeature = checkFeature(Feature.SETTING_LOGIN_FACEFINGERPRINT)
        val hasLogin = SingleManager.getUserInfo().isLogin
        var needLock = hasLogin && lockSwitch&&checkFeature
        // The second clock test makes a stamp lying ahead of the clock count as expired rather
        // than recent.
        if (needLock && SystemClock.elapsedRealtime() - backgroundTime <= lockTime && SystemClock.elapsedRealtime() >= backgroundTime) {
            needLock = false
        }
        return needLock
    }

    private const val KEY_USER_TRADE_PASSWORD = "KEY_USER_TRADE_PASSWORD"
    private const val KEY_USER_TRADE_PASSWORD_2FA = "KEY_USER_TRADE_PASSWORD_2FA"


    private const val KEY_USER_ACCOUNT_LOCK_SWITCH = "KEY_USER_ACCOUNT_LOCK_SWITCH"
    private const val KEY_USER_ACCOUNT_BIOMETRIC_LOCK_SWITCH =
        "KEY_USER_ACCOUNT_BIOMETRIC_LOCK_SWITCH"
    private const val KEY_USER_ACCOUNT_LOCK_TIME = "KEY_USER_ACCOUNT_LOCK_TIME"
    /**
     * Default account lock timeout: 600,000 ms, ten minutes.
     */
    private val accountLockTimeout:Int = 10 * 60 * 1000

    /**
     * 切换到前台时间  减去
     * 切换到后台时间  >  设置的后台时间
     * 或者  没切换前后台  并且 系统温启动时间 < 当前时间
     */
    fun shouldRequireAccountUnlock():Boolean{
        // Reads stamps kept in preferences, which outlive the process. A background stamp of -1
        // turns the check off; a stamp never saved reads as 0 and passes. Otherwise it locks when
        // foreground minus background exceeds the timeout, when an earlier call already locked, or
        // when the clock is below the stamp. Example: background 1,000,000, foreground 1,700,000,
        // timeout 600,000 gives 700,000 > 600,000, so true.
        val unlockTime = getAccountLockTime()
        val hasLogin = SingleManager.getUserInfo().isLogin&&UserUtil.needsTradeAuth()
        val checkFeature = checkFeature(Feature.SETTING_ACCOUNT_FACEFINGERPRINT)
        val isAccountLockEnabled = isAccountLockEnabled()
        var result = hasLogin && checkFeature && isAccountLockEnabled&& readAccountBackgroundTime()!=-1L
                &&  (readAccountForegroundTime() - readAccountBackgroundTime() > unlockTime||isAccountLockBefore()
                || SystemClock.elapsedRealtime() < readAccountBackgroundTime())
        // Latches the result: once true, every later call returns true for this user until
        // resetAccountLock clears the flag, whatever the stamps say.
        if (result){
            saveAccountLockBefore(true)
        }
        return result
    }

    /**
     * The key embeds the SETTING_2FA feature result, so the switch is stored separately for each
     * state of that feature. A state change reads a different value that starts as false; the same
     * holds for the biometric lock switch.
     */
    fun isAccountLockEnabled():Boolean{
        return SharedPrefsHolder.getPrefs().getBoolean(
            "$KEY_USER_ACCOUNT_LOCK_SWITCH${checkFeature(Feature.SETTING_2FA)}:${SingleManager.getUserInfo().xUid}",
            false
        )
            ?: false
    }


    fun getTradePassword(): String {
        return SharedPrefsHolder.getPrefs().getString(
            "$KEY_USER_TRADE_PASSWORD:${SingleManager.getUserInfo().xUid}",
            ""
        ) ?: ""
    }

    fun saveTradePassword(password: String) {
        SharedPrefsHolder.getPrefs().putString(
            "$KEY_USER_TRADE_PASSWORD:${SingleManager.getUserInfo().xUid}", password)
    }

    fun getTradePassword2fa(): String {
        return SharedPrefsHolder.getPrefs().getString(
            "$KEY_USER_TRADE_PASSWORD_2FA:${SingleManager.getUserInfo().xUid}",
            ""
        ) ?: ""
    }

    fun saveTradePassword2fa(password: String) {
        SharedPrefsHolder.getPrefs().putString(
            "$KEY_USER_TRADE_PASSWORD_2FA:${SingleManager.getUserInfo().xUid}", password)
    }

    fun saveUserLockTime(userLockTime: Int) {
        SharedPrefsHolder.getPrefs().putInt(
            "$KEY_USER_LOCK_TIME:${SingleManager.getUserInfo().xUid}", userLockTime)
    }

    fun saveAccountLockSwitch(isOpen:Boolean) {
        SharedPrefsHolder.getPrefs().putBoolean(
            "$KEY_USER_ACCOUNT_LOCK_SWITCH${checkFeature(Feature.SETTING_2FA)}:${SingleManager.getUserInfo().xUid}", isOpen)
    }

    /**
     * Falls back to the ten-minute default when nothing is saved for this user.
     */
    fun getAccountLockTime():Int{
        return SharedPrefsHolder.getPrefs().getInt(
            "$KEY_USER_ACCOUNT_LOCK_TIME:${SingleManager.getUserInfo().xUid}", accountLockTimeout)
            ?: accountLockTimeout
    }

    fun saveAccountLockTime(accountLockTime:Int){
        SharedPrefsHolder.getPrefs().putInt(
            "$KEY_USER_ACCOUNT_LOCK_TIME:${SingleManager.getUserInfo().xUid}", accountLockTime)
    }

    /**
     * True exactly when the sensor would work but nothing is enrolled, the one failure status
     * canAuthenticate2 still accepts.
     */
    fun isBiometricEnrolled(): Boolean {
        return biometricManager.canAuthenticate(allowedAuthenticators) ==
                BIOMETRIC_ERROR_NONE_ENROLLED
    }

    private const val KEY_ON_ACCOUNT_BACKGROUND_TIME = "KEY_ON_ACCOUNT_BACKGROUND_TIME"
    private const val KEY_ON_ACCOUNT_FOREGROUND_TIME = "KEY_ON_ACCOUNT_FOREGROUND_TIME"
    private const val KEY_IS_ACCOUNT_LOCK_BEFORE = "KEY_IS_ACCOUNT_LOCK_BEFORE"


    /**
     * Latch set by shouldRequireAccountUnlock and cleared only by resetAccountLock.
     */
    private fun isAccountLockBefore():Boolean{
        return SharedPrefsHolder.getPrefs().getBoolean("$KEY_IS_ACCOUNT_LOCK_BEFORE:${SingleManager.getUserInfo().xUid}", false)
            ?: false
    }

    private fun saveAccountLockBefore(isLockBefore:Boolean){
        SharedPrefsHolder.getPrefs().putBoolean("$KEY_IS_ACCOUNT_LOCK_BEFORE:${SingleManager.getUserInfo().xUid}",isLockBefore)
    }

    private fun saveBackgroundTime(time: Long) {
        SharedPrefsHolder.getPrefs().putLong(
            "$KEY_ON_ACCOUNT_BACKGROUND_TIME:${SingleManager.getUserInfo().xUid}",
            time)
    }

    private fun readAccountBackgroundTime(): Long {
        return SharedPrefsHolder.getPrefs().getLong(
            "$KEY_ON_ACCOUNT_BACKGROUND_TIME:${SingleManager.getUserInfo().xUid}",
            0L)
            ?: 0L
    }

    private fun saveForegroundTime(time: Long) {
        SharedPrefsHolder.getPrefs().putLong(
            "$KEY_ON_ACCOUNT_FOREGROUND_TIME:${SingleManager.getUserInfo().xUid}",
            time)
    }

    private fun readAccountForegroundTime(): Long {
        return SharedPrefsHolder.getPrefs().getLong(
            "$KEY_ON_ACCOUNT_FOREGROUND_TIME:${SingleManager.getUserInfo().xUid}",
            0L)
            ?: 0L
    }

    /**
     * Clears the latch and writes -1 as the background stamp, so the account lock stays off until
     * the next full move to the background saves a real stamp.
     */
    fun resetAccountLock(){
        saveAccountLockBefore(false)
        saveBackgroundTime(-1)

    }

    /**
     * Stamps the account foreground time; shouldRequireAccountUnlock measures the gap from the
     * background stamp to this one.
     */
    fun recordForeground() {
        saveForegroundTime(SystemClock.elapsedRealtime())
    }

    fun isLockSwitchOn(): Boolean {
        return SharedPrefsHolder.getPrefs().getBoolean(
            "$KEY_USER_LOCK_SWITCH:${SingleManager.getUserInfo().xUid}",
            false
        ) ?: false
    }

    fun saveLockSwitch(isOpen: Boolean) {
        SharedPrefsHolder.getPrefs().putBoolean(
            "$KEY_USER_LOCK_SWITCH:${SingleManager.getUserInfo().xUid}", isOpen)

    }

    /**
     * Falls back to the 30-minute default when nothing is saved for this user.
     */
    fun getLockTime(): Int {
        return SharedPrefsHolder.getPrefs().getInt(
            "$KEY_USER_LOCK_TIME:${SingleManager.getUserInfo().xUid}",
            lockTimeout
        ) ?: lockTimeout
    }

    /**
     * Picks the most specific settings screen the OS version offers: biometric enrollment limited
     * to allowedAuthenticators from Android 11, fingerprint enrollment on 9 and 10, and general
     * security settings before that.
     */
    fun openBiometricSettings(activity: FragmentActivity) {
        val enrollIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    allowedAuthenticators
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }

        // If the chosen screen cannot be started, security settings open instead; that second
        // start is not wrapped.
        try {
            activity.startActivity(enrollIntent)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
    }

    /**
     * Shows the prompt with callbacks on the main thread and returns it so the caller can cancel
     * it. onAuthenticationError is the final outcome, including a press on the cancel button.
     * onAuthenticationFailed fires for each rejected attempt with the prompt still open, so
     * errorAction can run several times, with code -1. Cancel text is required because device
     * credential is not an allowed authenticator.
     */
    fun showAuthenticateDialog(
        context: FragmentActivity,
        successAction: () -> Unit,
        errorAction: (Int, String) -> Unit
    ): BiometricPrompt {
        val executor = ContextCompat.getMainExecutor(context)
        val biometricPrompt = BiometricPrompt(context, executor, object :
            BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // 错误回调
                errorAction(errorCode, errString.toString()) // 回调错误信息
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // 失败回调
                errorAction(-1, context.getString(R.string.biometric_authentication_failed)) // 回调失败信息
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // 成功回调
                successAction() // 回调成功信息
            }

        })

        // 创建身份验证提示
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.app_name)) // 设置对话框标题和描述
            .setConfirmationRequired(false) // 设置是否需要确认身份信息
            .setAllowedAuthenticators(allowedAuthenticators) // 设置允许的生物识别方式
            .setNegativeButtonText(context.getString(R.string.cancel_text)) // 设置取消按钮文本
            .build()

        // 显示身份验证对话框
        biometricPrompt.authenticate(promptInfo)
        return biometricPrompt
    }

    fun isBiometricLockEnabled(): Boolean {
        return SharedPrefsHolder.getPrefs().getBoolean(
            "$KEY_USER_ACCOUNT_BIOMETRIC_LOCK_SWITCH${checkFeature(Feature.SETTING_2FA)}:${SingleManager.getUserInfo().xUid}",
            false
        )
            ?: false
    }

    fun saveBiometricLockSwitch(isOpen:Boolean){
        SharedPrefsHolder.getPrefs().putBoolean(
            "$KEY_USER_ACCOUNT_BIOMETRIC_LOCK_SWITCH${checkFeature(Feature.SETTING_2FA)}:${SingleManager.getUserInfo().xUid}", isOpen)

    }

    /**
     * Acts only when the main screen is created; the lock check and foreground stamp run just for
     * the first creation in this process.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.javaClass.name == MAIN_ACTIVITY) {
            if (coldStart) {
                if (needsUnlock()) {
                    LockActivity.launch(activity)
                }
            }

            if (coldStart) recordForeground()
            coldStart = false
        }
    }

    /**
     * onActivityStarted has already raised the count, so the return is handled once, on the first
     * resume after backgroundPending was set. The launcher and LockActivity never trigger the app
     * lock.
     */
    override fun onActivityResumed(activity: Activity) {
        if (backgroundPending) {
            recordForeground()
            backgroundPending = false

            if (activity.javaClass.name != LAUNCHER_ACTIVITY && activity !is LockActivity) {
                if (needsUnlock()){
                    LockActivity.launch(activity)
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Acts only when the last started screen stops. The account background stamp is saved only
     * while the account lock is enabled and not already required, so a pending lock keeps its
     * stamp; the check itself may latch the lock. The in-memory stamp skips LockActivity and the
     * launcher, so leaving from them keeps the earlier stamp.
     */
    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount > 0) return
        backgroundPending = true

        if (!shouldRequireAccountUnlock()&&isAccountLockEnabled()){
            saveBackgroundTime(SystemClock.elapsedRealtime())
        }

        if (activity !is LockActivity && activity.javaClass.name != LAUNCHER_ACTIVITY){
            backgroundTime = SystemClock.elapsedRealtime()
        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
