package com.fentalor.stock.module.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.yx.basic.base.BaseApplication
import java.io.File

class ApkInstallHelper {

    companion object {
        /**
         * An installer intent for a downloaded APK, or null when the file is gone. From Android 7
         * the file goes out through the app's FileProvider.
         */
        fun getInstallIntent(file: File): Intent? {
            if (!file.exists()) return null
            val context = BaseApplication.getInstance()
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            } else {
                Uri.fromFile(file)
            }
            return Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
