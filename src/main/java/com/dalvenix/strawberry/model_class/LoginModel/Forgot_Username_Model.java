package com.dalvenix.strawberry.model_class.LoginModel;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the forgot username/password requests. ErrorCode 2 means several accounts match; they
 * come in Users.
 */
public class Forgot_Username_Model extends EditRoot {
    @SerializedName("Users")
    @Expose
    private ArrayList<UserDTL> Users;

    public ArrayList<UserDTL> getUsers() {
        return Users;
    }
}
