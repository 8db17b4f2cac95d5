/*
 * Drives the library screen, which toggles between a school library list and a web view for a mega
 * e-book link. onCreate requests the library list when the network is available and otherwise
 * shows a snackbar. The success callback stores the latest-book and account lists from
 * modelMainLibraryList. Depending on whether menu is set, it then shows the full list or only the
 * web view. Until either callback sets haveGotResponse, every tab and list click only shows a
 * loading message.
 */
package com.dalvenix.strawberry.java_package.library;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.library.api.APILibrary;

public class ActivityLibrary extends BaseActivityLibrary {

    private int ONLY_MEGA_E_BOOK=0;
    /**
     * Set true by both the success and the failure callback, so after a failed load the click
     * handlers still run; the latest-book and account handlers then show their empty message if
     * their lists are null or empty.
     */
    private boolean haveGotResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Connection.isNetworkAvailable()) {
            APILibrary apiLibrary = new APILibrary(Generic.getViewContext(this));
            apiLibrary.getLibraryList(this);
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    private void setOnlyEMega() {
        linear2.setVisibility(View.GONE);
        ll_item_library.setVisibility(View.GONE);

        setMegaEBookWebView();

        // callOnClick fires whatever click listener rl_mega_ebook carries, just as a tap would,
        // without touch feedback.
        rl_mega_ebook.callOnClick();


    }

    private void setMegaEBookWebView() {
        // Loads the mega e-book link from the shared list model; this runs on each switch to that
        // tab, not only once.
        setWebViewURL(modelMainLibraryList.getMegaBookLink());
    }


    @Override
    public void onClickSchoolLibrary(View v) {
        if (haveGotResponse) {
            ll_item_library.setVisibility(View.VISIBLE);
            wv_mega_ebook.setVisibility(View.GONE);
            iv_searchicon.setVisibility(View.VISIBLE);
            tv_school_library.setTextColor(getResources().getColor(R.color.app_color));
            tv_mega_ebook.setTextColor(getResources().getColor(R.color.white));

            // setBackground exists only from Jelly Bean on, so older devices get plain colors
            // instead of the drawables.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rl_school_library.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
                rl_mega_ebook.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));

            } else {
                rl_school_library.setBackgroundColor(getResources().getColor(R.color.white));
                rl_mega_ebook.setBackgroundColor(getResources().getColor(R.color.transparent));

            }
        } else {

            Generic.setSnackBar(this,"Loading Data...");
        }
    }

    @Override
    public void onClickMegaEBook(View v) {
        if (haveGotResponse) {
            ll_item_library.setVisibility(View.GONE);
            wv_mega_ebook.setVisibility(View.VISIBLE);
            iv_searchicon.setVisibility(View.GONE);
            tv_school_library.setTextColor(getResources().getColor(R.color.white));
            tv_mega_ebook.setTextColor(getResources().getColor(R.color.app_color));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rl_school_library.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
                rl_mega_ebook.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));

            } else {
                rl_school_library.setBackgroundColor(getResources().getColor(R.color.transparent));
                rl_mega_ebook.setBackgroundColor(getResources().getColor(R.color.white));

            }

            setMegaEBookWebView();
        } else {
            Generic.setSnackBar(this, "Loading Data...");
        }

    }

    @Override
    public void onBackPressed() {
        // While the web view shows, Back first walks its page history; only when no page is left,
        // or when the list is showing, does the activity's normal back run.
        if(wv_mega_ebook.getVisibility()==View.VISIBLE) {
            if (wv_mega_ebook.canGoBack())
                wv_mega_ebook.goBack();
            else
                super.onBackPressed();
        }
        else{
            super.onBackPressed();
        }

    }

    @Override
    public void onSuccessGetSearchBook() {

    }

    @Override
    public void onFailureGetSearchBook() {

    }


    @Override
    public void onClickLatestBook(View v) {
        if (haveGotResponse) {
            ctv_my_account.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_account_unselect, 0, 0, 0);
            ctv_latest_book.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_library_selected, 0, 0, 0);

            setAdapterToRviewSLLatestBook();

            // A null list and a list of size 0 both show the no_data_for_today message.
            if (modelLatestBookArrayList != null &&
                    modelLatestBookArrayList.size() > 0) {
                tv_no_record.setVisibility(View.GONE);
            } else {
                tv_no_record.setText(R.string.no_data_for_today);
                tv_no_record.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, "Loading Data...", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClickMyAccount(View v) {
        if (haveGotResponse) {
            ctv_my_account.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_account_selected, 0, 0, 0);
            ctv_latest_book.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_latest_book__unselect, 0, 0, 0);
            setAdapterToRviewSLMyAccount();

            // Same check for account records, but with a fixed text instead of a string resource.
            if (modelMyAccountArrayList != null && modelMyAccountArrayList.size() > 0) {
                tv_no_record.setVisibility(View.GONE);
            } else {
                tv_no_record.setText("No transaction record available");
                tv_no_record.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, "Loading Data...", Toast.LENGTH_SHORT).show();
        }

    }

    //*****************************API CALL BACK RESPONSES********************************************

    /*Library*/
    @Override
    public void onSuccessGetLibraryList(boolean isToDelAllErpData, String URL) {
        // Set first, so any click handler reached from setOnlyEMega below already passes the
        // loading check.
        haveGotResponse = true;

        // isToDelAllErpData alone decides whether the speed dial view is shown.
        if (isToDelAllErpData) {
            mSpeedDialView.setVisibility(View.VISIBLE);
        } else {
            mSpeedDialView.setVisibility(View.GONE);

        }

        // Both lists are taken from modelMainLibraryList, and the click handlers later read these
        // stored references.
        modelLatestBookArrayList =  modelMainLibraryList.getArrayList_LBook_or_BookDTL();
        modelMyAccountArrayList=modelMainLibraryList.getMyAccount();
        if (modelLatestBookArrayList != null &&
                modelLatestBookArrayList.size() > 0) {
            tv_no_record.setVisibility(View.GONE);
        } else {
            tv_no_record.setText(R.string.no_ebook_available);
            tv_no_record.setVisibility(View.VISIBLE);
        }

        // A non-null menu shows the list area with the latest books; a null menu hides it and
        // leaves only the mega e-book web view.
        if (menu != null) {
            linear2.setVisibility(View.VISIBLE);
            ll_item_library.setVisibility(View.VISIBLE);
            setAdapterToRviewSLLatestBook();
        } else {
            setOnlyEMega();
        }



    }

    /**
     * Only lifts the loading gate; no view changes.
     */
    @Override
    public void onFailureGetLibraryList() {
        haveGotResponse = true;
    }

}
