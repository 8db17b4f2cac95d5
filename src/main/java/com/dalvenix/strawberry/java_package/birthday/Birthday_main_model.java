/*
 * Holds a parsed birthday response: an error code, status and message, a discussion flag, and the
 * list of MonthWise groups. Each group carries that month's ThisMonth entries.
 */
package com.dalvenix.strawberry.java_package.birthday;

import java.util.ArrayList;

public class Birthday_main_model {



        private int ErrorCode;
        private String Status;
        private String Message;
        /**
         * Stored as a plain int flag; this class attaches no meaning to its value.
         */
        private int isDiscuss;
        /**
         * Each element groups one month's birthdays. The field stays null until setMonthWise is
         * called, and the list passed in is stored as given.
         */
        private ArrayList<MonthWise> MonthWise;

        public int getErrorCode() {
        return ErrorCode;
        }

        public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
        }

        public String getStatus() {
        return Status;
        }

        public void setStatus(String Status) {
        this.Status = Status;
        }

        public String getMessage() {
        return Message;
        }

        public void setMessage(String message) {
        Message = message;
        }


        public int getIsDiscuss() {
        return isDiscuss;
        }

        public void setIsDiscuss(int isDiscuss) {
        this.isDiscuss = isDiscuss;
        }

        public ArrayList<MonthWise> getMonthWise() {
        return MonthWise;
        }

        public void setMonthWise(ArrayList<MonthWise> MonthWise) {
        this.MonthWise = MonthWise;
        }

}
