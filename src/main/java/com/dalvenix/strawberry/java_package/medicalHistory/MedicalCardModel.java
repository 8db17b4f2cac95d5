/*
 * Holds one student's medical card: the condition, the emergency contact's name, address and
 * phone, any drug allergy, the school code, a key and a fit-for-games flag. The same object is
 * filled from form fields as the update request body, and it arrives nested inside
 * MedicalHistoryResponse when the card is fetched. Parcelable support flattens the fields into a
 * Parcel and rebuilds them in the same fixed order.
 */
package com.dalvenix.strawberry.java_package.medicalHistory;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalCardModel implements Parcelable {
    private int StID;
    private String SufferingFrom;
    private String EmrName;
    private String EmrAddress;
    private String EmrContact;
    private String DrugAllergy;
    private String SchCode;
    private String key;
    /**
     * Stored as a boolean but carried in the Parcel as a single byte.
     */
    private boolean IsPhysicallyFitForGame;

    public int getStID() {
        return StID;
    }

    public void setStID(int stID) {
        StID = stID;
    }

    public String getSufferingFrom() {
        return SufferingFrom;
    }

    public void setSufferingFrom(String sufferingFrom) {
        SufferingFrom = sufferingFrom;
    }

    public String getEmrName() {
        return EmrName;
    }

    public void setEmrName(String emrName) {
        EmrName = emrName;
    }

    public String getEmrAddress() {
        return EmrAddress;
    }

    public void setEmrAddress(String emrAddress) {
        EmrAddress = emrAddress;
    }

    public String getEmrContact() {
        return EmrContact;
    }

    public void setEmrContact(String emrContact) {
        EmrContact = emrContact;
    }

    public String getDrugAllergy() {
        return DrugAllergy;
    }

    public void setDrugAllergy(String drugAllergy) {
        DrugAllergy = drugAllergy;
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

    public boolean isPhysicallyFitForGame() {
        return IsPhysicallyFitForGame;
    }

    public void setPhysicallyFitForGame(boolean physicallyFitForGame) {
        IsPhysicallyFitForGame = physicallyFitForGame;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two calls would shift every later value into the wrong field.
        dest.writeInt(this.StID);
        dest.writeString(this.SufferingFrom);
        dest.writeString(this.EmrName);
        dest.writeString(this.EmrAddress);
        dest.writeString(this.EmrContact);
        dest.writeString(this.DrugAllergy);
        dest.writeString(this.SchCode);
        dest.writeString(this.key);
        // A Parcel has no plain boolean write here, so true is written as 1 and false as 0.
        dest.writeByte(this.IsPhysicallyFitForGame ? (byte) 1: (byte) 0);
    }

    /**
     * The activity uses this empty constructor, then fills every field through setters before
     * sending the update.
     */
    public MedicalCardModel() {
    }

    protected MedicalCardModel(Parcel in) {
        this.StID = in.readInt();
        this.SufferingFrom = in.readString();
        this.EmrName = in.readString();
        this.EmrAddress = in.readString();
        this.EmrContact = in.readString();
        this.DrugAllergy = in.readString();
        this.SchCode = in.readString();
        this.key = in.readString();
        // Any nonzero byte reads back as true, so the 1 written for true round-trips correctly.
        this.IsPhysicallyFitForGame = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates a typed array of nulls of the given size.
     */
    public static final Parcelable.Creator<MedicalCardModel> CREATOR = new Parcelable.Creator<MedicalCardModel>() {
        @Override
        public MedicalCardModel createFromParcel(Parcel source) {
            return new MedicalCardModel(source);
        }

        @Override
        public MedicalCardModel[] newArray(int size) {
            return new MedicalCardModel[size];
        }
    };
}
