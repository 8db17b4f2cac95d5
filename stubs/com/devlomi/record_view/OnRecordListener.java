// Stand-in for the RecordView library's listener (com.devlomi.record_view), which is not served
// for a support-library build. Called by RecordView as a hold-to-record gesture goes on.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}
