/*
 * Performs the reads and writes of school_table_db on a database handle given to the constructor.
 * createTable defines the columns, and insertSchoolRecord and updateSchoolRecord write all of them
 * at once. Lookups and deletes match rows on the _code column. Three list builders turn cursor
 * rows into Root objects, and each copies a different subset of columns. Most methods close their
 * cursor before returning, but getAllData and LatestData return an open cursor for the caller to
 * close. updateAll and Logout_user act on whichever row the unordered query returns first.
 */
package com.dalvenix.strawberry.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvenix.strawberry.model_class.verifySchool.Root;

import java.util.ArrayList;

public class School_info_db {

    private SQLiteDatabase database = null;
    /**
     * The table name also appears as a literal in several raw queries below, so renaming it means
     * changing those strings too.
     */
    public static final String SCHOOL_TABLE_INFO = "school_table_db";
    /**
     * Package-private row id generated by AUTOINCREMENT; Logout_user deletes by it.
     */
    static final String ID = "id";
    public static final String _CODE = "_code";
    public static final String SCHOOL_NAME_URL = "name_url";
    public static final String SCHOOL_LOGO_FULL_URL = "Full_logo_url";
    public static final String SCHOOL_WEB_URL = "school_Web_url";
    public static final String SCHOOL_NAME = "school_name";
    public static final String LastUpdatedOnDatabase = "updatedOnDb";
    public static final String SCHOOL_SupportEmail = "SupportEmail";
    public static final String SCHOOL_SupportPhone = "SupportPhone";
    public static final String ContactEmail = "contactEmail";
    public static final String SchAdd_1 = "school_address1";
    public static final String SchAdd_2 = "school_address2";
    public static final String ThemColor = "theme_color";
    /**
     * Stored under the column name time; both sorting methods order by it.
     */
    public static final String NOTE_TIME = "time";
    public static final String City = "city";
    public static final String CountryCode = "country_code";
    public static final String SmsProviderId = "smsProvider_id";
    public static final String ADD_MOBILE_URl = "add_mob_url";
    public static final String PAYMENT_URL = "payment_url";
    public static final String FEE_REPORT_URL = "fee_url";
    public static final String MarksEntry = "marks_entry_url";
    public static final String AssessmentMarksURL = "assesment_marks_url";
    public static final String SMSService = "sms_service";



