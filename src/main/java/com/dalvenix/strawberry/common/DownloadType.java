package com.dalvenix.strawberry.common;

/**
 * What a download is; each kind has its own folder under Download.
 */
public enum DownloadType {
    ASSIGNMENT("Assignment"),
    CIRCULAR("Circular"),
    NOTICE("Notice"),
    PAY_SLIP("Pay Slip"),
    REPORT_CARD("Report Card"),
    SYLLABUS("Syllabus");

    private final String folder;

    DownloadType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
