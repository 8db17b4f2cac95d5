/*
 * Plain data holder for one platform's version record, as nested in AppversionRootObject; every
 * field has a getter and setter that store and return it with no checks or defaults beyond Java's
 * own.
 */
package com.dalvenix.strawberry.java_package.appVersion;

public class AppVersionModel {

    /**
     * The getter and setter are named getOSType and setOSType without the underscore, so the bean
     * property name differs from this field name; a field-based mapper such as Gson reads the
     * field name itself.
     */
    private int OS_Type;
    private String Title;
    private String Description;
    private String CurrentVersion;
    /**
     * The three version values are kept as text, so any ordering or comparison between current,
     * normal and critical versions is left to callers; VersionCode is the only numeric one.
     */
    private String NormalVersion;
    private String CriticalVersion;
    private String ReleasedOn;
    private int VersionCode;

    public int getOSType() {
        return OS_Type;
    }

    public void setOSType(int OS_Type) {
        this.OS_Type = OS_Type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCurrentVersion() {
        return CurrentVersion;
    }

    public void setCurrentVersion(String CurrentVersion) {
        this.CurrentVersion = CurrentVersion;
    }

    public String getNormalVersion() {
        return NormalVersion;
    }

    public void setNormalVersion(String NormalVersion) {
        this.NormalVersion = NormalVersion;
    }

    public String getCriticalVersion() {
        return CriticalVersion;
    }

    public void setCriticalVersion(String CriticalVersion) {
        this.CriticalVersion = CriticalVersion;
    }

    public String getReleasedOn() {
        return ReleasedOn;
    }

    public void setReleasedOn(String ReleasedOn) {
        this.ReleasedOn = ReleasedOn;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }
}
