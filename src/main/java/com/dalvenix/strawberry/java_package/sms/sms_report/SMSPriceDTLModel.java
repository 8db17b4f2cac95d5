/*
 * Carries the SMS unit price, the tax percentage, a tax type label and an AffectedForm string. It
 * implements Parcelable so it can travel between activities as an intent extra. writeToParcel and
 * the Parcel constructor must handle the four fields in the same order, and Android uses CREATOR
 * to rebuild the object.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.os.Parcel;
import android.os.Parcelable;

public class SMSPriceDTLModel implements Parcelable {

    private Double Price;
    private Double TaxInPer;
    private String TaxType;
    private String AffectedForm;

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public Double getTaxInPer() {
        return TaxInPer;
    }

    public void setTaxInPer(Double taxInPer) {
        TaxInPer = taxInPer;
    }

    public String getTaxType() {
        return TaxType;
    }

    public void setTaxType(String taxType) {
        TaxType = taxType;
    }

    public String getAffectedForm() {
        return AffectedForm;
    }

    public void setAffectedForm(String affectedForm) {
        AffectedForm = affectedForm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeDouble so the boxed Doubles stay nullable; a null
        // Price survives the round trip.
        dest.writeValue(this.Price);
        dest.writeValue(this.TaxInPer);
        dest.writeString(this.TaxType);
        dest.writeString(this.AffectedForm);
    }

    public SMSPriceDTLModel() {
    }

    protected SMSPriceDTLModel(Parcel in) {
        // The read order must mirror writeToParcel exactly (Price, TaxInPer, TaxType,
        // AffectedForm); reordering either side shifts every field.
        this.Price = (Double) in.readValue(Double.class.getClassLoader());
        this.TaxInPer = (Double) in.readValue(Double.class.getClassLoader());
        this.TaxType = in.readString();
        this.AffectedForm = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero flags that nothing special, such as a file descriptor, is written.
        return 0;
    }

    public static final Parcelable.Creator<SMSPriceDTLModel> CREATOR = new Parcelable.Creator<SMSPriceDTLModel>() {
        @Override
        public SMSPriceDTLModel createFromParcel(Parcel source) {
            return new SMSPriceDTLModel(source);
        }

        @Override
        public SMSPriceDTLModel[] newArray(int size) {
            return new SMSPriceDTLModel[size];
        }
    };
}
