/*
 * Caches user accounts for a school app in one SQLite table and reads them back as UserDTL2 or
 * Root objects. Writers put values into ContentValues and run parameterized inserts or updates.
 * Readers run queries and copy each cursor row into a list, and several of them join
 * school_table_db by matching school_code to its _code column. Every method uses the
 * SQLiteDatabase handle given to the constructor, and createTable must have run on that database
 * before any other method. The isActive flag marks one chosen account; updateIsActiveValue sets
 * it, and several list queries sort by it in descending order so that account comes first.
 */
package com.dalvenix.strawberry.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.model_class.verifySchool.Root;

import java.util.ArrayList;

/**
 * Holds no state beyond the injected database handle and never opens or closes it, so the caller
 * owns that handle's lifetime.
 */
public class UserInfo_database {

    /**
     * Column names of the user table, used for the CREATE statement, the ContentValues keys and
     * the getColumnIndex lookups alike; the names must match the schema already on disk or lookups
     * return -1.
     */
    public static final String CHILD_NAME = "child_name";
    public static final String CHILD_PHOTO = "child_photo";
    public static final String CHILD_CLASS = "child_class";
    public static final String SCHOOL_CODE = "school_code";
    public static final String USER_NAME = "user_name";
    public static final String USER_NAME_ID = "user_name_id";
    public static final String PASSWORD = "password";
    public static final String User_FULL_NAME = "user_full_name";
    public static final String USER_PHOTO = "user_photo_path";
    public static final String USER_ID = "user_id";
    public static final String ROLE_NAME = "role_name";
    public static final String USER_TYPE = "user_type";
    public static final String UPDATE_DATE_TIME = "updated_date_time";
    public static final String CATEGORY_ID = "category_id";
    public static final String CLASS_ID = "class_id";
    public static final String ID = "id";
    /**
     * Stored as INT flags; the queries below test authentication with "= 1" and sort on the active
     * flag.
     */
    public static final String IS_ACTIVE = "isActive";
    public static final String IS_AUTHENTICATED = "isAuthenticated";
    /**
     * school_table_db, joined and changed by some methods below, is referenced by literal name
     * rather than by a constant.
     */
    public static final String USER_TABLE_INFO = "user_info_table_db";


    /**
     * Assigned once by the constructor and shared by every instance method.
     */
    private SQLiteDatabase database = null;

