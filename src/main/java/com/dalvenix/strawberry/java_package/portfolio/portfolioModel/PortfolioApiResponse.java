/*
 * Bundles a status, message and error code with four on/off flags and many nested parts (details,
 * library, medical history, attendance, fee, academic years, timetable, salary, slab, transport
 * and medical card) and passes the whole tree through an Android Parcel. Each nested part is
 * itself Parcelable and writes its own fields, so the full layout joins theirs in writeToParcel
 * order. Five fields share the PortfolioAttendanceDTL type, and each is parcelled on its own. No
 * method here reads one part to fill another; flags and parts are set independently.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.strawberry.java_package.askForSearch.model.StudentDetailsInfo;
import com.dalvenix.strawberry.java_package.medicalHistory.MedicalCardModel;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.java_package.transport.TransDetailsModel;

import java.util.ArrayList;

public class PortfolioApiResponse implements Parcelable {

  private String Status;
  private String Message;
  private int ErrorCode;
  private StudentDetailsInfo.DetailsBean Details;
  private BookTransaction Library;
  private ArrayList<MedicalHistory> medicalHistoryList;
  /**
   * AttendanceDTL and AttDTL below have the same type but are separate fields with their own
   * accessors and Parcel slots, so setting one leaves the other unchanged.
   */
  private PortfolioAttendanceDTL AttendanceDTL;

    private PortfolioAttendanceDTL AttDTL;

    public BookTransaction getLibrary() {
        return Library;
    }

    public void setLibrary(BookTransaction library) {
        Library = library;
    }

    public ArrayList<SessionDataModel> getAcademicYear() {
        return AcademicYear;
    }

    public static Creator<PortfolioApiResponse> getCREATOR() {
        return CREATOR;
    }

    public void setAcademicYear(ArrayList<SessionDataModel> academicYear) {
        AcademicYear = academicYear;
    }

    /**
     * The field and the type share the name FeeSummery, and Java picks by context: this.FeeSummery
     * is the field, while FeeSummery.class and the getter's return type refer to the class.
     */
    private FeeSummery FeeSummery;

    public PortfolioAttendanceDTL getAttDTL() {
        return AttDTL;
    }

    public void setAttDTL(PortfolioAttendanceDTL attDTL) {
        AttDTL = attDTL;
    }

    private ArrayList<SessionDataModel> AcademicYear;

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

    public StudentDetailsInfo.DetailsBean getDetails() {
      return Details;
    }

    public void setDetails(StudentDetailsInfo.DetailsBean Details) {
      this.Details = Details;
    }

    public ArrayList<MedicalHistory> getMedicalHistory() {
      return medicalHistoryList;
    }

    public void setMedicalHistory(ArrayList<MedicalHistory> medicalHistoryList) {
      this.medicalHistoryList = medicalHistoryList;
    }

    public PortfolioAttendanceDTL getAttendanceDTL() {
      return AttendanceDTL;
    }

    public void setAttendanceDTL(PortfolioAttendanceDTL AttendanceDTL) {
      this.AttendanceDTL = AttendanceDTL;
    }

    public FeeSummery getFeeSummery() {
      return FeeSummery;
    }

    public void setFeeSummery(FeeSummery FeeSummery) {
      this.FeeSummery = FeeSummery;
    }

    public boolean isAttendanceEnabled() {
        return AttendanceEnabled;
    }

    public void setAttendanceEnabled(boolean attendanceEnabled) {
        AttendanceEnabled = attendanceEnabled;
    }

    public boolean isSlabEnabled() {
        return SlabEnabled;
    }

    public void setSlabEnabled(boolean slabEnabled) {
        SlabEnabled = slabEnabled;
    }

    public boolean isTimetableEnabled() {
        return TimetableEnabled;
    }

    public void setTimetableEnabled(boolean timetableEnabled) {
        TimetableEnabled = timetableEnabled;
    }

    public boolean isSalaryEnabled() {
        return SalaryEnabled;
    }

    public void setSalaryEnabled(boolean salaryEnabled) {
        SalaryEnabled = salaryEnabled;
    }

    /**
     * Plain flags that default to false; they are written as bytes right after ErrorCode, ahead of
     * every nested object.
     */
    private boolean AttendanceEnabled;
    private boolean SlabEnabled;
    private boolean TimetableEnabled;
    private boolean SalaryEnabled;

    public PortfolioAttendanceDTL getTimetableSummary() {
        return TimetableSummary;
    }

    public void setTimetableSummary(PortfolioAttendanceDTL timetableSummary) {
        TimetableSummary = timetableSummary;
    }

    public PortfolioAttendanceDTL getSalaryStructure() {
        return SalaryStructure;
    }

    public void setSalaryStructure(PortfolioAttendanceDTL salaryStructure) {
        SalaryStructure = salaryStructure;
    }

    /**
     * Both reuse PortfolioAttendanceDTL, as does SlabSummery below; each is an independent field
     * with its own Parcel slot.
     */
    private PortfolioAttendanceDTL TimetableSummary;
    private PortfolioAttendanceDTL SalaryStructure;

    public PortfolioAttendanceDTL getSlabSummery() {
        return SlabSummery;
    }

    public void setSlabSummery(PortfolioAttendanceDTL slabSummery) {
        SlabSummery = slabSummery;
    }

    private PortfolioAttendanceDTL SlabSummery;

    public TransDetailsModel getTransDetails() {
        return TransDetails;
    }

    public void setTransDetails(TransDetailsModel transDetails) {
        TransDetails = transDetails;
    }

    private TransDetailsModel TransDetails;

    public MedicalCardModel getMedicalCard() {
        return MedicalCard;
    }

    public void setMedicalCard(MedicalCardModel medicalCard) {
        MedicalCard = medicalCard;
    }

    private MedicalCardModel MedicalCard;

    /**
     * Leaves the flags false, the code zero and every reference null; writeParcelable and
     * writeTypedList accept null, so an empty instance still parcels.
     */
    public PortfolioApiResponse() {
  }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed order: three status values, the four flag bytes, then the nested parts. The Parcel
        // constructor must match it one for one.
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        dest.writeInt(this.ErrorCode);
        dest.writeByte(this.AttendanceEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.SlabEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.TimetableEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.SalaryEnabled ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name before its data, or a null marker, which
        // is why the read side supplies a class loader and may get null back.
        dest.writeParcelable(this.Details, flags);
        dest.writeParcelable(this.Library, flags);
        // Lists go through writeTypedList instead, which writes a count and then each element's
        // data with no class name, so the reader must name the element CREATOR.
        dest.writeTypedList(this.medicalHistoryList);
        dest.writeParcelable(this.AttendanceDTL, flags);
        dest.writeParcelable(this.AttDTL, flags);
        dest.writeParcelable(this.FeeSummery, flags);
        dest.writeTypedList(this.AcademicYear);
        dest.writeParcelable(this.TimetableSummary, flags);
        dest.writeParcelable(this.SalaryStructure, flags);
        dest.writeParcelable(this.SlabSummery, flags);
        dest.writeParcelable(this.TransDetails, flags);
        dest.writeParcelable(this.MedicalCard, flags);
    }

    /**
     * Mirrors writeToParcel; a missing or extra read throws every later part out of step, and
     * TransDetails, for example, would start reading where SlabSummery's data lies.
     */
    protected PortfolioApiResponse(Parcel in) {
        this.Status = in.readString();
        this.Message = in.readString();
        this.ErrorCode = in.readInt();
        // Any nonzero byte reads as true; the writer only emits 1 or 0.
        this.AttendanceEnabled = in.readByte() != 0;
        this.SlabEnabled = in.readByte() != 0;
        this.TimetableEnabled = in.readByte() != 0;
        this.SalaryEnabled = in.readByte() != 0;
        // Each class loader comes from the expected type so the class name stored by
        // writeParcelable can be resolved; the result is null if null was written.
        this.Details = in.readParcelable(StudentDetailsInfo.DetailsBean.class.getClassLoader());
        this.Library = in.readParcelable(BookTransaction.class.getClassLoader());
        this.medicalHistoryList = in.createTypedArrayList(MedicalHistory.CREATOR);
        this.AttendanceDTL = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.AttDTL = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.FeeSummery = in.readParcelable(FeeSummery.class.getClassLoader());
        this.AcademicYear = in.createTypedArrayList(SessionDataModel.CREATOR);
        this.TimetableSummary = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.SalaryStructure = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.SlabSummery = in.readParcelable(PortfolioAttendanceDTL.class.getClassLoader());
        this.TransDetails = in.readParcelable(TransDetailsModel.class.getClassLoader());
        this.MedicalCard = in.readParcelable(MedicalCardModel.class.getClassLoader());
    }

    /**
     * Public static CREATOR that Android looks up by name to rebuild instances and to allocate
     * arrays of them.
     */
    public static final Creator<PortfolioApiResponse> CREATOR = new Creator<PortfolioApiResponse>() {
        @Override
        public PortfolioApiResponse createFromParcel(Parcel source) {
            return new PortfolioApiResponse(source);
        }

        @Override
        public PortfolioApiResponse[] newArray(int size) {
            return new PortfolioApiResponse[size];
        }
    };
}
