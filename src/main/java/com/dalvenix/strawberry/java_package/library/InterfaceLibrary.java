/*
 * Contract for the library screens, covering layout and list setup, web view loading, library list
 * and book search result callbacks, and the tab click handlers. BaseActivityLibrary implements the
 * setup methods, and subclasses such as ActivitySearchLibrary fill in the rest.
 */
package com.dalvenix.strawberry.java_package.library;

import android.view.View;

public interface InterfaceLibrary {
    void setView(int layout);

    void setAdapterToRviewSLLatestBook();

    void setAdapterToRviewSLMyAccount();

    void setRecyclerView();

    void setWebView();

    void setWebViewURL(String url);

    void onSuccessGetLibraryList(boolean isLatestBook, String isBooksAvailable);

    void onFailureGetLibraryList();

    void onSuccessGetSearchBook();

    void onFailureGetSearchBook();

    void onClickSchoolLibrary(View v);

    void onClickLatestBook(View v);

    void onClickMyAccount(View v);

    void onClickMegaEBook(View v);
}
