/*
 * Wraps runtime permission requests for a FragmentActivity in RxJava Observables.
 * requestPermissions asks RxPermissions for the whole set at once and maps the combined result
 * either to a single Unit followed by completion, or to an error carrying a shared denial text
 * after showing a tip or a settings dialog. The camera and storage helpers choose the permission
 * set by Android version and delegate to it. buildDeniedTips supplies the dialog text for the
 * permissions it knows.
 */
package com.yx.basic.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yx.basic.R
import com.yx.basic.common.SingleManager
import io.reactivex.rxjava3.core.Observable

/**
 * 权限管理工具类
 * 提供统一的权限检查和申请功能
 */
public class PermissionHelper {

    public companion object {

        /**
         * 申请权限
         * 全部通过时发射 Unit 并完成；否则以 PermissionDeniedException 结束：
         * 若有权限被拒绝且不再询问，弹出对应的权限引导弹框；否则直接提示权限被拒绝。
         * @param context FragmentActivity
         * @param args 权限列表
         * @return Observable<Unit> 权限申请结果，成功时发射 Unit，失败时抛出 PermissionDeniedException，携带具体权限提示信息
         */
        @JvmStatic
        public fun requestPermissions(
            context: FragmentActivity,
            vararg args: String
        ): Observable<Unit> {
            // request(*args) emits one combined Boolean that is true only when every permission
            // was granted, and each emission is turned into its own inner Observable.
            return RxPermissions(context)
                .request(*args)
                .flatMap { granted ->
                    Observable.create<Unit> { emitter ->
                        // 只有在权限未通过时，才查找被拒绝且不再询问的权限
                        val deniedType = if (!granted) {
                            // Finds the first permission, in argument order, that is still denied
                            // and for which no rationale would be shown. After a denial this means
                            // the user chose not to be asked again, and only that permission
                            // decides the dialog text.
                            args.firstOrNull { permission ->
                                val hasPermission = ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED
                                // Below API 23 this is always false, so no permission qualifies
                                // and the generic tip is used instead.
                                val hasDenied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !context.shouldShowRequestPermissionRationale(permission)
                                !hasPermission && hasDenied
                            }
                        } else {
                            // 权限通过，不需要判断
                            null
                        }

                        // The same generic text is the error message for every failure, whichever
                        // permission was refused.
                        val msg: String = context.getString(R.string.permission_denied_tips)

                        when {
                            // 权限通过
                            granted -> {
                                emitter.onNext(Unit)
                                emitter.onComplete()
                            }

                            // 默认显示的总提示
                            deniedType.isNullOrEmpty() -> {
                                // Reached when permissions were refused but can still be asked
                                // again, or on devices below API 23; the generic text is shown
                                // through showProgress.
                                SingleManager.getTipTools().showProgress(msg)
                                emitter.onError(PermissionDeniedException(msg))
                            }

                            // 显示具体权限禁用提示弹框
                            else -> {
                                val tips = buildDeniedTips(context, deniedType)
                                // Permissions that buildDeniedTips does not know get neither a
                                // dialog nor a tip; only the error is emitted.
                                if (!tips.isNullOrEmpty()) {
                                    // The dialog shows the permission-specific text. Confirming
                                    // opens the app settings, and cancelling shows the generic
                                    // tip.
                                    SingleManager.getTipTools().showDialog(
                                        context,
                                        context.getString(R.string.permission_denied_dialog_title),
                                        tips,
                                        context.getString(R.string.grant),
                                        {
                                            // 确认，引导用户进入系统设置页
                                            AppUtils.openAppSettings(context)
                                        },
                                        context.getString(R.string.later),
                                        {
                                            // 取消，提示权限被拒绝
                                            SingleManager.getTipTools().showProgress(msg)
                                        },
                                        false
                                    )
                                }
                                // The error is emitted right after the dialog is shown, without
                                // waiting for the user's choice, so subscribers see failure even
                                // if the user then grants the permission in settings.
                                emitter.onError(PermissionDeniedException(msg))
                            }
                        }
                    }
                }
        }

        /**
         * 申请相机和存储权限
         * @param context FragmentActivity
         * @return Observable<Unit> 权限申请结果，成功时发射 Unit，失败时抛出 PermissionDeniedException，携带具体权限提示信息
         */
        @JvmStatic
        public fun requestCameraAndStorage(context: FragmentActivity): Observable<Unit> {
            // On API 33 and up, READ_MEDIA_IMAGES replaces the external storage pair; below that,
            // both read and write storage are requested along with the camera.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13及以上版本
                requestPermissions(
                    context,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                // Android 12及以下版本
                requestPermissions(
                    context,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }

        /**
         * 申请存储权限
         * @param context FragmentActivity
         * @return Observable<Unit> 权限申请结果，成功时发射 Unit，失败时抛出 PermissionDeniedException，携带具体权限提示信息
         */
        @JvmStatic
        public fun requestStorage(context: FragmentActivity): Observable<Unit> {
            // Uses the same version split as requestCameraAndStorage without the camera, so below
            // API 33 refusing either storage permission fails the whole request.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13及以上版本，使用READ_MEDIA_IMAGES替代READ_EXTERNAL_STORAGE
                requestPermissions(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                // Android 12及以下版本
                requestPermissions(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }

        /**
         * 根据权限禁用项生成提示消息
         */
        private fun buildDeniedTips(context: Context, permission: String): String? {
            // Each text takes the app name as its format argument. Any other permission yields
            // null, which requestPermissions treats as showing neither a dialog nor a tip.
            return when (permission) {
                Manifest.permission.CAMERA -> {
                    context.getString(R.string.camera_permission_denied_tips_pattern, context.getString(R.string.app_name))
                }
                // All storage-type permissions share one text, including MANAGE_EXTERNAL_STORAGE,
                // which no helper here requests.
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES -> {
                    context.getString(R.string.storage_permission_denied_tips_pattern, context.getString(R.string.app_name))
                }
                else -> null
            }
        }
    }
}
