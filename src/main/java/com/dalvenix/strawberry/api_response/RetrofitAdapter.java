package com.dalvenix.strawberry.api_response;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of ApiInterface. Most calls pass an absolute @Url; the relative
 * paths (/api/user/..., /api/Question/..., /api/WeeklyPlan/..., /api/Leave/...) go to the school
 * portal. Gson is lenient so that Call<String> replies parse too.
 */
public class RetrofitAdapter {

    public static final String BASE_URL = "https://portal.example/";
    // Token generation and bulk/app SMS.
    public static final String SMS_BASE_URL = BASE_URL;

    private static Retrofit retrofit, smsRetrofit;

    static Gson gson() {
        return new GsonBuilder().setLenient().create();
    }

    static OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create(gson()))
                // Replies are handled on the main thread, where the screens update their views.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static synchronized <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) retrofit = build(BASE_URL);
        return retrofit.create(serviceClass);
    }

    public static synchronized <S> S createSMSService(Class<S> serviceClass) {
        if (smsRetrofit == null) smsRetrofit = build(SMS_BASE_URL);
        return smsRetrofit.create(serviceClass);
    }
}
