/*
 * Finds a directory beside the app's cache directory, totals or deletes its contents, and formats
 * a byte count for display. The size and delete walks both rely on listFiles, which gives null for
 * a missing path or a plain file, and both stop there without throwing.
 */
package com.syrerel.teenager.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存工具类：取应用的缓存目录、统计目录大小并格式化显示。
 */
public class ClearCacheUtils {

    /**
     * 应用数据目录下名为 name 的目录，例如 "cache" 即应用的内部缓存目录（Glide 的图片缓存也在其中）
     */
    public static File getCacheDirectory(Context context, String name) {
        // The cache directory's parent is the app's own data directory, so name is resolved inside
        // it.
        File dataDir = context.getCacheDir().getParentFile();
        return new File(dataDir, name);
    }

    /**
     * 目录下所有文件的字节数之和，子目录递归统计；不存在的目录为 0
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // Reached for a plain file, which counts its own length, or for a missing path, which
            // counts 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    public static void deleteFolderFile(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Contents are removed first, because File.delete does not remove a directory that
            // still has entries.
            deleteFolderFile(f);
            f.delete();
        }
    }

    /**
     * 字节数格式化为 B、KB、MB、GB、TB，保留两位小数，例如 1536 为 "1.50KB"
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until below it or at TB, for example 3 * 1024 * 1024 stops at 3.0 with
        // unit MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Plain bytes are truncated and shown without decimals, for example 500.0 gives
            // "500B".
            return (long) size + units[0];
        }
        // Larger units are rounded half up to two places, so the MB example gives "3.00MB".
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
