/*
 * Opens one writable database through the shared DatabaseHelper when constructed, then hands out
 * new table wrappers that all share that handle.
 */
package com.dalvenix.strawberry.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    public DatabaseAdapter(Context context) {
        databaseHelper = DatabaseHelper.getChandanDatabaseHelper(context);
        open();

    }

    private void open() {
        // getWritableDatabase runs the helper's onCreate or onUpgrade on first open, so the tables
        // get built here.
        database = databaseHelper.getWritableDatabase();
    }

    public School_info_db getSchool_info_db_table () {
        return new School_info_db(database);
    }

    public UserInfo_database getUser_info_db_table() {
        return new UserInfo_database(database);
    }

    public Quiz_db getQuiz_db_table() {
        return new Quiz_db(database);
    }



}
