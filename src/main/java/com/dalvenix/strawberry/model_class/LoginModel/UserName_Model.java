package com.dalvenix.strawberry.model_class.LoginModel;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the username check: IsVerified is true when the name is already taken.
 */
public class UserName_Model extends EditRoot {
    @SerializedName("IsVerified")
    @Expose
    private boolean IsVerified;

    public boolean getIsVerified() {
        return IsVerified;
    }
}
