/*
 * Saves a Result's data as text in the CONFIG_APP preferences file under a cache name, and later
 * parses that text back into a given class with fastjson.
 */
package com.ixsanix.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixsanix.MyApplication;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.utils.OptionsUtils;

public class CacheUtils {

    public void saveCacheData(Result result, String cacheName) {
        OptionsUtils.setLocalInfo(MyApplication.getAppContext(), GlobalContants.CONFIG_APP, cacheName, result.getData().toString());
    }

    public <T> T getCacheData(String cacheName, Class<T> t) {
        String local = OptionsUtils.getLocalInfo(MyApplication.getAppContext(), GlobalContants.CONFIG_APP, cacheName, "");
        // Nothing saved under that name yields null.
        if (TextUtils.isEmpty(local)) {
            return null;
        }
        return JSON.parseObject(local, t);
    }
}
