/*
 * Deletes a file by path and counts an empty path or a missing file as success, returning true.
 */
package com.solvavik.lveki.database;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        //文件存在时删除
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }
}
