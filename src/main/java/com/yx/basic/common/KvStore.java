/*
 * Wraps the default MMKV instance with typed getters and setters. The plain methods use the key
 * and value as given. The secure methods pass the key, and for strings the value too, through
 * Safety.protect with this store's namespace, and read string values back through
 * Safety.unprotect. The namespace only affects those calls, not which MMKV instance holds the
 * data.
 */
package com.yx.basic.common;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.zaldavex.safety.Safety;
import com.yx.basic.base.BaseApplication;

/**
 * 安全容器
 */
public class KvStore {
    private final String namespace;
    private final MMKV mmkv;

    public KvStore(String namespace){
        this.namespace = namespace;
        this.mmkv = MMKV.defaultMMKV();
    }

    public void putInt2(String key, int v){
        mmkv.edit().putInt(key,v);
    }

    /**
     * A missing key reads as 0, false or an empty string in the getters that take no default
     * argument.
     */
    public int getInt(String key){
        return mmkv.getInt(key,0);
    }

    public void putLong2(String key,Long v){
        mmkv.edit().putLong(key,v);
    }

    /**
     * Returns a boxed Long from the primitive read, with 0 for a missing key.
     */
    public Long getLong(String key){
        return mmkv.getLong(key,0);
    }

    public void putBoolean2(String key,boolean v){
        mmkv.edit().putBoolean(key,v);
    }

    public boolean getBoolean(String key){
        return mmkv.getBoolean(key,false);
    }

    public void putString2(String key, String v){
        mmkv.edit().putString(key,v);
    }

    public String getString(String key){
        return mmkv.getString(key,"");
    }

    /**
     * 获取对key加密
     */
    public String encryptKey(String key){
        return Safety.protect(BaseApplication.getInstance(),namespace,key);
    }

    public void removeSecure(String key){
        mmkv.edit().remove(this.encryptKey(key));
    }

    public void putSecureString(String key,String value){
        key = this.encryptKey(key);
        // Both key and value are protected, so the entry can only be read back through
        // getSecureString or getSecureStringWithDefault.
        value = Safety.protect(BaseApplication.getInstance(),namespace,value);
        mmkv.edit().putString(key,value);
    }

    public String getStringWithDefault(String key,String def){
        return mmkv.getString(key,def);
    }

    public int getIntWithDefault(String key,int def){
        return mmkv.getInt(key,def);
    }

    public long getLongWithDefault(String key,long def){
        return mmkv.getLong(key,def);
    }

    public boolean getBooleanWithDefault(String key,boolean def){
        return mmkv.getBoolean(key,def);
    }

    /**
     * Safety.unprotect is applied to any non-empty value, including a non-empty def returned for a
     * missing key. An empty result skips it.
     */
    public String getSecureStringWithDefault(String key,String def){
        key = this.encryptKey(key);
        String value = mmkv.getString(key,def);
        if (!TextUtils.isEmpty(value)){
            value = Safety.unprotect(BaseApplication.getInstance(),namespace,value);
        }
        return value;
    }

    public String getSecureString(String key){
        return getSecureStringWithDefault(key,"");
    }

    /**
     * Looks up the key as given. For an entry written by putSecureString, pass encryptKey(key)
     * instead.
     */
    public boolean contains(String key){
        return mmkv.contains(key);
    }

    public void putInt(String key, int v){
        mmkv.edit().putInt(key,v);
    }

    public int getInt(String key, int def){
        return mmkv.getInt(key,def);
    }

    public void putLong(String key, long v){
        mmkv.edit().putLong(key,v);
    }

    public long getLong(String key, long def){
        return mmkv.getLong(key,def);
    }

    public void putBoolean(String key, boolean v){
        mmkv.edit().putBoolean(key,v);
    }

    public boolean getBoolean(String key, boolean def){
        return mmkv.getBoolean(key,def);
    }

    public void putString(String key, String v){
        mmkv.edit().putString(key,v);
    }

    public String getString(String key, String def){
        return mmkv.getString(key,def);
    }
}