    public UserInfo_database(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Runs a plain CREATE TABLE without IF NOT EXISTS, so calling it on a database that already
     * holds this table makes execSQL throw SQLException.
     */
    static void createTable(SQLiteDatabase database) {
        String createUserTableQuery = "CREATE TABLE " + USER_TABLE_INFO + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + SCHOOL_CODE + " TEXT,"
                + USER_NAME + " TEXT,"
                + USER_NAME_ID + " TEXT,"
                + PASSWORD + " TEXT,"
                + User_FULL_NAME + " TEXT,"
                + USER_PHOTO + " TEXT,"
                + ROLE_NAME + " TEXT,"
                + USER_ID + " TEXT,"
                + USER_TYPE + " TEXT,"
                + CATEGORY_ID + " TEXT,"
                + CLASS_ID + " TEXT,"
                + IS_ACTIVE + " INT,"
                + IS_AUTHENTICATED + " INT,"
                + CHILD_NAME + " TEXT,"
                + CHILD_PHOTO + " TEXT,"
                + CHILD_CLASS + " TEXT,"
                + UPDATE_DATE_TIME + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";
        database.execSQL(createUserTableQuery);
    }


    /**
     * Upserts one account keyed by school code plus user_name_id. If a row with that pair exists,
     * every column in cv is overwritten in place; otherwise a new row is inserted. It returns
     * false only when the insert fails with -1. An update that matches zero rows yields 0 and is
     * still reported as true.
     */
    public boolean insertSchoolRecord(String schoolcode, String name, String name_id, String password, String fullName,
                                      String userphoto, String roleName, String userID, String userType,
                                      String update_date_time, String CategoryId, int ClassId, int isAuthenticated,
                                      String ChildName, String ChildPhoto, String ChildClass, int IsActive) {
        ContentValues cv = new ContentValues();
        cv.put(SCHOOL_CODE, schoolcode);
        cv.put(USER_NAME, name);
        cv.put(USER_NAME_ID, name_id);
        cv.put(PASSWORD, password);
        cv.put(User_FULL_NAME, fullName);
        cv.put(USER_PHOTO, userphoto);
        cv.put(ROLE_NAME, roleName);
        cv.put(USER_ID, userID);
        cv.put(USER_TYPE, userType);
        cv.put(UPDATE_DATE_TIME, update_date_time);
        cv.put(CATEGORY_ID, CategoryId);
        // class_id is a TEXT column but gets an int; TEXT affinity stores 7 as the text '7', and
        // the getInt calls below parse it back to 7.
        cv.put(CLASS_ID, ClassId);
        cv.put(IS_AUTHENTICATED, isAuthenticated);
        cv.put(CHILD_NAME, ChildName);
        cv.put(CHILD_PHOTO, ChildPhoto);
        cv.put(CHILD_CLASS, ChildClass);
        cv.put(IS_ACTIVE, IsActive);

        long result = -1;
        // Uses the same two-column key as the update's WHERE clause, so the update branch targets
        // exactly the rows this check found.
        boolean isExists = getParticularUserIsExist(schoolcode, name_id);
        if (isExists) {
            String countQuery = "select * from " + USER_TABLE_INFO + " WHERE " + SCHOOL_CODE +
                    " = ?" + " AND " + USER_NAME_ID + "= ?";
            Cursor cursor = database.rawQuery(countQuery,
                    new String[]{String.valueOf(schoolcode), String.valueOf(name_id)});
            if (cursor != null)
                if (cursor.getCount() > 0) cursor.moveToNext();
            if (cursor != null)
                cursor.close();
            // The WHERE arguments are passed straight as a String array, so a null schoolcode or
            // name_id would make the bind fail rather than match nothing.
            result = database.update(USER_TABLE_INFO, cv, SCHOOL_CODE + " = ? AND " + USER_NAME_ID +
                    "= ?", new String[]{schoolcode, name_id});
        } else {
            // insert returns the new row id, which is at least 1 here, or -1 on failure; only that
            // -1 reaches the false result.
            result = database.insert(USER_TABLE_INFO, null, cv);
        }
        // Worked example: an insert returning row id 4 gives true; an insert returning -1 gives
        // false; an update touching 2 duplicate rows returns 2 and gives true.
        return !(result == -1);
    }

    /**
     * Overwrites one account matched by school code plus user_name_id and returns the number of
     * rows changed, 0 when no row matches. It never inserts. user_name and user_photo_path are
     * left alone, but any other argument that is null is written as NULL over the stored value.
     */
    public int update_User_Record(String schoolCode, String userNameId,
                                  String password, String fullName, String roleName,
                                  String userId, String userType, String updateDateTime,
                                  String categoryId, int classId, int isActive, int isAuthenticate,
                                  String childName, String child_Photo, String child_Class) {
        ContentValues cv = new ContentValues();
        cv.put(SCHOOL_CODE, schoolCode);
        cv.put(USER_NAME_ID, userNameId);
        cv.put(PASSWORD, password);
        cv.put(User_FULL_NAME, fullName);
        cv.put(ROLE_NAME, roleName);
        cv.put(USER_ID, userId);
        cv.put(USER_TYPE, userType);
        cv.put(UPDATE_DATE_TIME, updateDateTime);
        cv.put(CATEGORY_ID, categoryId);
        cv.put(CLASS_ID, classId);
        cv.put(IS_ACTIVE, isActive);
        cv.put(IS_AUTHENTICATED, isAuthenticate);
        cv.put(CHILD_NAME, childName);
        cv.put(CHILD_PHOTO, child_Photo);
        cv.put(CHILD_CLASS, child_Class);
        String countQuery = "select * from " + USER_TABLE_INFO;
        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor != null)
            if (cursor.getCount() > 0) cursor.moveToNext();
        cursor.close();
        // The key columns are also in cv with the same values, so they are rewritten unchanged and
        // the row stays findable by the same key.
        int result = database.update(USER_TABLE_INFO, cv, SCHOOL_CODE + " = ? AND " + USER_NAME_ID +
                "= ?", new String[]{schoolCode, userNameId});
        return result;
    }

