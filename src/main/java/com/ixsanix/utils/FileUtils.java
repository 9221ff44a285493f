/*
 * Two file helpers: one creates a directory path if it is missing, the other deletes a file or a
 * whole tree.
 */
package com.ixsanix.utils;

import java.io.File;

public class FileUtils {

    /**
     * 目录不存在时创建
     */
    public static void checkDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void delete(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file, so recursion stops there; children are deleted
        // first because a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
