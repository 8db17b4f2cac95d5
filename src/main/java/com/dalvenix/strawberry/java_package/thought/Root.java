package com.dalvenix.strawberry.java_package.thought;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reply {ErrorCode, Status, Message} of thoughts, answers and message posts; the thought list
 * fills List.
 */
public class Root extends EditRoot {
    @SerializedName("List")
    @Expose
    private ArrayList<ListThought> List;

    public ArrayList<ListThought> getList() {
        return List;
    }
}
