/*
 * Sends the three library requests (list, book detail and search) through Retrofit. Each URL comes
 * from ConstantResponseURL and each call runs asynchronously with enqueue. A success needs HTTP
 * 200, errorCode 0 and a status of "ok" in any letter case. The response is then stored in a
 * static field of BaseActivityLibrary and the calling activity's success callback runs. Other HTTP
 * codes or error bodies show a Snackbar and call the failure callback. Transport errors call the
 * failure callback and print the stack trace. The adapters read these same static fields, so the
 * stored response is what they show next.
 */
package com.dalvenix.strawberry.java_package.library.api;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.java_package.library.ActivityELibrary;
import com.dalvenix.strawberry.java_package.library.ActivityLibrary;
import com.dalvenix.strawberry.java_package.library.ActivitySearchLibrary;
import com.dalvenix.strawberry.java_package.library.BaseActivityLibrary;
import com.dalvenix.strawberry.java_package.library.model.ModelMainLibrary;
import com.dalvenix.strawberry.java_package.library.model.bookDetail.ModelBookDTL;
import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelLatestBook;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APILibrary implements InterfaceAPILibrary{

    /**
     * Snackbar anchor. In the non-success branches, both the Snackbar and the failure callback sit
     * inside the check that this is non-null.
     */
    private View view;

    public APILibrary(View view) {
        this.view = view;
    }

    @Override
    public void getLibraryList(final ActivityLibrary activityLibrary) {
        // A service instance is created for each request through RetrofitAdapter.
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelMainLibrary<ModelLatestBook>> modelMainLibrary = apiInterface.getLibraryList(ConstantResponseURL.urlLibraryList());
        // On Android, Retrofit delivers these callbacks on the main thread, which lets them touch
        // views and call the activity.
        modelMainLibrary.enqueue(new Callback<ModelMainLibrary<ModelLatestBook>>() {
            @Override
            public void onResponse(Call<ModelMainLibrary<ModelLatestBook>> call, Response<ModelMainLibrary<ModelLatestBook>> response) {
                // Only 200 counts as success; any other code, 201 included, takes the default
                // branch.
                switch (response.code()) {
                    case 200:
                        // Both checks must pass. For example, errorCode 0 with status "error"
                        // still takes the failure path.
                        if(response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")){
                            // The two lists are emptied in place rather than replaced, so any
                            // adapter reading them sees zero rows until they are filled again. The
                            // null checks cover lists that were never assigned.
                            if(BaseActivityLibrary.modelLatestBookArrayList != null){
                                BaseActivityLibrary.modelLatestBookArrayList.clear();
                            }
                            if(BaseActivityLibrary.modelMyAccountArrayList != null){
                                BaseActivityLibrary.modelMyAccountArrayList.clear();
                            }
                            BaseActivityLibrary.modelMainLibraryList = response.body();
                            // The addBook section is optional. When it is absent, the activity
                            // gets false and an empty link.
                            activityLibrary.onSuccessGetLibraryList((response.body().getAddBook() != null ? response.body().getAddBook().getIsEnable() : false)
                                    ,(response.body().getAddBook() != null ? response.body().getAddBook().getModuleLink() : ""));
                        } else {
                            if (view != null) {
                                Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                                activityLibrary.onFailureGetLibraryList();
                            }
                        }
                        break;
                    default:
                        if (view != null) {
                            Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                            activityLibrary.onFailureGetLibraryList();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<ModelMainLibrary<ModelLatestBook>> call, Throwable t) {
                // Covers failures where no HTTP response arrived or the body could not be
                // converted; no Snackbar is shown on this path.
                activityLibrary.onFailureGetLibraryList();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void getBookDetail(final ActivityELibrary activityELibrary, int i) {
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The book ID i is placed into the URL by urlBookDetail.
        Call<ModelMainLibrary<ModelBookDTL>> modelMainLibrary = apiInterface.getBookDetail(ConstantResponseURL.urlBookDetail(i));
        modelMainLibrary.enqueue(new Callback<ModelMainLibrary<ModelBookDTL>>() {
            @Override
            public void onResponse(Call<ModelMainLibrary<ModelBookDTL>> call, Response<ModelMainLibrary<ModelBookDTL>> response) {
                switch (response.code()) {
                    case 200:
                        if(response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")){
                            // The whole response is stored as modelMainBookDetail;
                            // ActivityELibrary is only told that it is ready.
                            BaseActivityLibrary.modelMainBookDetail = response.body();
                            activityELibrary.onSuccessGetBookDetail();
                        } else {
                            if (view != null) {
                                Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                                activityELibrary.onFailureGetBookDetail();
                            }
                        }
                        break;
                    default:
                        if (view != null) {
                            Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                            activityELibrary.onFailureGetBookDetail();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<ModelMainLibrary<ModelBookDTL>> call, Throwable t) {
                // Calls the failure callback without the view check that guards the other failure
                // branches.
                activityELibrary.onFailureGetBookDetail();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void getSearchBook(final ActivitySearchLibrary activitySearchLibrary, String s, int i) {
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // Both arguments go straight to urlSearchBook to build the request URL.
        Call<ModelMainLibrary<ModelBookDTL>> modelMainLibrary = apiInterface.getSearchBook(ConstantResponseURL.urlSearchBook(s,i));
        modelMainLibrary.enqueue(new Callback<ModelMainLibrary<ModelBookDTL>>() {
            @Override
            public void onResponse(Call<ModelMainLibrary<ModelBookDTL>> call, Response<ModelMainLibrary<ModelBookDTL>> response) {
                switch (response.code()) {
                    case 200:
                        if(response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")){
                            // The full response is kept, and its book list becomes the list
                            // AdapterSearchLibrary reads.
                            BaseActivityLibrary.modelMainSearchBook = response.body();
                            // The list is reassigned, not cleared, so each successful search
                            // replaces earlier results as a whole.
                            BaseActivityLibrary.modelBookDTLArrayList = BaseActivityLibrary.modelMainSearchBook.getArrayList_LBook_or_BookDTL();
                            activitySearchLibrary.onSuccessGetSearchBook();
                        } else {
                            if (view != null) {
                                Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                                activitySearchLibrary.onFailureGetSearchBook();
                            }
                        }
                        break;
                    default:
                        if (view != null) {
                            Snackbar.make(view, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                            activitySearchLibrary.onFailureGetSearchBook();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<ModelMainLibrary<ModelBookDTL>> call, Throwable t) {
                // Calls the failure callback for transport or conversion errors, without a
                // Snackbar.
                activitySearchLibrary.onFailureGetSearchBook();
                t.printStackTrace();
            }
        });
    }

}
