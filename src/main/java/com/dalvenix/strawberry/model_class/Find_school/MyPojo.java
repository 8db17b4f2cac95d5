package com.dalvenix.strawberry.model_class.Find_school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the find-school search: Status "Ok" and the schools in List.
 */
public class MyPojo {
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("List")
    @Expose
    private ArrayList<List_School> List;

    public String getStatus() {
        return Status;
    }

    public ArrayList<List_School> getList() {
        return List;
    }
}
