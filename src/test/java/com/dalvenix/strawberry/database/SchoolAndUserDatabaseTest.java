/*
 * Writes one school and two users into the app's local tables through the adapter that
 * AppController exposes. It then reads them back with the same queries that feed the splash
 * screen. It checks that school lookup matches the code exactly, and that updating one user's
 * active flag puts that user at the head of the user list with the school's name attached.
 */
package com.dalvenix.strawberry.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.model_class.verifySchool.Root;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The school and user tables as the splash reads them. */
@RunWith(AppTestRunner.class)
public class SchoolAndUserDatabaseTest {

    @Test
    public void storedSchoolAndActiveUserComeBackAsTheSplashReadsThem() {
        // The tables are reached through the running application object, so the test uses the same
        // database the app uses.
        DatabaseAdapter adapter = ((AppController) RuntimeEnvironment.getApplication()).getAdapter();
        School_info_db schools = adapter.getSchool_info_db_table();
        UserInfo_database users = adapter.getUser_info_db_table();
        // Both tables are cleared first, so the counts below see only these rows.
        schools.clearDatabase();
        users.clearDatabase();

        assertTrue(schools.insertSchoolRecord("ABC123", "", "https://portal.example/logo.png", "https://school.example",
                "Green School", "help@school.example", "100", "office@school.example", "Road 1", "Town", "#E91E63",
                "2026-12-01 10:00:00", "Town", "+91", "sms1", "", "", "", "", "", "2026-12-01"));
        users.insertSchoolRecord("ABC123", "Asha", "asha", "pw1", "Asha Rao", "", "Student", "11", "1",
                "2026-12-01 10:00:00", "1", 4, 1, "", "", "", 1);
        users.insertSchoolRecord("ABC123", "Ravi", "ravi", "pw2", "Ravi Rao", "", "Parent", "12", "2",
                "2026-12-01 10:00:00", "1", 4, 1, "", "", "", 0);

        // The lookup by the exact code finds the one school row.
        ArrayList<Root> selected = schools.selectedSchoolDetails("ABC123");
        assertEquals(1, selected.size());
        assertEquals("Green School", selected.get(0).getSchoolName());
        assertEquals("+91", selected.get(0).getCountryCode());
        // The lowercase code finds nothing, so the lookup is case-sensitive.
        assertEquals(0, schools.selectedSchoolDetails("abc123").size());

        // Marks the user with ID 12 of the school's code active. The arguments are the school
        // code, the user ID and "2".
        users.updateIsActiveValue("ABC123", "12", "2");
        ArrayList<UserDTL2> list = users.updatedDateList();
        assertEquals(2, list.size());
        // After the update that user comes first, with isActive 1, and the other user reads 0.
        assertEquals("12", list.get(0).getUserID());
        assertEquals(1, list.get(0).getIsActive());
        assertEquals(0, list.get(1).getIsActive());
        // Each user row carries the school name stored in the school table for its code.
        assertEquals("Green School", list.get(0).getSchoolName());
    }
}
