/*
 * Starts the intent from context, then overrides the transition on activity.
 * overridePendingTransition must come after startActivity to affect that transition.
 */
package com.dalvenix.strawberry.animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvenix.strawberry.R;

/** Starts screens with the app's slide transition. */
public class Animate {

    public static void slideUpAnimationStartActivity(Context context, Intent intent, Activity activity) {
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
    }
}
