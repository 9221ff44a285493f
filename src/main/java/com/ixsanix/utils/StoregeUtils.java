/*
 * Reports storage capacity and free space with StatFs as block count times block size, in bytes,
 * and builds this app's cache, save and tmp directory paths. The paths sit under the external
 * cache directory when external storage is mounted, else under the internal cache directory, so
 * the same call can return different locations as the media state changes. Directory creation and
 * clearing go through RunnableUtils, whose single background thread runs them in submission order,
 * so those methods return before the work is done. OptionsUtils.downApk uses isSDCardEnable to
 * choose where a download is saved.
 */
package com.ixsanix.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 内存处理逻辑
 */
public class StoregeUtils {

    //sdcard
    public static final String DIR_CACHE = "cache";
    /**
     * Subdirectory names appended to getAppBasedir; every path built from them ends with a
     * separator.
     */
    public static final String DIR_SAVE = "save";
    public static final String DIR_TMP = "tmp";


    /**
     * 检测是否有SD卡
     *
     * @return true or false
     */
    public static boolean isSDCardEnable() {
        // Read-only media does not count.
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
    }

    /**
     * 得到机身可用内存
     *
     * @return
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // getBlockSize returns an int; holding it in a long makes the multiplication 64-bit, so
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;//注意:返回的是字节
    }

    /**
     * 得到sdcard路径+”/“
     *
     * @return
     */
    public static String getSDCardPath() {
        // Ends with a separator, which getFreeBytes relies on when it uses this path as a prefix.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 得到机身内存总量
     *
     * @return
     */
    public static long getTotalInternalMemorySize() {
        // Uses the total block count, so this is the data partition's full capacity regardless of
        // how much is used.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;//注意:返回的是字节
    }

    /***
     * 得到sdcard可用内存
     *
     * @return
     */
    public static long getAvailableExternalMemorySize() {
        // Returns -1 when external storage is not mounted, so callers can tell missing media from
        // zero free space.
        if (isSDCardEnable()) {

            String root = Environment.getExternalStorageDirectory().toString();
            File path = new File(root);
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;//注意:返回的是字节

        } else {
            return -1;
        }
    }

    /**
     * 返回sdcard内存总量
     *
     * @return long
     */
    public static long getTotalExternalMemorySize() {
        // Same -1 rule as the available-size getter; otherwise total external capacity in bytes.
        if (isSDCardEnable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;//注意:返回的是字节
        } else {
            return -1;
        }
    }

    /**
     * 得到SD卡内存空余大小
     *
     * @return long
     */
    public static long getSDCardAllSize() {
        if (isSDCardEnable()) {
            StatFs stat = new StatFs(getSDCardPath());
            // 获取空闲的数据块的数量
            long availableBlocks = (long) stat.getAvailableBlocks() - 4;
            // 获取单个数据块的大小（byte）
            long blockSize = stat.getBlockSize();
            return blockSize * availableBlocks;
        }

        return 0;
    }

    /**
     * 得到磁盘相应参数，是否可用 返回byte
     *
     * @param path 获取指定路径
     * @return long
     */
    public static long getFreeBytes(String path) {
        // Any path under the external storage root measures that volume; every other path measures
        // the data partition, with the same four-block reserve as above.
        if (path.startsWith(getSDCardPath()))
            path = getSDCardPath();
        else
            path = Environment.getDataDirectory().getAbsolutePath();
        StatFs stat = new StatFs(path);
        long availableBlocks = (long) stat.getAvailableBlocks() - 4;
        return stat.getBlockSize() * availableBlocks;
    }

    /**
     * 获取系统存储路径
     *
     * @return
     */
    public static String getRootDirectoryPath() {
        // Gives the system partition's path, not this app's storage.
        return Environment.getRootDirectory().getAbsolutePath();
    }


    /**
     * 内存创建
     *
     * @param context
     */
    public static void initAppCacheDir(final Context context) {
        // Queued on the shared single thread, so this returns at once, and a clearDir queued
        // afterwards runs only after all three directories have been passed to FileUtils.checkDir.
        RunnableUtils.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.checkDir(getAppCachedir(context));
                FileUtils.checkDir(getAppSavedir(context));
                FileUtils.checkDir(getAppTmpedir(context));
            }
        });
    }

    /**
     * 内存基地址
     *
     * @param context
     * @return
     */
    public static String getAppBasedir(Context context) {
        // This one choice of base decides where all three subdirectories live.
        return isSDCardEnable() ? context.getExternalCacheDir().getAbsolutePath()
                + File.separator
                : context.getCacheDir().getAbsolutePath() + File.separator;
    }


    /**
     * 清除临时内存
     *
     * @param context
     */
    public static void clearAppTmpDir(Context context) {
        // Clearing is queued and runs asynchronously through clearDir.
        clearDir(getAppTmpedir(context));
    }

    /**
     * 临时内存目录
     *
     * @param context
     * @return
     */
    public static String getAppTmpedir(Context context) {
        return getAppBasedir(context) + DIR_TMP + File.separator;
    }

    /**
     * 清除缓存内存
     *
     * @param context
     */
    public static void clearAppCacheDir(Context context) {
        clearDir(getAppCachedir(context));
    }

    /**
     * 缓存目录
     *
     * @param context
     * @return
     */
    public static String getAppCachedir(Context context) {
        return getAppBasedir(context) + DIR_CACHE + File.separator;
    }

    /**
     * 保存目录
     *
     * @param context
     * @return
     */
    public static String getAppSavedir(Context context) {
        return getAppBasedir(context) + DIR_SAVE + File.separator;
    }

    /**
     * 清除内存
     *
     * @param dirpath
     */
    public static void clearDir(final String dirpath) {
        // Deletion runs later on the shared thread, after any work queued before it, so the caller
        // cannot assume the directory is empty on return.
        RunnableUtils.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.delete(dirpath);
            }
        });
    }

}
