/*
 * Keeps a cached country/area list up to date through UserLoader and SharedPrefsHolder.
 * refreshCountryArea skips the request when one was already recorded today. Otherwise it sends the
 * stored version (0 if none) on the io scheduler. On success it saves the new version, the JSON
 * body and the request time. getCachedCountryArea reads that JSON back with the shared Gson.
 */
package com.yx.basic.util;

import android.text.TextUtils;

import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.CountryAreaRequest;
import com.yx.basic.model.http.api.user.response.CountryAreaResponse;
import com.yx.basic.utils.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class CountryAreaUtil {
    public static void refreshCountryArea(){
        // Dates compare as yyyyMMdd strings in the device time zone, so the check resets at local
        // midnight, not 24 hours after the last request.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String date = formatter.format(new Date());
        Date lastRequestDate = new Date(SharedPrefsHolder.getPrefs().getLong("KEY_LAST_REQUEST_DATE"));
        String lastDate = formatter.format(lastRequestDate);
        if (date.compareTo(lastDate) != 0) {
            new UserLoader()
                    .getCountryArea(new CountryAreaRequest(SharedPrefsHolder.getPrefs().getInt("key_country_area_version",0)))
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        if (response.isSuccess() && null != response.getData()) {
                            SharedPrefsHolder.getPrefs().putInt("key_country_area_version",response.getData().getVersion());
                            SharedPrefsHolder.getPrefs().putString("key_country_area_code",SingleManager.getGson().toJson(response.getData()));
                            SharedPrefsHolder.getPrefs().putLong("KEY_LAST_REQUEST_DATE", System.currentTimeMillis());
                        } else if (response.getCode() == 102127){
                            // this code still records the request date
                            SharedPrefsHolder.getPrefs().putLong("KEY_LAST_REQUEST_DATE", System.currentTimeMillis());
                        }
                    }, e-> AppLog.logException("CountryAreaUtil",e));
        }
    }

    public static CountryAreaResponse getCachedCountryArea(){
        String cached = SharedPrefsHolder.getPrefs().getString("key_country_area_code");
        // With no cached text, an empty response object is returned instead of null.
        return !TextUtils.isEmpty(cached) ? SingleManager.getGson().fromJson(cached,CountryAreaResponse.class) : new CountryAreaResponse();
    }
}
