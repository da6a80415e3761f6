/*
 * Reads drilling formulas and thread-pitch rows from an SQLite file that ships in the app's assets
 * and is copied into the databases directory. Each static loader makes a helper, calls
 * openDatabase, runs one query and maps every cursor row into a model or string. It then closes
 * the cursor and the database, so each call opens and releases its own connection. openDatabase
 * copies the asset when the file is missing or the version stored under "SQL_DM" is below 4, then
 * calls itself to open the fresh copy. All three loaders return an empty list when openDatabase
 * returns null.
 */
package com.solvavik.lveki.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solvavik.lveki.App;
import com.solvavik.lveki.entity.InfoModel;
import com.solvavik.lveki.entity.PitchModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CncDataHelper {

    /**
     * 加载钻孔信息
     */
    public static List<InfoModel> loadDrillingInfo(String type) {
        // A fresh instance is made only to reach the instance method openDatabase; the class has
        // no fields.
        CncDataHelper helper = new CncDataHelper();
        SQLiteDatabase database = helper.openDatabase(App.getInstance());
        // openDatabase gives null when the asset could not be copied; there is nothing to read.
        if (database == null) {
            return new ArrayList<>();
        }
        // The type is bound as a selection argument, so its text is matched literally, and an
        // unknown type gives an empty list.
        Cursor cursor = database.rawQuery(
                "select * from cnc_drilling where type = ?",
                new String[]{type});
        List<InfoModel> models = new ArrayList<>();
        // moveToFirst is false on an empty result, which skips the do-while so no row is read that
        // does not exist.
        if (cursor.moveToFirst()) {
            do {
                //遍历cursor对象
                InfoModel model = new InfoModel();
                // Columns are looked up by name on each row, so the mapping does not depend on
                // column order in the table.
                model.setId(cursor.getLong(cursor.getColumnIndex("id")));
                model.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                model.setFormulaName(cursor.getString(cursor.getColumnIndex("formula_name")));
                model.setFormulaExpression(cursor.getString(cursor.getColumnIndex("formula_expression")));
                model.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                model.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
                model.setPrecautions(cursor.getString(cursor.getColumnIndex("precautions")));
                model.setType(cursor.getString(cursor.getColumnIndex("type")));
                models.add(model);

            } while (cursor.moveToNext());
        }
        // The cursor is closed before its database; the list holds the strings already read, so it
        // stays usable after both are closed.
        cursor.close();
        database.close();
        return models;
    }

    /**
     * 加载螺纹孔径
     */
    public static List<PitchModel> loadThreadPitches(String type) {
        CncDataHelper helper = new CncDataHelper();
        SQLiteDatabase database = helper.openDatabase(App.getInstance());
        if (database == null) {
            return new ArrayList<>();
        }
        Cursor cursor = database.rawQuery(
                "select * from cnc_thread where type = ?",
                new String[]{type});
        List<PitchModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                //遍历cursor对象
                PitchModel model = new PitchModel();
                // Same mapping as loadDrillingInfo, but over cnc_thread; the drill_bit column
                // fills drillBit.
                model.setId(cursor.getLong(cursor.getColumnIndex("id")));
                model.setModel(cursor.getString(cursor.getColumnIndex("model")));
                model.setPitch(cursor.getString(cursor.getColumnIndex("pitch")));
                model.setDiameter(cursor.getString(cursor.getColumnIndex("diameter")));
                model.setPath(cursor.getString(cursor.getColumnIndex("path")));
                model.setDrillBit(cursor.getString(cursor.getColumnIndex("drill_bit")));
                model.setType(cursor.getString(cursor.getColumnIndex("type")));
                models.add(model);

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return models;
    }

    /**
     * 加载螺纹类型
     */
    public static List<String> loadThreadTypes() {
        CncDataHelper helper = new CncDataHelper();
        SQLiteDatabase database = helper.openDatabase(App.getInstance());
        if (database == null) {
            return new ArrayList<>();
        }
        // Grouping by type returns each distinct type once, so the list has no duplicates, and the
        // groups are ordered by id rather than by name.
        Cursor cursor = database.rawQuery(
                "select type from cnc_thread group by type order by id",
                new String[]{});
        List<String> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                //遍历cursor对象
                String type = cursor.getString(cursor.getColumnIndex("type"));
                models.add(type);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return models;
    }

    /**
     * Returns an open handle to cnc_data.db, copying it from assets first when needed, or null if
     * the copy throws an IOException. The caller owns the handle and must close it.
     */
    public SQLiteDatabase openDatabase(Context context) {
        String path = App.getInstance().getDatabasesDir();
        String pathStr = path + "/cnc_data.db";
        PrefsHelper prefsHelper = new PrefsHelper(App.getInstance(), "SQL_DM");
        // The stored version defaults to 0, so a first run always takes the copy path.
        int codeVersion = prefsHelper.getInt("key_sql_dm_version", 0);
        //从assets中将数据库拷贝到本地
        File file = new File(pathStr);
        // Copies when the file is missing or the stored version is below 4. For example, a stored
        // 3 forces a re-copy even though the file exists.
        if (!file.exists() || codeVersion < 4) {
            if (!file.exists()) {
                File pathFile = new File(path);
                Log.i("test", "pathStr=" + pathFile);
                // mkdir also returns false when the directory already exists, so a logged failure
                // is not always an error, and the result does not change the flow.
                boolean succ = (pathFile.mkdir());
                if (succ) {
                    Log.i("test", "创建成功");
                } else {
                    Log.i("test", "创建失败");
                }
            }
            try {
                FileUtils.deleteFile(pathStr);
                //得到资源
                //AssetManager是管理类，而可以根据指定的名称来读取文件
                AssetManager am = context.getAssets();
                //得到数据库的输入流
                InputStream is = am.open("cnc_data.db");
                //用输出流写到本地

                FileOutputStream fos = new FileOutputStream(file);
                //创建byte数组  用于1KB写一次
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytes read, so a final chunk of 300 bytes writes 300, not 1024.
                while ((count = (is.read(buffer))) > 0) {
                    fos.write(buffer, 0, count);
                }
                //最后关闭就可以了
                fos.flush();
                fos.close();
                is.close();
                // The version is saved only after the whole copy is written, so a copy that throws
                // is retried on the next call.
                prefsHelper.putInt("key_sql_dm_version", 4);
            } catch (IOException e) {
                e.printStackTrace();
                // Null makes each static loader return an empty list.
                return null;
            }
            // On this second call the file exists and the stored version reads 4, so it takes the
            // else branch and opens the database.
            return openDatabase(context);
            //如果存在数据库或者已经读取完了的话就直接打开数据库
        } else {
            // A null factory means the default cursor factory; the copied file is opened for
            // reading and writing.
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
    }
}
