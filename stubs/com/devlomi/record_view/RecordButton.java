// Stand-in for the RecordView library's RecordButton (com.devlomi.record_view), which is not
// served for a support-library build. A plain image button that hands its touches to the
// RecordView it is bound to: press starts, slide left cancels, release finishes.
package com.devlomi.record_view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RecordButton extends AppCompatImageView {
    private RecordView recordView;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recordView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordView.onPress(event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.onSlide(event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                recordView.onRelease();
                break;
            case MotionEvent.ACTION_CANCEL:
                recordView.cancel();
                break;
        }
        return true;
    }
}
