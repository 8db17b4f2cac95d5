/*
 * Holds one syllabus entry from the list response: subject, title, relative file path and size,
 * which AdapterSyllabusList renders.
 */
package com.dalvenix.strawberry.java_package.syllabus;

public class SyllabusLstModel {
    private String Subject, Title, FilePath;
    /**
     * Size that the adapter treats as megabytes. It is boxed, so it stays null when no value is
     * set.
     */
    private Double FileSize;

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public Double getFileSize() {
        return FileSize;
    }

    public void setFileSize(Double fileSize) {
        FileSize = fileSize;
    }
}
