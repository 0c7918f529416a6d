/*
 * Retrofit GET endpoint that fetches a file from any absolute URL, streaming the body instead of
 * buffering it whole.
 */
package com.fentalor.stock.module.update

import androidx.annotation.Keep
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody

@Keep
interface DownloadService {
    @GET
    @Streaming
    fun downloadFile(@Url url: String): Observable<ResponseBody>
}
