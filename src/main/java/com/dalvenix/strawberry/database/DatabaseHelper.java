/*
 * Creates and versions the palmboard.db SQLite file. onCreate builds the school, user and quiz
 * tables through each table class's createTable. onUpgrade drops those three tables and rebuilds
 * them, so a version rise discards every stored row. One instance is created lazily and shared
 * through getChandanDatabaseHelper.
 */
package com.dalvenix.strawberry.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    static DatabaseHelper chandanDatabaseHelper;
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "palmboard.db";
    private static final String DATABASE_ALTER_TEAM_1 = "ALTER TABLE "
            + School_info_db.SCHOOL_TABLE_INFO + " ADD COLUMN "
            + School_info_db.SMSService + " INTEGER DEFAULT 0";



    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseHelper getChandanDatabaseHelper(Context context) {
        // The first caller's context builds the helper; later calls return that same helper and
        // ignore the context they pass.
        if(chandanDatabaseHelper == null) {
            chandanDatabaseHelper = new DatabaseHelper(context);
        }
        return chandanDatabaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        School_info_db.createTable(database);
        UserInfo_database.createTable(database);
        Quiz_db.createTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Going from version 1 to 2 drops all three tables and calls onCreate, which leaves them
        // empty.
        if(newVersion>oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + School_info_db.SCHOOL_TABLE_INFO );
            db.execSQL("DROP TABLE IF EXISTS user_info_table_db");
            db.execSQL("DROP TABLE IF EXISTS " + Quiz_db.QUIZ_TABLE_INFO);
            onCreate(db);

        }
    }
}
