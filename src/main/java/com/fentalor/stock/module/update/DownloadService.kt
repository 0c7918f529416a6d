package com.fentalor.stock.module.update

import androidx.annotation.Keep
import mfg.zee.zee.zee.ygq_2
import ygq.yug.mfg_2
import ygq.yug.mj
import ygq.yug.nmi
import zhx.mjo

@Keep
interface DownloadService {
    @mfg_2
    @mj
    fun downloadFile(@nmi url: String): ygq_2<mjo>
}
