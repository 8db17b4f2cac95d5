/*
 * Holds one record of three strings, an int, a flag and a double amount, and copies it through an
 * Android Parcel field by field. FeeSummery keeps a list of these and parcels them with
 * writeTypedList, so this order becomes part of that nested layout.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

public class PaidHistory implements Parcelable {

  private String PaidOn;
  private String Installment;
  private String PayMode;
  private int RecNo;
  private boolean isPaidFee;
  private double Amount;

    public String getPaidOn() {
      return PaidOn;
    }

    public void setPaidOn(String PaidOn) {
      this.PaidOn = PaidOn;
    }

    public String getInstallment() {
      return Installment;
    }

    public void setInstallment(String Installment) {
      this.Installment = Installment;
    }

    public String getPayMode() {
      return PayMode;
    }

    public void setPayMode(String PayMode) {
      this.PayMode = PayMode;
    }

    public int getRecNo() {
      return RecNo;
    }

    public void setRecNo(int RecNo) {
      this.RecNo = RecNo;
    }

    public boolean isPaidFee() {
      return isPaidFee;
    }

    public void setPaidFee(boolean paidFee) {
      isPaidFee = paidFee;
    }

    public double getAmount() {
      return Amount;
    }

    public void setAmount(double Amount) {
      this.Amount = Amount;
    }

  public PaidHistory() {
  }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PaidOn);
        dest.writeString(this.Installment);
        dest.writeString(this.PayMode);
        dest.writeInt(this.RecNo);
        // The flag travels as a byte, with true written as 1 and false as 0. The read side treats
        // any nonzero byte as true, so 1 reads back as true.
        dest.writeByte(this.isPaidFee ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.Amount);
    }

    /**
     * Reads in writeToParcel order: three strings, RecNo, the flag byte, then Amount; changing one
     * side alone misreads every field after the change.
     */
    protected PaidHistory(Parcel in) {
        this.PaidOn = in.readString();
        this.Installment = in.readString();
        this.PayMode = in.readString();
        this.RecNo = in.readInt();
        this.isPaidFee = in.readByte() != 0;
        this.Amount = in.readDouble();
    }

    /**
     * Public static field that Android looks up by name; FeeSummery hands it to
     * createTypedArrayList to rebuild each list element.
     */
    public static final Creator<PaidHistory> CREATOR = new Creator<PaidHistory>() {
        @Override
        public PaidHistory createFromParcel(Parcel source) {
            return new PaidHistory(source);
        }

        @Override
        public PaidHistory[] newArray(int size) {
            return new PaidHistory[size];
        }
    };
}
