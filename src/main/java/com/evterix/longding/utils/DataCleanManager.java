/*
 * Measures and clears the app's cache folders. getTotalCacheSize adds the recursive size of the
 * internal cache folder, and of the external one when storage is mounted, then formats the byte
 * count through getFormatSize. clearAllCache first empties the image loader's cache, then deletes
 * both folders with the recursive deleteDir.
 */
package com.evterix.longding.utils;

import android.content.Context;
import android.os.Environment;

import com.gc.flashview.ImageLoaderTools;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本应用数据清除管理器
 */
public class DataCleanManager {

    /**
     * * 获取缓存大小
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = DataCleanManager.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If getExternalCacheDir gives null, getFolderSize catches the resulting exception and
            // counts 0 bytes.
            cacheSize += DataCleanManager.getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }
    
    /**
     * * 清除缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
    	ImageLoaderTools.getInstance(context).clearCache();
    	//清除内部缓存
        DataCleanManager.deleteDir(context.getCacheDir());
        //清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        	DataCleanManager.deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件夹
     * @param dir
     * @return
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted depth first because File.delete fails on a non-empty folder. A
        // plain file skips the loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Deletion stops at the first child that cannot be removed and reports false,
                // leaving the remaining entries in place.
                if (!success) {
                    return false;
                }
            }
        }
        boolean bool = false;
        try{
            // The folder itself is removed too, so a cleared cache folder no longer exists
            // afterwards. A null dir throws here and ends as false.
            bool = dir.delete();
        }catch (Exception e){
        }
        return bool;
    }

    /**
     * * 获取目录下所有文件的大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // Any exception, such as listFiles giving null for a plain file or a null argument, is
            // caught below, and the sum counted so far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    


    /**
     * * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Each step divides by 1024, so every size under 1024 bytes reads as 0.0 K.
        if (kiloByte < 1) {
            return "0.0 K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Example: 1536 bytes gives 1.5 kilobytes, shown as 1.50KB. Going through
            // Double.toString gives BigDecimal the printed decimal value, which is then rounded
            // half up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
