/*
 * Holds two strings, IncidentDate and Incident, and round-trips them through an Android Parcel,
 * with the write and read sides keeping the same order. PortfolioApiResponse carries a list of
 * these.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalHistory implements Parcelable {

  private String IncidentDate;
  private String Incident;

    public String getIncidentDate() {
      return IncidentDate;
    }

    public void setIncidentDate(String IncidentDate) {
      this.IncidentDate = IncidentDate;
    }

    public String getIncident() {
      return Incident;
    }

    public void setIncident(String Incident) {
      this.Incident = Incident;
    }

    public MedicalHistory() {
  }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // IncidentDate goes first and the Parcel constructor reads it first; swapping only one
        // side would silently swap the two values, since both are strings.
        dest.writeString(this.IncidentDate);
        dest.writeString(this.Incident);
    }

    protected MedicalHistory(Parcel in) {
        this.IncidentDate = in.readString();
        this.Incident = in.readString();
    }

    public static final Creator<MedicalHistory> CREATOR = new Creator<MedicalHistory>() {
        @Override
        public MedicalHistory createFromParcel(Parcel source) {
            return new MedicalHistory(source);
        }

        @Override
        public MedicalHistory[] newArray(int size) {
            return new MedicalHistory[size];
        }
    };
}
