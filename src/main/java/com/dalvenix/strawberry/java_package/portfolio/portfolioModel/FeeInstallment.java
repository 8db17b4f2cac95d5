/*
 * Holds one fee installment: its label, the actual fee, the concession, the amount received and
 * the amount outstanding. It is Parcelable, so it can be passed in a Bundle. The outstanding
 * amount is stored as it was set and is not computed from the other three, so nothing here keeps
 * the amounts consistent with one another.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

public class FeeInstallment implements Parcelable {

    private String Installment;
    /**
     * The four amounts are doubles, so fractional values are kept, subject to normal
     * floating-point rounding.
     */
    private double ActualFee;
    private double Concession;
    private double Received;
    private double Outstanding;

    public String getInstallment() {
        return Installment;
    }

    public void setInstallment(String installment) {
        Installment = installment;
    }

    public double getActualFee() {
        return ActualFee;
    }

    public void setActualFee(double actualFee) {
        ActualFee = actualFee;
    }

    public double getConcession() {
        return Concession;
    }

    public void setConcession(double concession) {
        Concession = concession;
    }

    public double getReceived() {
        return Received;
    }

    public void setReceived(double received) {
        Received = received;
    }

    public double getOutstanding() {
        return Outstanding;
    }

    public void setOutstanding(double outstanding) {
        Outstanding = outstanding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, one string and then four doubles, must match the reads in the Parcel
        // constructor below.
        dest.writeString(this.Installment);
        dest.writeDouble(this.ActualFee);
        dest.writeDouble(this.Concession);
        dest.writeDouble(this.Received);
        dest.writeDouble(this.Outstanding);
    }

    public FeeInstallment() {
    }

    /**
     * Reads the label first and then the four amounts in the same order they were written;
     * swapping two reads would quietly exchange amounts, because all four are doubles.
     */
    protected FeeInstallment(Parcel in) {
        this.Installment = in.readString();
        this.ActualFee = in.readDouble();
        this.Concession = in.readDouble();
        this.Received = in.readDouble();
        this.Outstanding = in.readDouble();
    }

    /**
     * Framework hook that rebuilds a FeeInstallment from a Parcel and allocates arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<FeeInstallment> CREATOR = new Parcelable.Creator<FeeInstallment>() {
        @Override
        public FeeInstallment createFromParcel(Parcel source) {
            return new FeeInstallment(source);
        }

        @Override
        public FeeInstallment[] newArray(int size) {
            return new FeeInstallment[size];
        }
    };
}
