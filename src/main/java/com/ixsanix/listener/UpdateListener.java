/*
 * Three outcomes of an update check that does not go on to an install; SplashActivity handles each
 * one by continuing.
 */
package com.ixsanix.listener;

/**
 * 检查更新的结果：出错、取消更新、无需更新。
 */
public interface UpdateListener {
    void onError();

    void onCancel();

    void noUpdate();
}
