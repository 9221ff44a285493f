/*
 * Mutable holder for a server response: an integer code, a message, and a fastjson JSONObject
 * payload that callers convert into their own types.
 */
package com.ixsanix.http;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务端返回：{"code":200,"message":"...","data":{...}}。
 */
public class Result {

    private int code;
    private String message;
    private JSONObject data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * 读取 data 中 key 对应的对象
     */
    public <T> T getResultObjData(String key, Class<T> clazz) {
        // Returns null when data is absent. Otherwise fastjson converts the value under key to
        // clazz, giving null when the key is missing.
        return data == null ? null : data.getObject(key, clazz);
    }
}
