/*
 * Holds one server response for class and subject data: an error code, status and message, plus
 * two subject lists, an auditor list and a lesson-plan object. Each field is stored and returned
 * as is through its getter and setter pair, with no validation and no copying. A list taken from a
 * getter is therefore the same list the model holds.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import com.dalvenix.strawberry.java_package.lessonPlan.AuditorLstModel;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanModel;

import java.util.ArrayList;

public class ClassSubjectModel {
    private String AWS_Path;
    /**
     * MySubjects and Subjects share the SubjectsModel type but are kept as separate lists; both
     * stay null until set.
     */
    private ArrayList<SubjectsModel> MySubjects;
    /**
     * Reads as 0 when never set, since int fields default to zero.
     */
    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<SubjectsModel> Subjects;
    private ArrayList<AuditorLstModel> AuditorLst;
    private LessonPlanModel LessonPlans;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String value) {
        this.AWS_Path = value;
    }

    public ArrayList<SubjectsModel> getMySubjects() {
        return MySubjects;
    }

    public void setMySubjects(ArrayList<SubjectsModel> value) {
        this.MySubjects = value;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int value) {
        this.ErrorCode = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public ArrayList<SubjectsModel> getSubjects() {
        return Subjects;
    }

    public void setSubjects(ArrayList<SubjectsModel> value) {
        this.Subjects = value;
    }

    public ArrayList<AuditorLstModel> getAuditorLst() {
        return AuditorLst;
    }

    public void setAuditorLst(ArrayList<AuditorLstModel> value) {
        this.AuditorLst = value;
    }

    public LessonPlanModel getLessonPlans() {
        return LessonPlans;
    }

    public void setLessonPlans(LessonPlanModel value) {
        this.LessonPlans = value;
    }
}
