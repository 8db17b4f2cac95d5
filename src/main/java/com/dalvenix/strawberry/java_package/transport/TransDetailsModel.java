/*
 * Holds one user's transport record (user ID, vehicle type, driver and transporter contact and ID
 * fields, school code and key) and makes it Parcelable. The activity reads it from the details
 * response and builds a fresh one to submit changes. Parceling writes the two ints first and then
 * every string in a fixed order, which the Parcel constructor reads back in the same order.
 * VehicleType is parceled between DriverName and DriverMob, not in its declaration position.
 */
package com.dalvenix.strawberry.java_package.transport;

import android.os.Parcel;
import android.os.Parcelable;

public class TransDetailsModel implements Parcelable {
    /**
     * Factory that Android's Parcel machinery uses to rebuild instances; createFromParcel hands
     * the parcel to the protected constructor, which must read fields in writeToParcel's order.
     */
    public static final Creator<TransDetailsModel> CREATOR = new Creator<TransDetailsModel>() {
        @Override
        public TransDetailsModel createFromParcel(Parcel in) {
            return new TransDetailsModel(in);
        }

        @Override
        public TransDetailsModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills the
            // elements.
            return new TransDetailsModel[size];
        }
    };

    /**
     * Returns the same static CREATOR instance, not a new factory.
     */
    public static Creator<TransDetailsModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * The activity sets this from the logged-in user's ID on submit and matches VehicleTypeID
     * against the vehicle list to pick the shown type.
     */
    private int StID;
    private int VehicleTypeID;
    private String SchCode;
    private String key;
    private String VehicleNumber;
    private String DriverName;
    private String DriverMob;
    private String DriverAdd;
    private String DriverAadharNumber;
    private String DriverVoterIDNo;
    private String DriverDrivingLNo;
    private String TransporterName;
    private String TransporterMob;
    private String TransporterAdd;
    private String TransporterAadharNumber;
    private String TransporterVoterIDNo;
    private String TransporterDrivingLNo;

    /**
     * Declared apart from the other strings but parceled right after DriverName, so any reordering
     * must keep both parcel methods in step.
     */
    private String VehicleType;

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public int getStID() {
        return StID;
    }

    public void setStID(int stID) {
        StID = stID;
    }

    public int getVehicleTypeID() {
        return VehicleTypeID;
    }

    public void setVehicleTypeID(int vehicleTypeID) {
        VehicleTypeID = vehicleTypeID;
    }

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDriverMob() {
        return DriverMob;
    }

    public void setDriverMob(String driverMob) {
        DriverMob = driverMob;
    }

    public String getDriverAdd() {
        return DriverAdd;
    }

    public void setDriverAdd(String driverAdd) {
        DriverAdd = driverAdd;
    }

    public String getDriverAadharNumber() {
        return DriverAadharNumber;
    }

    public void setDriverAadharNumber(String driverAadharNumber) {
        DriverAadharNumber = driverAadharNumber;
    }

    public String getDriverVoterIDNo() {
        return DriverVoterIDNo;
    }

    public void setDriverVoterIDNo(String driverVoterIDNo) {
        DriverVoterIDNo = driverVoterIDNo;
    }

    public String getDriverDrivingLNo() {
        return DriverDrivingLNo;
    }

    public void setDriverDrivingLNo(String driverDrivingLNo) {
        DriverDrivingLNo = driverDrivingLNo;
    }

    public String getTransporterName() {
        return TransporterName;
    }

    public void setTransporterName(String transporterName) {
        TransporterName = transporterName;
    }

    public String getTransporterMob() {
        return TransporterMob;
    }

    public void setTransporterMob(String transporterMob) {
        TransporterMob = transporterMob;
    }

    public String getTransporterAdd() {
        return TransporterAdd;
    }

    public void setTransporterAdd(String transporterAdd) {
        TransporterAdd = transporterAdd;
    }

    public String getTransporterAadharNumber() {
        return TransporterAadharNumber;
    }

    public void setTransporterAadharNumber(String transporterAadharNumber) {
        TransporterAadharNumber = transporterAadharNumber;
    }

    public String getTransporterVoterIDNo() {
        return TransporterVoterIDNo;
    }

    public void setTransporterVoterIDNo(String transporterVoterIDNo) {
        TransporterVoterIDNo = transporterVoterIDNo;
    }

    public String getTransporterDrivingLNo() {
        return TransporterDrivingLNo;
    }

    public void setTransporterDrivingLNo(String transporterDrivingLNo) {
        TransporterDrivingLNo = transporterDrivingLNo;
    }

    /**
     * Leaves both ints at 0 and every string null; the activity starts from this both as its
     * placeholder record and as each submit payload.
     */
    public TransDetailsModel() {
    }

    /**
     * The write order is the whole format: adding, removing or moving a line here without the same
     * change in the Parcel constructor shifts every later read onto the wrong field. writeString
     * accepts null, so unset strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.StID);
        dest.writeInt(this.VehicleTypeID);
        dest.writeString(this.SchCode);
        dest.writeString(this.key);
        dest.writeString(this.VehicleNumber);
        dest.writeString(this.DriverName);
        // VehicleType sits here, between DriverName and DriverMob, and the constructor reads it at
        // the same position.
        dest.writeString(this.VehicleType);
        dest.writeString(this.DriverMob);
        dest.writeString(this.DriverAdd);
        dest.writeString(this.DriverAadharNumber);
        dest.writeString(this.DriverVoterIDNo);
        dest.writeString(this.DriverDrivingLNo);
        dest.writeString(this.TransporterName);
        dest.writeString(this.TransporterMob);
        dest.writeString(this.TransporterAdd);
        dest.writeString(this.TransporterAadharNumber);
        dest.writeString(this.TransporterVoterIDNo);
        dest.writeString(this.TransporterDrivingLNo);
    }

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the two ints and then the sixteen strings in exactly the order writeToParcel wrote
     * them.
     */
    protected TransDetailsModel(Parcel in) {
        this.StID = in.readInt();
        this.VehicleTypeID = in.readInt();
        this.SchCode = in.readString();
        this.key = in.readString();
        this.VehicleNumber = in.readString();
        this.DriverName = in.readString();
        this.VehicleType = in.readString();
        this.DriverMob = in.readString();
        this.DriverAdd = in.readString();
        this.DriverAadharNumber = in.readString();
        this.DriverVoterIDNo = in.readString();
        this.DriverDrivingLNo = in.readString();
        this.TransporterName = in.readString();
        this.TransporterMob = in.readString();
        this.TransporterAdd = in.readString();
        this.TransporterAadharNumber = in.readString();
        this.TransporterVoterIDNo = in.readString();
        this.TransporterDrivingLNo = in.readString();
    }
}
