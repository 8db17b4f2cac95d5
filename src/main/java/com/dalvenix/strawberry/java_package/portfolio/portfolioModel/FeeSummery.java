/*
 * Carries status text, a message, an error code, five double totals and two typed lists, and
 * flattens them into an Android Parcel and back. writeToParcel and the Parcel constructor walk the
 * fields in one fixed order, because a Parcel stores bare values with no names. CREATOR wraps that
 * constructor so the platform can rebuild instances. The totals are stored as given, and nothing
 * here derives or checks one from another. PortfolioApiResponse nests an instance through
 * writeParcelable.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FeeSummery implements Parcelable {

  private String Status;
  private String Message;
  private int ErrorCode;
  private double TotalActualFee;
  private double TotalConcession;
  private double TotalReceived;
  private double TotalOutstanding;
  private double AdvanceAmount;
  /**
   * The getter and setter pass the same list reference, so edits made through either are shared; a
   * null list survives a Parcel round trip as null.
   */
  private ArrayList<PaidHistory> paidHistoryList;


    public String getStatus() {
      return Status;
    }

    public void setStatus(String Status) {
      this.Status = Status;
    }

    public String getMessage() {
      return Message;
    }

    public void setMessage(String Message) {
      this.Message = Message;
    }

    public int getErrorCode() {
      return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
      this.ErrorCode = ErrorCode;
    }

    public static Creator<FeeSummery> getCREATOR() {
      return CREATOR;
    }

    public double getAdvanceAmount() {
      return AdvanceAmount;
    }

    public void setAdvanceAmount(double AdvanceAmount) {
      this.AdvanceAmount = AdvanceAmount;
    }

    public double getTotalActualFee() {
      return TotalActualFee;
    }

    public void setTotalActualFee(double TotalActualFee) {
      this.TotalActualFee = TotalActualFee;
    }

    public double getTotalConcession() {
      return TotalConcession;
    }

    public void setTotalConcession(double TotalConcession) {
      this.TotalConcession = TotalConcession;
    }

    public double getTotalReceived() {
      return TotalReceived;
    }

    public void setTotalReceived(double TotalReceived) {
      this.TotalReceived = TotalReceived;
    }

    public double getTotalOutstanding() {
      return TotalOutstanding;
    }

    public void setTotalOutstanding(double TotalOutstanding) {
      this.TotalOutstanding = TotalOutstanding;
    }

    public ArrayList<PaidHistory> getPaidHistory() {
      return paidHistoryList;
    }

    public void setPaidHistory(ArrayList<PaidHistory> paidHistoryList) {
      this.paidHistoryList = paidHistoryList;
    }

    /**
     * Parcelled after paidHistoryList; the order in writeToParcel, not this declaration, fixes its
     * position on the wire.
     */
    private ArrayList<FeeInstallment> feeInstallmentList;

    public ArrayList<FeeInstallment> getFeeInstallment() {
        return feeInstallmentList;
    }

    public void setFeeInstallment(ArrayList<FeeInstallment> feeInstallmentList) {
        this.feeInstallmentList = feeInstallmentList;
    }

    /**
     * Leaves strings and lists null and numbers zero; such an instance still parcels without
     * error.
     */
    public FeeSummery() {
  }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Contract with the Parcel constructor: three status fields, five doubles, then both
        // lists. A new field must go into the same slot in both places.
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        dest.writeInt(this.ErrorCode);
        dest.writeDouble(this.TotalActualFee);
        dest.writeDouble(this.TotalConcession);
        dest.writeDouble(this.TotalReceived);
        dest.writeDouble(this.TotalOutstanding);
        dest.writeDouble(this.AdvanceAmount);
        dest.writeTypedList(this.paidHistoryList);
        dest.writeTypedList(this.feeInstallmentList);
    }

    /**
     * Must mirror writeToParcel exactly; reading one field early or late shifts every value after
     * it into the wrong field.
     */
    protected FeeSummery(Parcel in) {
        this.Status = in.readString();
        this.Message = in.readString();
        this.ErrorCode = in.readInt();
        this.TotalActualFee = in.readDouble();
        this.TotalConcession = in.readDouble();
        this.TotalReceived = in.readDouble();
        this.TotalOutstanding = in.readDouble();
        this.AdvanceAmount = in.readDouble();
        // Each element is rebuilt by the element type's CREATOR; a list written as null comes back
        // null, and an empty one comes back as an empty ArrayList.
        this.paidHistoryList = in.createTypedArrayList(PaidHistory.CREATOR);
        this.feeInstallmentList = in.createTypedArrayList(FeeInstallment.CREATOR);
    }

    public static final Creator<FeeSummery> CREATOR = new Creator<FeeSummery>() {
        @Override
        public FeeSummery createFromParcel(Parcel source) {
            return new FeeSummery(source);
        }

        @Override
        public FeeSummery[] newArray(int size) {
            return new FeeSummery[size];
        }
    };
}
