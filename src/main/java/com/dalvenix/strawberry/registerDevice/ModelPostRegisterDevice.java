/*
 * Request body for device registration. APIRegisterDevice fills every field from the school code,
 * the key constant, the Firebase token, the fixed device type 1 and the parsed user IDs. The
 * serialised keys come from the field names as written.
 */
package com.dalvenix.strawberry.registerDevice;

public class ModelPostRegisterDevice {
   /*
   "SchoolCode": "DEMO",
   "DeviceID": "1234567890abcdef",
   "DeviceType": 0,
   "UserID": 2,
   "UserType": 0
   */
    private String SchoolCode;
    /**
     * Unlike the others it is lower case, so its key is "key".
     */
    private String key;
    private String DeviceID;
    /**
     * The sample shows 0, while the sender always sets 1.
     */
    private int DeviceType;
    private int UserType;
    private int UserID;

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
