/*
 * Response body shared by the medical card fetch and update calls. The activity reads ErrorCode,
 * where 0 means success, after an update. It shows Message in toasts and reads the nested
 * MedicalCard after a fetch.
 */
package com.dalvenix.strawberry.java_package.medicalHistory;

public class MedicalHistoryResponse {
    private int ErrorCode;
    private String Status;
    private String Message;
    private MedicalCardModel MedicalCard;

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

    public MedicalCardModel getMedicalCard() {
        return MedicalCard;
    }

    public void setMedicalCard(MedicalCardModel medicalCard) {
        MedicalCard = medicalCard;
    }
}
