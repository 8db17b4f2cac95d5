/*
 * Declares Retrofit GET calls for the search feature: one takes a ready-built URL through @Url,
 * the others build query strings from typed parameters, and the two detail calls share one path,
 * differing only in the class the reply is parsed into.
 */
package com.dalvenix.strawberry.java_package.askForSearch.Web;

import com.dalvenix.strawberry.java_package.askForSearch.model.ClassList;
import com.dalvenix.strawberry.java_package.askForSearch.model.StaffDetailsInfo;
import com.dalvenix.strawberry.java_package.askForSearch.model.StudentDetailsInfo;
import com.dalvenix.strawberry.java_package.askForSearch.model.UserSearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET
    Call<UserSearchResponse> getUserList(@Url String string);

    @GET("/api/Teacher/MyClass")
    Call<ClassList> getClassList(@Query("SchCode") String schCode, @Query("key") String keyKey, @Query("UserID") String userID);

    /**
     * A path that begins with a slash resolves from the host root of Retrofit's base URL, so any
     * path part of that base URL is dropped.
     */
    @GET("/API/User/Details")
    Call<StaffDetailsInfo> getStaffDetails(@Query("SchCode") String schCode, @Query("key") String keyKey, @Query("UserID") int userID, @Query("UserType") int userType);

    @GET("/API/User/Details")
    Call<StudentDetailsInfo> getStudentDetails(@Query("SchCode") String schCode, @Query("key") String keyKey, @Query("UserID") int userID, @Query("UserType") int userType);
}
