package com.dalvenix.strawberry.java_package.askForSearch.Web;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.strawberry.java_package.askForSearch.common.UrlConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the search screens, on UrlConstant.BASE_URL with Gson replies.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConstant.BASE_URL + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies are handled on the main thread, where the screens update their views.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
