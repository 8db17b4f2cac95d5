package com.dalvenix.strawberry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list reply whose rows are T (liked-by users, questions), with its ErrorCode (0 when the
 * server sends none). Like ModelMainLibrary, T needs a full parameterized type (Retrofit gives
 * one) or the rows come back as maps.
 */
public class ModelMainActivity<T> {
    @SerializedName("List")
    @Expose
    private ArrayList<T> tArrayList;
    @SerializedName("ErrorCode")
    @Expose
    private int errorCode;

    public ArrayList<T> gettArrayList() {
        return tArrayList;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
