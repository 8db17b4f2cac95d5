/*
 * Reads and writes the quiz_db table on a database handle given to its constructor. createTable
 * defines an autoincrement id, text columns and a note_time that defaults to the current
 * timestamp. insertQuizRecord adds one row, and the query methods return all rows, their count, or
 * the rows ordered by note_time newest first. The cursors returned by getAllData and LatestData
 * stay open, and the caller must close them.
 */
package com.dalvenix.strawberry.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Quiz_db {

    private SQLiteDatabase database = null;

    public static final String QUIZ_TABLE_INFO = "quiz_db";
    private static final String ID = "id";
    public static final String _CODE = "_code";
    private static final String ENROLLMENT = "enrollment";
    private static final String QUIZ_FIRST_N = "first_name";
    private static final String QUIZ_LAST_N = "last_name";
    private static final String QUIZ_USER_ID = "user_ID";
    private static final String QUIZ_USER_TYPE = "user_TYPE";
    private static final String QUIZ_USER_GENDER = "user_gender";
    private static final String MPIN = "m_pin";
    private static final String NOTE_TIME = "note_time";

    public Quiz_db( SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Run by DatabaseHelper's onCreate; a plain CREATE TABLE throws if quiz_db already exists.
     */
    static void createTable(SQLiteDatabase database) {
        String Create_Table_cmd = "CREATE TABLE " + QUIZ_TABLE_INFO + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + _CODE + " TEXT,"
                + ENROLLMENT + " TEXT,"
                + QUIZ_FIRST_N + " TEXT,"
                + QUIZ_LAST_N + " TEXT,"
                + QUIZ_USER_ID + " TEXT,"
                + QUIZ_USER_TYPE + " TEXT,"
                + QUIZ_USER_GENDER + " TEXT,"
                + MPIN + " TEXT,"
                + NOTE_TIME + " DATETIME DEFAULT CURRENT_TIMESTAMP"
                + ")";
        database.execSQL(Create_Table_cmd);
    }



    public boolean insertQuizRecord (String enrollment, String m_pin, String note_time,   String firstName, String lastName,
                                         int userID, int userType, String gender) {

        ContentValues values = new ContentValues();

        values.put(ENROLLMENT, enrollment);
        values.put(MPIN, m_pin);
        // Putting note_time, even as null, overrides the CURRENT_TIMESTAMP default.
        values.put(NOTE_TIME, note_time);

        values.put(QUIZ_FIRST_N, firstName);
        values.put(QUIZ_LAST_N, lastName);
        // The int userID and userType go into TEXT columns, where SQLite stores them as text;
        // _CODE is never set, so it stays null.
        values.put(QUIZ_USER_ID, userID);
        values.put(QUIZ_USER_TYPE, userType);
        values.put(QUIZ_USER_GENDER, gender);

        long result = database.insert(QUIZ_TABLE_INFO, null, values);
        // insert returns -1 on failure and the new row id otherwise.
        if(result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllData() {
        return database.query(QUIZ_TABLE_INFO, null, null, null, null, null, null);
    }

    public Integer getRowCount() {
        Cursor cursor = getAllData();
        try {
            return cursor.getCount();
        } finally {
            // finally closes the cursor even if getCount throws.
            cursor.close();
        }
    }

    public Cursor LatestData() {
        return database.query(QUIZ_TABLE_INFO,null, null, null, null, null, NOTE_TIME+" DESC");
    }


}
