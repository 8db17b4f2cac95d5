/*
 * One message type shown in the type spinner. TypeID is sent as the search's SMSType value, and 0
 * is used for the "All" entry the activity adds.
 */
package com.dalvenix.strawberry.java_package.sms;

public class SMSType {
    private int TypeID;
    private String Subject;

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
