/*
 * One syllabus entry, grouped by class. It holds the class name and ID, a file path, and a nested
 * SyllabusLST list of SyllabusLstModel items, which stays null when absent.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import java.util.ArrayList;

public class Teacher_Syllabus_Model {

private String ClassName;
private int ClassID;
private String FilePath;
private ArrayList<SyllabusLstModel> SyllabusLST = null;

public int getClassID() {
return ClassID;
}

public void setClassID(int classID) {
ClassID = classID;
}

public String getClassName() {
return ClassName;
}

public void setClassName(String className) {
ClassName = className;
}

public String getFilePath() {
return FilePath;
}

public void setFilePath(String filePath) {
FilePath = filePath;
}

public ArrayList<SyllabusLstModel> getSyllabusLST() {
return SyllabusLST;
}

public void setSyllabusLST(ArrayList<SyllabusLstModel> syllabusLST) {
SyllabusLST = syllabusLST;
}

}
