/*
 * Models the menu part of the login reply, with Gson filling each Menu and its nested SubMenu list
 * from the keys named by SerializedName. SubMenu can also be rebuilt from a Parcel. Its Parcel
 * constructor reads S_MdlID and then SubModule, in the same order writeToParcel writes them.
 * Android uses CREATOR to rebuild one SubMenu or an array of them.
 */
package com.dalvenix.strawberry.model_class.LoginModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One module of the login menu (MdlID picks the screen) with its sub-modules, if any.
 */
public class Menu {
    @SerializedName("MdlID")
    @Expose
    private int MdlID;
    @SerializedName("Module")
    @Expose
    private String Module;
    /**
     * Stays null when the reply has no SubMenu key, and is empty only when the reply sends an
     * empty array.
     */
    @SerializedName("SubMenu")
    @Expose
    private ArrayList<SubMenu> SubMenu;

    public int getMdlID() {
        return MdlID;
    }

    public String getModule() {
        return Module;
    }

    public ArrayList<SubMenu> getSubMenu() {
        return SubMenu;
    }

    /**
     * A sub-module; Parcelable so that a list of them can go in an intent.
     */
    public static class SubMenu implements Parcelable {
        @SerializedName("S_MdlID")
        @Expose
        private int S_MdlID;
        @SerializedName("SubModule")
        @Expose
        private String SubModule;

        /**
         * Reads the fields in the order writeToParcel writes them. Swapping either side would
         * corrupt every SubMenu sent through a Parcel.
         */
        protected SubMenu(Parcel in) {
            S_MdlID = in.readInt();
            SubModule = in.readString();
        }

        /**
         * Android requires this static field by name to rebuild SubMenu objects, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<SubMenu> CREATOR = new Creator<SubMenu>() {
            @Override
            public SubMenu createFromParcel(Parcel in) {
                return new SubMenu(in);
            }

            @Override
            public SubMenu[] newArray(int size) {
                return new SubMenu[size];
            }
        };

        public int getS_MdlID() {
            return S_MdlID;
        }

        public String getSubModule() {
            return SubModule;
        }

        @Override
        public int describeContents() {
            // Zero, since the parcel carries only an int and a string and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(S_MdlID);
            dest.writeString(SubModule);
        }
    }
}