    /**
     * Matches on school code, user_id and user_type, then writes userName into user_name_id. This
     * renames the login id of that account: with ("ABC", "newId", "42", "P", t) the row ABC/42/P
     * gets user_name_id 'newId'. Returns the number of rows changed.
     */
    public int update_User_Record2(String schoolCode, String userName, String userId,
                                   String userType, String updateDateTime) {
        ContentValues cv = new ContentValues();
        cv.put(SCHOOL_CODE, schoolCode);
        cv.put(USER_NAME_ID, userName);
        cv.put(USER_ID, userId);
        cv.put(USER_TYPE, userType);
        cv.put(UPDATE_DATE_TIME, updateDateTime);

        String countQuery = "select * from " + USER_TABLE_INFO;
        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor != null)
            if (cursor.getCount() > 0) cursor.moveToNext();
        cursor.close();
        int result = database.update(USER_TABLE_INFO, cv, SCHOOL_CODE + " = ? AND " + USER_ID +
                "= ? AND " + USER_TYPE + "= ?", new String[]{schoolCode, userId, userType});
        return result;
    }

    /**
     * Same three-column key as update_User_Record2, but it changes only password and the
     * timestamp; the key values written back are the ones used to match. Returns 0 when no account
     * matches.
     */
    public int update_User_Password(String schoolCode, String Password, String userId,
                                    String userType, String updateDateTime) {
        ContentValues cv = new ContentValues();
        cv.put(SCHOOL_CODE, schoolCode);
        cv.put(USER_ID, userId);
        cv.put(USER_TYPE, userType);
        cv.put(PASSWORD, Password);
        cv.put(UPDATE_DATE_TIME, updateDateTime);

        String countQuery = "select * from " + USER_TABLE_INFO;
        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor != null)
            if (cursor.getCount() > 0) cursor.moveToNext();
        cursor.close();
        int result = database.update(USER_TABLE_INFO, cv, SCHOOL_CODE + " = ? AND " + USER_ID +
                "= ? AND " + USER_TYPE + "= ?", new String[]{schoolCode, userId, userType});
        return result;
    }

    /**
     * Combines the two previous updates: on the account matched by school code, user_id and
     * user_type, it sets both user_name_id and password in one statement and returns the number of
     * rows changed.
     */
    public int update_UsernamePassword(String schoolCode, String userName, String Password,
                                       String userId, String userType, String updateDateTime) {
        ContentValues cv = new ContentValues();
        cv.put(SCHOOL_CODE, schoolCode);
        cv.put(USER_NAME_ID, userName);
        cv.put(USER_ID, userId);
        cv.put(USER_TYPE, userType);
        cv.put(PASSWORD, Password);
        cv.put(UPDATE_DATE_TIME, updateDateTime);

        String countQuery = "select * from " + USER_TABLE_INFO;
        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor != null)
            if (cursor.getCount() > 0) cursor.moveToNext();
        cursor.close();
        int result = database.update(USER_TABLE_INFO, cv, SCHOOL_CODE + " = ? AND " + USER_ID +
                "= ? AND " + USER_TYPE + "= ?", new String[]{schoolCode, userId, userType});
        return result;
    }

    // Marks only the given user as active and every other user as inactive
    public void updateIsActiveValue(String schoolCode, String userId, String userType) {
        // One UPDATE with no WHERE clause rewrites every row across all schools, so each call
        // leaves at most one isActive of 1 unless duplicate key rows exist. Example: rows
        // (ABC,1,P), (ABC,2,P), (XYZ,1,P) with the call ("ABC","1","P") end as 1, 0, 0.
        String countQuery =
                "UPDATE " + USER_TABLE_INFO + " SET " + IS_ACTIVE + " = " + "(CASE " +
                        " WHEN " + USER_ID + "= ?" +
                        " AND " + USER_TYPE + "= ?" +
                        " AND " + SCHOOL_CODE + " = ?" + " " +
                        "THEN 1 ELSE 0 END)";
        // The bind order must follow the ? order inside the CASE: user id, user type, then school
        // code. String.valueOf turns a null argument into the text "null", which normally matches
        // no row and so clears every flag.
        database.execSQL(countQuery, new Object[]{String.valueOf(userId), String.valueOf(userType),
                String.valueOf(schoolCode)});
    }

    /**
     * Returns an open cursor over all columns in storage order with no sorting; the caller must
     * close it.
     */
    public Cursor getAllData() {
        return database.query(USER_TABLE_INFO, null, null, null, null, null, null);
    }

    /**
     * Counts authenticated user rows that have a matching school row. Under inner-join rules, a
     * user whose school_code has no _code match counts 0 times, and one that matches two school
     * rows counts twice.
     */
    public Integer getRowCount() {
        Cursor cursor = database.rawQuery("select * from " + USER_TABLE_INFO + " INNER JOIN " +
                "school_table_db" + " ON " + SCHOOL_CODE + " = " + "_code" + " WHERE " + IS_AUTHENTICATED + " = 1" + " ORDER BY " + IS_ACTIVE + " DESC", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Open cursor with the newest timestamp first; the text comparison orders correctly only while
     * every stored value uses the same 'YYYY-MM-DD HH:MM:SS' layout. The caller must close it.
     */
    public Cursor LatestData() {
        return database.query(USER_TABLE_INFO, null, null, null, null, null, UPDATE_DATE_TIME + " DESC");
    }

    /**
     * Builds one UserDTL2 per authenticated user that has a school row, filling user fields plus
     * the school name, logo and city from the joined table. The active account comes first. The
     * result is empty when nothing matches.
     */
    public ArrayList<UserDTL2> updatedDateList() {
        ArrayList<UserDTL2> dtl = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + USER_TABLE_INFO + " INNER JOIN " +
                "school_table_db" + " ON " + SCHOOL_CODE + " = " + "_code" +
                " WHERE " + IS_AUTHENTICATED + " = 1" + " ORDER BY " + IS_ACTIVE + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                UserDTL2 dm = new UserDTL2();
                // Rows with a NULL school_code never satisfy the join's equality, so toUpperCase
                // always gets a value here.
                dm.setSchool_code(cursor.getString(cursor.getColumnIndex(SCHOOL_CODE)).toUpperCase());
                dm.setName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                dm.setUser_name_id(cursor.getString(cursor.getColumnIndex(USER_NAME_ID)));
                dm.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
                dm.setFull_name(cursor.getString(cursor.getColumnIndex(User_FULL_NAME)));
                dm.setPhoto(cursor.getString(cursor.getColumnIndex(USER_PHOTO)));
                dm.setRoleName(cursor.getString(cursor.getColumnIndex(ROLE_NAME)));
                dm.setUserID(cursor.getString(cursor.getColumnIndex(USER_ID)));
                dm.setUserType(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
                dm.setDate_time(cursor.getString(cursor.getColumnIndex(UPDATE_DATE_TIME)));
                dm.setCategory_id(cursor.getString(cursor.getColumnIndex(CATEGORY_ID)));
                dm.setClassID(cursor.getInt(cursor.getColumnIndex(CLASS_ID)));
                dm.setIsActive(cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)));
                dm.setSchoolName(cursor.getString(cursor.getColumnIndex("school_name")));
                dm.setLogo(cursor.getString(cursor.getColumnIndex("Full_logo_url")));
                dm.setCity(cursor.getString(cursor.getColumnIndex("city")));
                dm.setChild_name(cursor.getString(cursor.getColumnIndex(CHILD_NAME)));
                dm.setChild_photo(cursor.getString(cursor.getColumnIndex(CHILD_PHOTO)));
                dm.setChild_class(cursor.getString(cursor.getColumnIndex(CHILD_CLASS)));
                // The WHERE clause keeps only value 1, so getString on this INT column yields the
                // text "1" for every item.
                dm.setIsAuthenticated(cursor.getString(cursor.getColumnIndex(IS_AUTHENTICATED)));
                dtl.add(dm);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return dtl;
    }

    /**
     * Returns a list holding at most one UserDTL2, the row with the latest timestamp, and an empty
     * list for an empty table. datetime() normalizes the stored text before ordering. Text it
     * cannot parse becomes NULL, which SQLite sorts last under DESC. Only six fields are filled.
     */
    public ArrayList<UserDTL2> LatestInsertedData() {
        ArrayList<UserDTL2> dtl = new ArrayList<>();

        Cursor cursor = database.rawQuery("select * from " + USER_TABLE_INFO +
                " ORDER BY datetime (" + UPDATE_DATE_TIME + " ) DESC " + "Limit 1", null);
        if (cursor.moveToFirst()) {
            do {
                UserDTL2 dm = new UserDTL2();
                dm.setSchool_code(cursor.getString(cursor.getColumnIndex(SCHOOL_CODE)));
                dm.setName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                dm.setUser_name_id(cursor.getString(cursor.getColumnIndex(USER_NAME_ID)));
                dm.setPhoto(cursor.getString(cursor.getColumnIndex(USER_PHOTO)));
                dm.setRoleName(cursor.getString(cursor.getColumnIndex(ROLE_NAME)));
                dm.setUserType(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
                dtl.add(dm);
            }
            while (cursor.moveToNext());
        }

        return dtl;
    }


    /**
     * Despite the parameter name, the second key is user_name_id, the same key insertSchoolRecord
     * upserts on. It returns true for one or more matching rows, so duplicates still give true.
     */
    public boolean getParticularUserIsExist(String schoolCode, String userId) {
        String countQuery = "SELECT * FROM " + USER_TABLE_INFO + " WHERE " + SCHOOL_CODE + " =" +
                " ?" + " AND " + USER_NAME_ID + "= ?";
        Cursor cursor = database.rawQuery(countQuery,
                new String[]{String.valueOf(schoolCode), String.valueOf(userId)});
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
            cursor.close();
        return exists;
    }

    /**
     * Same lookup as getParticularUserIsExist with an extra condition on the password column. A
     * NULL password makes that comparison NULL, so such a row exists yet is reported as not added.
     */
    public boolean getParticularUserIsAdded(String schoolCode, String userId) {
        String countQuery = "SELECT * FROM " + USER_TABLE_INFO + " WHERE " + SCHOOL_CODE + " =" +
                " ?" + " AND " + USER_NAME_ID + "= ?" + " AND "
                + PASSWORD + "!= ''";
        Cursor cursor = database.rawQuery(countQuery,
                new String[]{String.valueOf(schoolCode), String.valueOf(userId)});
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
            cursor.close();
        return exists;
    }

    /**
     * Like getParticularUserIsAdded but keyed by user_id and user_type instead of user_name_id,
     * the key used by the update and delete methods.
     */
    public boolean getParticularUserIsAddedByIdType(String schoolCode, String userId, String userType) {
        String countQuery = "SELECT * FROM " + USER_TABLE_INFO + " WHERE " + SCHOOL_CODE + " =" +
                " ?" + " AND " + USER_ID + "= ?" + " AND "
                + USER_TYPE + "= ?" + " AND "
                + PASSWORD + "!= ''";
        Cursor cursor = database.rawQuery(countQuery, new String[]{String.valueOf(schoolCode),
                String.valueOf(userId), String.valueOf(userType)});
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
            cursor.close();
        return exists;
    }

    /**
     * Lists the authenticated accounts of one school with the active account first. The =
     * comparison is case-sensitive under SQLite's default BINARY collation, while the output is
     * upper-cased: a stored 'abc' is found by "abc", not by "ABC", and comes back as "ABC".
     */
    public ArrayList<UserDTL2> getActiveUserFromParticularSchool(String schoolCode) {

        ArrayList<UserDTL2> UserList = new ArrayList<>();
        String countQuery = "SELECT * FROM " + USER_TABLE_INFO + " WHERE " + SCHOOL_CODE + "" +
                " = ?" + " AND " + IS_AUTHENTICATED + "= 1" + " ORDER BY " + IS_ACTIVE + " DESC";
        Cursor cursor = database.rawQuery(countQuery, new String[]{String.valueOf(schoolCode)});
        if (cursor.moveToFirst()) {
            do {
                UserDTL2 dm = new UserDTL2();
                dm.setSchool_code(cursor.getString(cursor.getColumnIndex(SCHOOL_CODE)).toUpperCase());
                dm.setName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                dm.setUser_name_id(cursor.getString(cursor.getColumnIndex(USER_NAME_ID)));
                dm.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
                dm.setFull_name(cursor.getString(cursor.getColumnIndex(User_FULL_NAME)));
                dm.setPhoto(cursor.getString(cursor.getColumnIndex(USER_PHOTO)));
                dm.setRoleName(cursor.getString(cursor.getColumnIndex(ROLE_NAME)));
                dm.setUserID(cursor.getString(cursor.getColumnIndex(USER_ID)));
                dm.setUserType(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
                dm.setDate_time(cursor.getString(cursor.getColumnIndex(UPDATE_DATE_TIME)));
                dm.setCategory_id(cursor.getString(cursor.getColumnIndex(CATEGORY_ID)));
                dm.setClassID(cursor.getInt(cursor.getColumnIndex(CLASS_ID)));
                dm.setIsActive(cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)));
                UserList.add(dm);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return UserList;
    }

    /**
     * Same as getActiveUserFromParticularSchool, narrowed to one user_type. Returns an empty list
     * when no authenticated account has that school and type.
     */
    public ArrayList<UserDTL2> getActiveUserFromParticularSchoolAndUserType(String schoolCode,
                                                                            String UserType) {
        ArrayList<UserDTL2> UserList = new ArrayList<>();
        String countQuery = "SELECT * FROM " + USER_TABLE_INFO + " WHERE " + SCHOOL_CODE + "" +
                " = ?" + " AND " + USER_TYPE + " = ?" +
                " AND " + IS_AUTHENTICATED + "=1" + " ORDER BY " + IS_ACTIVE + " DESC";
        Cursor cursor = database.rawQuery(countQuery,
                new String[]{String.valueOf(schoolCode), String.valueOf(UserType)});
        if (cursor.moveToFirst()) {
            do {
                UserDTL2 dm = new UserDTL2();
                dm.setSchool_code(cursor.getString(cursor.getColumnIndex(SCHOOL_CODE)).toUpperCase());
                dm.setName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                dm.setUser_name_id(cursor.getString(cursor.getColumnIndex(USER_NAME_ID)));
                dm.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
                dm.setFull_name(cursor.getString(cursor.getColumnIndex(User_FULL_NAME)));
                dm.setPhoto(cursor.getString(cursor.getColumnIndex(USER_PHOTO)));
                dm.setRoleName(cursor.getString(cursor.getColumnIndex(ROLE_NAME)));
                dm.setUserID(cursor.getString(cursor.getColumnIndex(USER_ID)));
                dm.setUserType(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
                dm.setDate_time(cursor.getString(cursor.getColumnIndex(UPDATE_DATE_TIME)));
                dm.setCategory_id(cursor.getString(cursor.getColumnIndex(CATEGORY_ID)));
                dm.setClassID(cursor.getInt(cursor.getColumnIndex(CLASS_ID)));
                dm.setIsActive(cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)));
                UserList.add(dm);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return UserList;
    }

    /**
     * Returns every row for school code plus user_name_id with no authentication filter, so an
     * account still shows here after it is de-authenticated. Duplicate key rows produce several
     * entries; no match gives an empty list.
     */
    public ArrayList<UserDTL2> getParticularUserDetails(String schoolCode, String userId) {

        ArrayList<UserDTL2> UserList = new ArrayList<>();
        String countQuery = "SELECT * FROM " + USER_TABLE_INFO + " WHERE " + SCHOOL_CODE + " =" +
                " ?" + " AND " + USER_NAME_ID + "= ?";

        Cursor cursor = database.rawQuery(countQuery,
                new String[]{String.valueOf(schoolCode), String.valueOf(userId)});
        if (cursor.moveToFirst()) {
            do {
                UserDTL2 dm = new UserDTL2();
                dm.setSchool_code(cursor.getString(cursor.getColumnIndex(SCHOOL_CODE)).toUpperCase());
                dm.setName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                dm.setUser_name_id(cursor.getString(cursor.getColumnIndex(USER_NAME_ID)));
                dm.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
                dm.setFull_name(cursor.getString(cursor.getColumnIndex(User_FULL_NAME)));
                dm.setPhoto(cursor.getString(cursor.getColumnIndex(USER_PHOTO)));
                dm.setRoleName(cursor.getString(cursor.getColumnIndex(ROLE_NAME)));
                dm.setUserID(cursor.getString(cursor.getColumnIndex(USER_ID)));
                dm.setUserType(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
                dm.setDate_time(cursor.getString(cursor.getColumnIndex(UPDATE_DATE_TIME)));
                dm.setCategory_id(cursor.getString(cursor.getColumnIndex(CATEGORY_ID)));
                dm.setClassID(cursor.getInt(cursor.getColumnIndex(CLASS_ID)));
                dm.setIsActive(cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)));
                UserList.add(dm);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return UserList;
    }

    /**
     * Deletes every row of this table only. The AUTOINCREMENT counter survives, so later inserts
     * continue above the highest id ever used.
     */
    public void clearDatabase() {
        String delete_database = "DELETE FROM " + USER_TABLE_INFO;
        database.execSQL(delete_database);
    }

    /**
     * Uses the same three-column key as the update methods. A null argument becomes the text
     * "null" through String.valueOf and normally deletes nothing.
     */
    public void DeleteParticularUser(String schoolCode, String userId, String userType) {
        String deleteQuery = "DELETE FROM " + USER_TABLE_INFO + " WHERE " +
                "" + SCHOOL_CODE + " =" + " ?" + " AND " + USER_ID +
                "= ?" + " AND " + USER_TYPE + "= ?";
        database.execSQL(deleteQuery, new Object[]{String.valueOf(schoolCode), String.valueOf(userId),
                String.valueOf(userType)});
    }

    /**
     * Selects only the school_code column to test for any account of that school. The match is
     * exact and case-sensitive.
     */
    public boolean IsSchoolCodeExists(String schoolCode) {
        String[] columns = {SCHOOL_CODE};
        String selection = SCHOOL_CODE + "=?";
        String[] selectionArgs = {schoolCode};

        Cursor cursor = database.query(USER_TABLE_INFO, columns, selection,
                selectionArgs, null, null, null);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * Builds one Root per user row with no filter or ordering, copying the user-table columns into
     * the Root fields as listed below; only the school code is upper-cased. An empty table gives
     * an empty list.
     */
    public ArrayList<Root> getSchoolNameList() {
        ArrayList<Root> rootList = new ArrayList<>();
        String countQuery = "SELECT * FROM " + USER_TABLE_INFO;

        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Root root = new Root();
                root.setSchoolCode(cursor.getString(cursor.getColumnIndex(SCHOOL_CODE)).toUpperCase());
                root.setSchoolName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                root.setLogo(cursor.getString(cursor.getColumnIndex(USER_NAME_ID)));
                root.setContactEmail(cursor.getString(cursor.getColumnIndex(PASSWORD)));
                root.setWebSite(cursor.getString(cursor.getColumnIndex(User_FULL_NAME)));
                root.setSupportEmail(cursor.getString(cursor.getColumnIndex(USER_PHOTO)));
                root.setSupportPhone(cursor.getString(cursor.getColumnIndex(ROLE_NAME)));
                root.setThemColor(cursor.getString(cursor.getColumnIndex(USER_ID)));
                root.setSchAdd_1(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
                root.setSchAdd_2(cursor.getString(cursor.getColumnIndex(UPDATE_DATE_TIME)));
                rootList.add(root);

            }
            while (cursor.moveToNext());
        }
        return rootList;
    }


    /**
     * Reads the first row of school_table_db and writes its _code into the _code of every row of
     * that table, because the UPDATE has no WHERE clause: rows 'A' and 'B' both become 'A'.
     * Nothing happens on an empty table.
     */
    public void updateAll() {
        String countQuery = "select * from " + "school_table_db";
        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // When getCount is above zero, moveToNext from the before-first position succeeds,
                // so this branch is the one taken.
                if (cursor.moveToNext()) {
                    countQuery = "UPDATE " + "school_table_db" + " SET "
                            + "_code"
                            + " = ?";
                } else {
                    countQuery = "UPDATE " + "school_table_db" + " SET "
                            + "_code";
                }
                database.execSQL(countQuery, new Object[]{cursor.getString(cursor.getColumnIndex("_code"))});
            }
        }
    }

    /**
     * Deletes the first row returned by an unordered select of school_table_db, located by its id.
     * SQLite does not promise which row comes first without ORDER BY. Returns true only when a row
     * was actually deleted.
     */
    public boolean Logout_user() {
        String id = "", countQuery = "select * from " + "school_table_db";
        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(ID));
                }
            }
        if (cursor != null)
            cursor.close();
        return database.delete("school_table_db", "id = ?", new String[]{id}) > 0;
    }

    /**
     * Same single-row delete as Logout_user, applied to this user table; any other accounts stay.
     */
    public boolean Logout_user_Info() {
        String id = "", countQuery = "select * from " + USER_TABLE_INFO;
        Cursor cursor = database.rawQuery(countQuery, null);
        if (cursor != null)
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(ID));
                }
            }
        if (cursor != null)
            cursor.close();
        // The id is read back as text, such as "3". Comparing it with the INTEGER PRIMARY KEY
        // column applies numeric affinity, so the bound "3" still matches row 3.
        return database.delete(USER_TABLE_INFO, "id = ?", new String[]{id}) > 0;
    }

    /**
     * Lists the users with one role_name joined with their school row, adding the school name,
     * city, logos, country code and SMS provider id. Unlike the other list readers it does not
     * upper-case the school code and applies no authentication filter or ordering.
     */
    public ArrayList<UserDTL2> GetUserData(String role_name) {
        ArrayList<UserDTL2> UserList = new ArrayList<>();
        String countQuery = "select * from " + USER_TABLE_INFO + " INNER JOIN " +
                "school_table_db" + " ON " + SCHOOL_CODE + " = " +
                "_code" + " WHERE " + ROLE_NAME + "= ? ";

        // String.valueOf turns a null role into the text "null", which matches only a role stored
        // with that exact text.
        Cursor cursor = database.rawQuery(countQuery, new String[]{String.valueOf(role_name)});
        if (cursor.moveToFirst()) {
            do {
                UserDTL2 dm = new UserDTL2();
                dm.setSchool_code(cursor.getString(cursor.getColumnIndex(SCHOOL_CODE)));
                dm.setUser_name_id(cursor.getString(cursor.getColumnIndex(USER_NAME_ID)));
                dm.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
                dm.setIsActive(cursor.getInt(cursor.getColumnIndex(IS_ACTIVE)));
                dm.setSchoolName(cursor.getString(cursor.getColumnIndex("school_name")));
                dm.setCity(cursor.getString(cursor.getColumnIndex("city")));
                dm.setLogo(cursor.getString(cursor.getColumnIndex("Full_logo_url")));
                dm.setLogoScName(cursor.getString(cursor.getColumnIndex("name_url")));
                dm.setCountryCode(cursor.getString(cursor.getColumnIndex("country_code")));
                dm.setSMS_Prvd_ID(cursor.getString(cursor.getColumnIndex("smsProvider_id")));
                dm.setUserType(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
                UserList.add(dm);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return UserList;
    }

    public void update_User_Record(String schoolCode, String userNameId, String password, String fullName,
                                   String roleName, String userId, String userType, String updateDateTime,
                                   String categoryId) {
    }
}
