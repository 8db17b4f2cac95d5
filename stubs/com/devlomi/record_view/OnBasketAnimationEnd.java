// Stand-in for the RecordView library's callback (com.devlomi.record_view), which is not served
// for a support-library build. Called once a cancelled recording has been cleared away.
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
