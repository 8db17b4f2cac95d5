/*
 * Static Notice list shared across the process through a public mutable field and its getter.
 */
package com.dalvenix.strawberry.java_package.notice;

import java.util.ArrayList;

public class NoticeArrayList {
    public  static ArrayList<Notice> noticeArrayList = new ArrayList<Notice>();

    public static ArrayList<Notice> getNoticeArrayList() {
        return noticeArrayList;
    }
}
