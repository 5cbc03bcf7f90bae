/*
 * Opens the im.db SQLite database at version 16, builds and upgrades its schema from SQL scripts
 * in the assets, and offers raw SQL execution and queries. Query results are turned into objects
 * by reflection: each column is written into the same-named field of a new instance of the given
 * class, found by searching up through its superclasses.
 */
package com.welvibex.zq.im;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvibex.zq.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class ImDatabaseHelper extends SQLiteOpenHelper {
    private Context context;
    private String simpleName = getClass().getSimpleName();

    public ImDatabaseHelper(Context context) {
        // Version 16 must match the scripts: onUpgrade treats 15 as needing only the v16 alter
        // script and anything older as needing full creation.
        super(context, "im.db", null, 16);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String sql;
        sql = readAsset("sql/im_create_table_v14.sql");
        // The two scripts are joined with ";" so one split runs both; statements are cut at every
        // semicolon, so the scripts must contain no other semicolons.
        sql += ";" + readAsset("sql/alter_table_groupmodel_v16.sql");
        for (String sq : sql.split(";")) {
            try {
                db.execSQL(sq);
            } catch (SQLException e) {
                // 若失败，继续执行
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new StringBuilder().append("update db from ").append(oldVersion).append(" to ").append(newVersion);
        try {
            // From 15 only the v16 alter script runs; below 15 onCreate builds the whole schema,
            // so 12 to 16 runs both scripts. The outer catch swallows any SQLException that
            // escapes.
            switch (oldVersion) {
                case 15:
                    String sql = readAsset("sql/alter_table_groupmodel_v16.sql");
                    for (String sq : sql.split(";")) {
                        try {
                            db.execSQL(sq);
                        } catch (SQLException e) {
                            // 若失败，继续执行
                        }
                    }
                    break;
            }
            if (oldVersion < 15) {
                onCreate(db);
            }
        } catch (SQLException e) {
        }
    }

	/*
     * 描述：手动执行SQL语句
	 * 参数：[sql] 执行的SQL语句 [objs] 指定SQL语句中的String或者数值型参数的所传递的参数值
	 */

    public final void execSql(String sql, Object[] objs) throws SQLException {
        new StringBuilder().append("SQL:").append(sql).append(" ").append(Arrays.toString(objs));
        // Values in objs bind to the ? placeholders in order.
        getWritableDatabase().execSQL(sql, objs);
    }

    public final Cursor query(String sql, String[] objs) throws SQLException {
        new StringBuilder().append("SQL:").append(sql).append(" ").append(Arrays.toString(objs));
        // Returns an open cursor that the caller must close, directly or through
        // cursorToFirstObject or cursorToList, which both close it.
        return getWritableDatabase().rawQuery(sql, objs);
    }

	/*
     * 描述：游标转换为对象
	 * 参数：[cls] 类 [cursor] 数据库返回结果集游标
	 * 返回：Object
	 */

    public static Object cursorToFirstObject(Class cls, Cursor cursor) {
        // Returns null when the cursor has no rows or mapping throws; the cursor is closed in
        // every case.
        Object tResult = null;
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                tResult = cursorToObject(cursor, cls);
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return tResult;
    }

	/*
     * 描述：游标转换为列表
	 * 参数：[cursor] 数据库返回结果集游标 [cls] 类
	 * 返回：List
	 */

    public static List cursorToList(Cursor cursor, Class cls) {
        // Each row becomes one object; if mapping throws, the rows mapped so far are returned. An
        // empty cursor gives an empty list, never null.
        List list = new LinkedList();
        try {
            if (cursor.getCount() > 0) {
                Object object;
                while (cursor.moveToNext()) {
                    object = cursorToObject(cursor, cls);
                    list.add(object);
                }
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return list;
    }

	/*
     * 描述：查询对象的字段属性
	 * 参数：[object, fieldName]
	 * 返回：Field
	 */
	
    private static Field findField(Object object, String fieldName) {
        // Starts at the runtime class and walks up, stopping before Object, so a subclass field
        // hides a same-named superclass field; names must match exactly, and null means no class
        // declares it.
        final Class clazz = object.getClass();
        Class currentClass = clazz;
        while (currentClass != Object.class) {
            try {
                return currentClass.getDeclaredField(fieldName);
            } catch (Exception e) {
            }
            currentClass = currentClass.getSuperclass();
        }
        return null;
    }

	/*
     * 描述：游标对象转换为类
	 * 参数：[cursor] 游标 [cls] 类
	 * 返回：Object
	 */
	
    private static Object cursorToObject(Cursor cursor, Class cls) throws
            InstantiationException, IllegalAccessException, NoSuchFieldException {
        //属性数组
        String[] columnNames = cursor.getColumnNames();
        //实例化一个类
        Object newObject = cls.newInstance();
        // Instances come from cls.newInstance, so cls needs an accessible no-argument constructor.
        Object fieldValue;
        //循环数据库查询结果集的每一列
        for (int i = 0; i < columnNames.length; i++) {
            String columnName = columnNames[i];
            int columnIndex = cursor.getColumnIndex(columnName);
            //查询对象属性（包括对象所继承的父类属性）
            Field field = findField(newObject, columnName);
            // Columns with no matching field are skipped, and serialVersionUID is skipped whatever
            // its case, so it is never overwritten.
            if (field == null) {
                continue;
            }
            //允许访问私有变量
            field.setAccessible(true);
            if (field.getName().toLowerCase().equals(("serialVersionUID").toLowerCase())) {
                continue;
            }
            fieldValue = null;
            // Only int, long, String, double, float and byte fields, boxed or primitive, are read;
            // any other field type is assigned null.
            if (field.getType() == int.class || field.getType() == Integer.class) {
                fieldValue = cursor.getInt(columnIndex);
            } else if (field.getType() == Long.class || field.getType() == long.class) {
                fieldValue = cursor.getLong(columnIndex);
            } else if (field.getType() == String.class) {
                fieldValue = cursor.getString(columnIndex);
            } else if (field.getType() == Double.class || field.getType() == double.class) {
                fieldValue = cursor.getDouble(columnIndex);
            } else if (field.getType() == Float.class || field.getType() == float.class) {
                fieldValue = cursor.getFloat(columnIndex);
            } else if (field.getType() == byte.class || field.getType() == Byte.class) {
                // The byte cast keeps the low 8 bits, so a stored 300 becomes 44.
                fieldValue = (byte) cursor.getInt(columnIndex);
            }
            field.set(newObject, fieldValue);
        }
        return newObject;
    }

    private String readAsset(String filePath) {
        String content = null;
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open(filePath);
            // The buffer is sized from available() and filled by one read, the bytes are decoded
            // with the platform default charset, and null is returned if the asset cannot be
            // opened or read.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer, 0, length);
            content = new String(buffer);
        } catch (IOException e) {
            new StringBuilder().append("文件读取错误").append(e.getMessage());
        } finally {
            FileUtils.closeQuietly(in);
        }
        return content;
    }

}
