/*
 * Contract for APILibrary, visible only within this package. It has one request per library
 * screen, and each request takes the screen that receives its success or failure callback.
 */
package com.dalvenix.strawberry.java_package.library.api;

import com.dalvenix.strawberry.java_package.library.ActivityELibrary;
import com.dalvenix.strawberry.java_package.library.ActivityLibrary;
import com.dalvenix.strawberry.java_package.library.ActivitySearchLibrary;

interface InterfaceAPILibrary {
    void getLibraryList(ActivityLibrary activityLibrary);
    void getBookDetail(ActivityELibrary activityELibrary,int i);
    void getSearchBook(ActivitySearchLibrary activitySearchLibrary, String s, int i);
}
