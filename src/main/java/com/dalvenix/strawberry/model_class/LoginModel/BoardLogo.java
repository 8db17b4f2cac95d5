package com.dalvenix.strawberry.model_class.LoginModel;

import com.dalvenix.strawberry.java_package.board.StaffRPT;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Login reply: the user, the active session, the module menu and, for a principal, the staff
 * reports. It is also kept as JSON in pref "userDetails" and read back with Gson.
 */
public class BoardLogo {
    @SerializedName("ErrorCode")
    @Expose
    private int ErrorCode;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("IsAuthenticate")
    @Expose
    private boolean IsAuthenticate;
    @SerializedName("ServiceStartedOn")
    @Expose
    private String ServiceStartedOn;
    @SerializedName("UserDTL")
    @Expose
    private UserDTL UserDTL;
    @SerializedName("ActiveSession")
    @Expose
    private ActiveSession ActiveSession;
    @SerializedName("Menu")
    @Expose
    private ArrayList<Menu> Menu;
    /**
     * Null or empty unless the user is a principal.
     */
    @SerializedName("StaffRPT")
    @Expose
    private ArrayList<StaffRPT> StaffRPT;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public boolean getIsAuthenticate() {
        return IsAuthenticate;
    }

    public String getServiceStartedOn() {
        return ServiceStartedOn;
    }

    public UserDTL getUserDTL() {
        return UserDTL;
    }

    public ActiveSession getActiveSession() {
        return ActiveSession;
    }

    public ArrayList<Menu> getMenu() {
        return Menu;
    }

    public ArrayList<StaffRPT> getStaffRPT() {
        return StaffRPT;
    }

    /**
     * The academic year in force; dates come as yyyy-MM-dd'T'HH:mm:ss.
     */
    public static class ActiveSession {
        @SerializedName("SessionStart")
        @Expose
        private String SessionStart;
        @SerializedName("SessionEnd")
        @Expose
        private String SessionEnd;
        @SerializedName("YrID")
        @Expose
        private int YrID;
        @SerializedName("Session")
        @Expose
        private String Session;

        public String getSessionStart() {
            return SessionStart;
        }

        public String getSessionEnd() {
            return SessionEnd;
        }

        public int getYrID() {
            return YrID;
        }

        public String getSession() {
            return Session;
        }
    }
}
