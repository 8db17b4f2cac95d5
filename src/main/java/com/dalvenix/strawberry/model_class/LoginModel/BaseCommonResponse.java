package com.dalvenix.strawberry.model_class.LoginModel;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The common reply {ErrorCode, Status, Message} plus the payment token (TokenKey).
 */
public class BaseCommonResponse extends EditRoot {
    @SerializedName("TokenKey")
    @Expose
    private String TokenKey;

    public String getTokenKey() {
        return TokenKey;
    }
}
