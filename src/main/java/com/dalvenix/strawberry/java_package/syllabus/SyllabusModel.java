/*
 * Response body for both syllabus requests. Activity_Syllabus reads FilePath, ActivitySyllabusLst
 * reads SyllabusLST, and both treat ErrorCode 0 as success.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import java.util.ArrayList;

public class SyllabusModel {
    /**
     * A primitive int defaults to 0 when never set, and callers read 0 as success.
     */
    private int ErrorCode;
    private String FilePath;
    private String Status;
    private String Message;
    private ArrayList<SyllabusLstModel> SyllabusLST;

    public ArrayList<SyllabusLstModel> getSyllabusLST() {
        return SyllabusLST;
    }

    public void setSyllabusLST(ArrayList<SyllabusLstModel> syllabusLST) {
        SyllabusLST = syllabusLST;
    }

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

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }


}