    /**
     * Only keeps the shared handle; this class never opens or closes the database.
     */
    public School_info_db( SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Every column read by the list builders has to appear here, because getColumnIndex gives -1
     * for an absent column and the getString that follows then throws. A plain CREATE TABLE also
     * throws if the table already exists.
     */
    static void createTable(SQLiteDatabase database) {
        String Create_Table_cmd = "CREATE TABLE " + SCHOOL_TABLE_INFO + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + _CODE + " TEXT,"
                + SCHOOL_WEB_URL + " TEXT,"
                + City + " TEXT,"
                + SCHOOL_LOGO_FULL_URL + " TEXT,"
                + SCHOOL_NAME_URL + " TEXT,"
                + SCHOOL_NAME + " TEXT,"
                + SCHOOL_SupportEmail + " TEXT,"
                + SCHOOL_SupportPhone + " TEXT,"
                + ContactEmail + " TEXT,"
                + SchAdd_1 + " TEXT,"
                + SchAdd_2 + " TEXT,"

                + SmsProviderId + " TEXT,"
                + CountryCode + " TEXT,"

                + ThemColor + " TEXT,"
                + NOTE_TIME + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
                + ADD_MOBILE_URl + " TEXT,"

                + PAYMENT_URL + " TEXT,"
                + FEE_REPORT_URL + " TEXT,"

                + MarksEntry + " TEXT, "
                + AssessmentMarksURL + " TEXT, "
                + LastUpdatedOnDatabase + " TEXT"
                + ")";
        database.execSQL(Create_Table_cmd);
    }

    /*  Insert Data to the database*/

    public boolean insertSchoolRecord(String schoolCode, String name_url, String logo_url, String web_url, String schName,
                                      String SupportEmail, String SupportPhone, String contactEmail, String SchAdd1, String SchAdd2,
                                      String theme_color, String nowDateTime, String city, String countryCode, String smsProviderID,
                                      String ADDMOBILE_URl, String Payment_Url, String Fee_Report_Url, String Marks_Entry, String Assessment_Marks_Entry
                                        ,String updatedOnstr) {

        ContentValues values = new ContentValues();

        // _code has no UNIQUE constraint, so inserting a code already present adds a second row;
        // IsSchoolCodeExists is the check to run first.
        values.put(_CODE, schoolCode);
        values.put(SCHOOL_NAME_URL, name_url);
        values.put(SCHOOL_LOGO_FULL_URL, logo_url);
        values.put(SCHOOL_WEB_URL, web_url);
        values.put(SCHOOL_NAME, schName);
        values.put(SCHOOL_SupportEmail, SupportEmail);
        values.put(SCHOOL_SupportPhone, SupportPhone);
        values.put(ContactEmail, contactEmail);
        values.put(SchAdd_1, SchAdd1);
        values.put(SchAdd_2, SchAdd2);
        values.put(ThemColor, theme_color);
        // Putting nowDateTime, even as null, overrides the CURRENT_TIMESTAMP default, so this path
        // always stores the caller's value.
        values.put(NOTE_TIME, nowDateTime);
        values.put(City, city);
        values.put(CountryCode, countryCode);
        values.put(SmsProviderId, smsProviderID);
        values.put(ADD_MOBILE_URl, ADDMOBILE_URl);
        values.put(PAYMENT_URL, Payment_Url);
        values.put(FEE_REPORT_URL, Fee_Report_Url);
        values.put(MarksEntry, Marks_Entry);
        values.put(AssessmentMarksURL,Assessment_Marks_Entry);
        values.put(LastUpdatedOnDatabase, updatedOnstr);


        long result = database.insert(SCHOOL_TABLE_INFO, null, values);
        // insert returns -1 on failure and the new row id otherwise.
        if(result == -1)
            return false;
        else
            return true;
    }

    /**
     * Overwrites all columns, including _code with the same value, on rows whose _code equals
     * schoolCode, and returns the number of rows changed; 0 means no row had that code and nothing
     * was written.
     */
    public int updateSchoolRecord(String schoolCode, String name_url, String logo_url, String web_url, String schName,
                                    String SupportEmail, String SupportPhone, String contactEmail, String SchAdd1, String SchAdd2,
                                    String theme_color, String nowDateTime, String city, String countryCode, String smsProviderID,
                                    String ADDMOBILE_URl, String Payment_Url, String Fee_Report_Url, String Marks_Entry, String Assessment_Marks_Entry
        , String updatedOnStr) {

        ContentValues values = new ContentValues();

        values.put(_CODE, schoolCode);
        values.put(SCHOOL_NAME_URL, name_url);
        values.put(SCHOOL_LOGO_FULL_URL, logo_url);
        values.put(SCHOOL_WEB_URL, web_url);
        values.put(SCHOOL_NAME, schName);
        values.put(SCHOOL_SupportEmail, SupportEmail);
        values.put(SCHOOL_SupportPhone, SupportPhone);
        values.put(ContactEmail, contactEmail);
        values.put(SchAdd_1, SchAdd1);
        values.put(SchAdd_2, SchAdd2);
        values.put(ThemColor, theme_color);
        values.put(NOTE_TIME, nowDateTime);
        values.put(City, city);
        values.put(CountryCode, countryCode);
        values.put(SmsProviderId, smsProviderID);
        values.put(ADD_MOBILE_URl, ADDMOBILE_URl);
        values.put(PAYMENT_URL, Payment_Url);
        values.put(FEE_REPORT_URL, Fee_Report_Url);
        values.put(MarksEntry, Marks_Entry);
        values.put(AssessmentMarksURL,Assessment_Marks_Entry);
        values.put(LastUpdatedOnDatabase, updatedOnStr);

        String get_all = "select * from school_table_db";
        Cursor cursor = database.rawQuery(get_all, null);

        if ((cursor != null) && (cursor).getCount() > 0 && cursor.moveToNext()) {
            cursor.getString(cursor.getColumnIndex("_code"));
        }
        cursor.close();

        // The bound comparison is exact and case-sensitive, and the list builders upper-case
        // codes, so passing back ABC taken from a Root matches only a row stored as ABC, not one
        // stored as abc.
        return database.update(SCHOOL_TABLE_INFO, values, _CODE + "= ?", new String[]{schoolCode});

    }

    /**
     * Fetches only the _code column for rows with exactly that code; duplicate rows still give
     * true.
     */
    public boolean IsSchoolCodeExists(String school_code_array) {

        String ll = school_code_array;
        Cursor cursor = database.query(SCHOOL_TABLE_INFO, new String[]{_CODE}, _CODE + "=?",
                new String[]{ll}, null, null, null);

        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }


    /**
     * Returns an open cursor over all rows in no set order; the caller must close it.
     */
    public Cursor getAllData() {
        return database.query(SCHOOL_TABLE_INFO, null, null, null, null, null, null);
    }

    /**
     * Counts by loading every row into a cursor, reading its size and then closing it; an empty
     * table gives 0.
     */
    public Integer getRowCount() {
        Cursor c = database.rawQuery("SELECT  * FROM " + SCHOOL_TABLE_INFO + "", null);
        int c2 = c.getCount();
        c.close();
        return c2;
    }


    /*  Fetch the School list from the Record  */

    public ArrayList<Root> getSchoolNameList() {
        ArrayList<Root> sc_list = new ArrayList<Root>();

        // There is no ORDER BY, so rows arrive in whatever order SQLite scans them.
        Cursor c = database.rawQuery("SELECT * FROM school_table_db", null);

        // moveToFirst is false on an empty table, which skips the loop and returns an empty list.
        if (c.moveToFirst()) {
            do {
                Root values = new Root();

                // toUpperCase on a null _code throws NullPointerException, so every row needs a
                // code; a stored abc12 comes out as ABC12.
                values.setSchoolCode(c.getString(c.getColumnIndex(_CODE)).toUpperCase());
                values.setSchoolName(c.getString(c.getColumnIndex(SCHOOL_NAME)));
                values.setLogo(c.getString(c.getColumnIndex(SCHOOL_LOGO_FULL_URL)));
                values.setContactEmail(c.getString(c.getColumnIndex(ContactEmail)));
                values.setWebSite(c.getString(c.getColumnIndex(SCHOOL_WEB_URL)));
                values.setSupportEmail(c.getString(c.getColumnIndex(SCHOOL_SupportEmail)));
                values.setSupportPhone(c.getString(c.getColumnIndex(SCHOOL_SupportPhone)));
                values.setThemColor(c.getString(c.getColumnIndex(ThemColor)));
                values.setSchAdd_1(c.getString(c.getColumnIndex(SchAdd_1)));
                values.setSchAdd_2(c.getString(c.getColumnIndex(SchAdd_2)));
                values.setNote_time(c.getString(c.getColumnIndex(NOTE_TIME)));
                values.setCity(c.getString(c.getColumnIndex(City)));
                values.setCountryCode(c.getString(c.getColumnIndex(CountryCode)));
                values.setSMS_Prvd_ID(c.getString(c.getColumnIndex(SmsProviderId)));
                values.setAdditionalMobileURL(c.getString(c.getColumnIndex(ADD_MOBILE_URl)));
                values.setFeePayemtURL(c.getString(c.getColumnIndex(PAYMENT_URL)));
                // The marks-entry, assessment marks and last-updated columns are not copied into
                // these Root objects.
                values.setFeeReportURL(c.getString(c.getColumnIndex(FEE_REPORT_URL)));

                sc_list.add(values);


            } while (c.moveToNext());

        }
        c.close();
        return sc_list;
    }

    /**
     * Orders by the raw time text, so newest first holds only while every value uses one sortable
     * format, such as the one CURRENT_TIMESTAMP produces; the caller must close the cursor.
     */
    public Cursor LatestData() {
        return database.query(SCHOOL_TABLE_INFO, null, null, null, null, null, NOTE_TIME + " DESC");
    }

    public ArrayList<Root> updatedDateList(){
        ArrayList<Root> datesList =  new ArrayList<Root>();


        // datetime() parses each time value before sorting, so rows order by moment, newest first;
        // a value it cannot parse becomes NULL, and NULLs sort last under DESC.
        String startDate_query  = "select * from "+School_info_db.SCHOOL_TABLE_INFO +" ORDER BY datetime ("+School_info_db.NOTE_TIME+" ) "+ " DESC";
        Cursor cursor = database.rawQuery(startDate_query,null);



        if(cursor.moveToFirst()){
            do{


                Root values = new Root();


                values.setSchoolCode(cursor.getString(cursor.getColumnIndex(_CODE)).toUpperCase());
                values.setSchoolName(cursor.getString(cursor.getColumnIndex(SCHOOL_NAME)));
                values.setLogo(cursor.getString(cursor.getColumnIndex(SCHOOL_LOGO_FULL_URL)));
                values.setContactEmail(cursor.getString(cursor.getColumnIndex(ContactEmail)));
                values.setWebSite(cursor.getString(cursor.getColumnIndex(SCHOOL_WEB_URL)));
                values.setSupportEmail(cursor.getString(cursor.getColumnIndex(SCHOOL_SupportEmail)));
                values.setSupportPhone(cursor.getString(cursor.getColumnIndex(SCHOOL_SupportPhone)));
                values.setThemColor(cursor.getString(cursor.getColumnIndex(ThemColor)));
                values.setSchAdd_1(cursor.getString(cursor.getColumnIndex(SchAdd_1)));
                values.setSchAdd_2(cursor.getString(cursor.getColumnIndex(SchAdd_2)));
                values.setNote_time(cursor.getString(cursor.getColumnIndex(NOTE_TIME)));
                values.setCity(cursor.getString(cursor.getColumnIndex(City)));
                values.setCountryCode(cursor.getString(cursor.getColumnIndex(CountryCode)));
                // Copying stops at the SMS provider id; the mobile, payment, fee, marks and
                // last-updated columns are left out.
                values.setSMS_Prvd_ID(cursor.getString(cursor.getColumnIndex(SmsProviderId)));


                datesList.add(values);

            } while(cursor.moveToNext());

        }
        cursor.close();
        return datesList;
    }







    public ArrayList<Root> selectedSchoolDetails(String pref_schCode){
        ArrayList<Root> selectedSchInfo =  new ArrayList<Root>();


        // The code is bound as a parameter; String.valueOf turns a null code into the text null,
        // which then matches only a row whose code is that text.
        String qur  = "SELECT * FROM "+School_info_db.SCHOOL_TABLE_INFO +" WHERE"+ " "+School_info_db._CODE+" = ?";
        Cursor cursor = database.rawQuery(qur, new String[]{String.valueOf(pref_schCode)});



        // Every matching row becomes a Root, so a duplicated code gives several entries and an
        // unknown code gives an empty list.
        if(cursor.moveToFirst()){
            do{


                Root values = new Root();


                values.setSchoolCode(cursor.getString(cursor.getColumnIndex(_CODE)).toUpperCase());
                values.setSchoolName(cursor.getString(cursor.getColumnIndex(SCHOOL_NAME)));
                values.setLogo(cursor.getString(cursor.getColumnIndex(SCHOOL_LOGO_FULL_URL)));
                values.setContactEmail(cursor.getString(cursor.getColumnIndex(ContactEmail)));
                values.setWebSite(cursor.getString(cursor.getColumnIndex(SCHOOL_WEB_URL)));
                values.setSupportEmail(cursor.getString(cursor.getColumnIndex(SCHOOL_SupportEmail)));
                values.setSupportPhone(cursor.getString(cursor.getColumnIndex(SCHOOL_SupportPhone)));
                values.setThemColor(cursor.getString(cursor.getColumnIndex(ThemColor)));
                values.setSchAdd_1(cursor.getString(cursor.getColumnIndex(SchAdd_1)));
                values.setSchAdd_2(cursor.getString(cursor.getColumnIndex(SchAdd_2)));
                values.setNote_time(cursor.getString(cursor.getColumnIndex(NOTE_TIME)));
                values.setCity(cursor.getString(cursor.getColumnIndex(City)));
                values.setCountryCode(cursor.getString(cursor.getColumnIndex(CountryCode)));
                values.setSMS_Prvd_ID(cursor.getString(cursor.getColumnIndex(SmsProviderId)));
                values.setAdditionalMobileURL(cursor.getString(cursor.getColumnIndex(ADD_MOBILE_URl)));
                values.setFeePayemtURL(cursor.getString(cursor.getColumnIndex(PAYMENT_URL)));
                values.setFeeReportURL(cursor.getString(cursor.getColumnIndex(FEE_REPORT_URL)));
                values.setAssessmentMarksURL(cursor.getString(cursor.getColumnIndex(AssessmentMarksURL)));
                values.setMarksEntryURL(cursor.getString(cursor.getColumnIndex(MarksEntry)));
                // Only this builder copies the marks URLs and the last-updated text.
                values.setSchUpdatedOn(cursor.getString(cursor.getColumnIndex(LastUpdatedOnDatabase)));


                selectedSchInfo.add(values);

            } while(cursor.moveToNext());

        }
        cursor.close();
        return selectedSchInfo;
    }

    /**
     * Deletes every row with exactly that code; the school's user rows are kept, unlike in
     * DeleteParticularSchoolAndUser.
     */
    public void DeleteParticularSchool (String schCode){


        String qur  =  "DELETE FROM "+School_info_db.SCHOOL_TABLE_INFO +" WHERE"+ " "+School_info_db._CODE+" = ? ";

        database.execSQL(qur, new Object[]{String.valueOf(schCode)});
    }

    /**
     * Runs the school delete and then the user delete, which matches users on their school_code
     * column. These are two statements outside any transaction, so if the second throws, the
     * school row is already gone.
     */
    public void DeleteParticularSchoolAndUser (String schCode){


        String qur  =  "DELETE FROM "+School_info_db.SCHOOL_TABLE_INFO +" WHERE"+ " "+School_info_db._CODE+" = ? ";
        String qur1  =  " DELETE FROM user_info_table_db WHERE school_code = ? ";

        database.execSQL(qur, new Object[]{String.valueOf(schCode)});
        database.execSQL(qur1, new Object[]{String.valueOf(schCode)});
    }


    /**
     * Takes _code from the first row the unordered query returns and writes it into every row, so
     * afterwards all rows share one code; with rows A then B, both end as A. An empty table skips
     * the update.
     */
    public void updateAll (){

        String schoolVal = "";
        String get_all = "select * from school_table_db";
        Cursor cursor = database.rawQuery(get_all, null);

        if(cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                schoolVal = cursor.getString(cursor.getColumnIndex("_code"));
            }
            // There is no WHERE clause, so every row is rewritten.
            String Update_all = "UPDATE school_table_db SET _code = ?";
            database.execSQL(Update_all, new Object[]{schoolVal});
        }
        cursor.close();

    }



    /**
     * Deletes only the first row the unordered query returns, found by its id, and returns true
     * when a row was removed.
     */
    public boolean Logout_user () {

        String id = "";
        String get_all = "select * from school_table_db";
        Cursor cursor = database.rawQuery(get_all, null);

        // Only the first row's id is read, so when several schools are stored the rest stay.
        if((cursor != null) &&(cursor).getCount()>0 && cursor.moveToNext()) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return database.delete(SCHOOL_TABLE_INFO, ID  + " = ?", new String[]{id}) > 0;
    }

    /**
     * Removes every row of school_table_db only; user and quiz rows stay, and AUTOINCREMENT keeps
     * counting from the last id used, so old ids are not reused.
     */
    public void clearDatabase() {
        String cData = "DELETE FROM "+School_info_db.SCHOOL_TABLE_INFO;
        database.execSQL(cData);
    }


}
