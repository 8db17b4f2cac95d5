/*
 * Wraps a Retrofit callback so results are dropped after cancel(). Otherwise responses go to
 * onSuccess and failures to onFailure(Throwable).
 */
package com.dalvenix.strawberry.global;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CancelableCallback<ResponseBody> implements Callback<ResponseBody> {

    /**
     * Static, so one flag covers every instance: cancel() silences all of them, and constructing
     * any instance resets it to false.
     */
    private static boolean canceled;

    protected CancelableCallback()
    {
        canceled = false;
    }

    public static void cancel() {
        canceled = true;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (canceled) return;
        onSuccess(call, response);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (canceled) return;
        onFailure(t);
    }

    public abstract void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response);

    public abstract void onFailure(Throwable t);

}
