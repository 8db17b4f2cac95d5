package com.dalvenix.strawberry.java_package.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the fee receipt requests: the school (senderid) and the user for the receipt list, the
 * receipt id for its PDF. Unset keys stay out of the body.
 */
public class FeeReceiptRequest {
    @SerializedName("senderid")
    @Expose
    private String senderid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("sessionid")
    @Expose
    private Integer sessionid;
    @SerializedName("recid")
    @Expose
    private String recid;

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }
}
