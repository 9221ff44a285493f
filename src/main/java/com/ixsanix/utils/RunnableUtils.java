/*
 * Runs submitted tasks one at a time, in submission order, on a single shared background thread.
 */
package com.ixsanix.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程操作工具类
 */
public class RunnableUtils {

    public static ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();

    public static void execute(Runnable r) {
    	EXECUTOR_SERVICE.execute(r);
    }

}
