/*
 * Response envelope for the staff syllabus call. The activity reads only getSyllabus; Message,
 * ErrorCode and Status are carried but unused there.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import java.util.ArrayList;

public class Teacher_Syllabus_Main_Model {

/**
 * Stays null when the reply has no list, so callers check for null before size.
 */
private ArrayList<Teacher_Syllabus_Model> Syllabus = null;
private String Message;
private int ErrorCode;
private String Status;

public int getErrorCode() {
return ErrorCode;
}

public void setErrorCode(int errorCode) {
ErrorCode = errorCode;
}

public String getStatus() {
return Status;
}

public void setStatus(String status) {
Status = status;
}

public ArrayList<Teacher_Syllabus_Model> getSyllabus() {
return Syllabus;
}

public void setSyllabus(ArrayList<Teacher_Syllabus_Model> syllabus) {
Syllabus = syllabus;
}

public String getMessage() {
return Message;
}

public void setMessage(String message) {
Message = message;
}

}
