/*
 * Wires a shared bottom bar in the given activity. The constructor finds its tabs, profile picture
 * and name view, marks the tab matching footerIndex as selected, and registers itself as their
 * click listener. When the network is available, onClick opens the screen for the tapped tab
 * unless it is already the current one, passing that tab's index in the footerIndex extra. The
 * signed-in user's details are parsed from preferences at construction and decide which profile
 * screen opens.
 */
package com.dalvenix.strawberry.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.app_setting.AppSettingActivity;
import com.dalvenix.strawberry.java_package.main_profile.Activity_MainProfile;
import com.dalvenix.strawberry.java_package.main_profile.StaffProfile;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.whats_new.Whatsnew_Activity;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class FooterClickEvent implements View.OnClickListener {
    /**
     * context starts the new screens; activity is where views are looked up and what finish()
     * closes.
     */
    private Context context;
    private Activity activity;
    /**
     * Index of the screen this bar belongs to: 0 home, 1 what's new, 2 profile, 3 messages, 4
     * settings, matching the extras onClick sends.
     */
    private int footerIndex = 0;
    /**
     * Read once per instance from the JSON stored under ACTIVE_USER_DETAILS; its user type chooses
     * the profile screen.
     */
    private BoardLogo activeUserDetails;

    /**
     * Set only by the four-argument constructor. When true, leaving through any tab except
     * messages also finishes the current activity.
     */
    private boolean finishPreviousActivity = false;

    /**
     * The activity's content view must already be set and contain every id looked up below, since
     * each view is used right away.
     */
    public FooterClickEvent(Context context, Activity activity, int footerIndex) {
        this.context = context;
        this.footerIndex = footerIndex;
        this.activity = activity;
        String userProfile = PreferenceUtils.getString(ConstantsResUserVar.ACTIVE_USER_DETAILS, activity);

        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userProfile, BoardLogo.class);

        LinearLayout llHome = (LinearLayout) activity.findViewById(R.id.ll_home);
        LinearLayout llNotification = (LinearLayout) activity.findViewById(R.id.ll_notification);
        LinearLayout llMessage = (LinearLayout) activity.findViewById(R.id.ll_message);
        LinearLayout llAddQuestion = (LinearLayout) activity.findViewById(R.id.ll_add_question);
        CircleImageView circleImageView = (CircleImageView) activity.findViewById(R.id.profile_image);

        TextView nameUser = (TextView) activity.findViewById(R.id.name_user);

        llHome.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llAddQuestion.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        nameUser.setOnClickListener(this);


        // Only this constructor fills the name view and listens to it. The other constructor
        // leaves it untouched, so tapping the name there reaches no handler here.
        String name = PreferenceUtils.getString("userFirstName", context);
        nameUser.setText(name);


        ImageView ivFooterHome = (ImageView) activity.findViewById(R.id.iv_home);
        ImageView ivFooterNotification = (ImageView) activity.findViewById(R.id.iv_notification);
        ImageView ivFooterMessage = (ImageView) activity.findViewById(R.id.iv_message);
        ImageView ivFooterSetting = (ImageView) activity.findViewById(R.id.iv_add_question);
        ImageView ivFooterProfile = (ImageView) activity.findViewById(R.id.profile_image);


        // The profile_image view is looked up twice: as a circle view for clicks above, and here
        // as a plain image view for the picture.
        SetPicasso.setProfilePicture(ivFooterProfile);

        // The selected tab uses the filled icon: footerIndex 0 fills home, 1 what's new, 3
        // messages and 4 settings. Index 2 changes none of these icons.
        ivFooterHome.setImageResource(footerIndex == 0 ? R.drawable.board_fill : R.drawable.board);
        ivFooterNotification.setImageResource(footerIndex == 1 ? R.drawable.whats_new_fill : R.drawable.whats_new);
        ivFooterMessage.setImageResource(footerIndex == 3 ? R.drawable.discuss2 : R.drawable.discuss);
        ivFooterSetting.setImageResource(footerIndex == 4 ? R.drawable.ic_settings_selected : R.drawable.ic_settings);

    }

    /**
     * Same setup as the three-argument constructor plus finishPreviousActivity, but the name view
     * is neither filled nor given this listener.
     */
    public FooterClickEvent(Context context, Activity activity, int footerIndex, boolean finishPreviousActivity) {
        this.context = context;
        this.footerIndex = footerIndex;
        this.activity = activity;
        this.finishPreviousActivity = finishPreviousActivity;

        String userProfile = PreferenceUtils.getString(ConstantsResUserVar.ACTIVE_USER_DETAILS, activity);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userProfile, BoardLogo.class);

        LinearLayout llHome = (LinearLayout) activity.findViewById(R.id.ll_home);
        LinearLayout llNotification = (LinearLayout) activity.findViewById(R.id.ll_notification);
        LinearLayout llMessage = (LinearLayout) activity.findViewById(R.id.ll_message);
        LinearLayout llAddQuestion = (LinearLayout) activity.findViewById(R.id.ll_add_question);
        CircleImageView circleImageView = (CircleImageView) activity.findViewById(R.id.profile_image);


        llHome.setOnClickListener(this);
        llNotification.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llAddQuestion.setOnClickListener(this);
        circleImageView.setOnClickListener(this);


        ImageView ivFooterHome = (ImageView) activity.findViewById(R.id.iv_home);
        ImageView ivFooterNotification = (ImageView) activity.findViewById(R.id.iv_notification);
        ImageView ivFooterMessage = (ImageView) activity.findViewById(R.id.iv_message);
        ImageView ivFooterSetting = (ImageView) activity.findViewById(R.id.iv_add_question);
        ImageView ivFooterProfile = (ImageView) activity.findViewById(R.id.profile_image);


        SetPicasso.setProfilePicture(ivFooterProfile);

        ivFooterHome.setImageResource(footerIndex == 0 ? R.drawable.board_fill : R.drawable.board);
        ivFooterNotification.setImageResource(footerIndex == 1 ? R.drawable.whats_new_fill : R.drawable.whats_new);
        ivFooterMessage.setImageResource(footerIndex == 3 ? R.drawable.discuss2 : R.drawable.discuss);
        ivFooterSetting.setImageResource(footerIndex == 4 ? R.drawable.ic_settings_selected : R.drawable.ic_settings);

    }

    @Override
    public void onClick(View view) {
        //check internet connection
        if (Connection.isNetworkAvailable()) {

            switch (view.getId()) {

                case R.id.ll_home:
                    // Tapping the current tab does nothing. Home starts MainActivity as a new task
                    // with the old task cleared, so the back stack is emptied whatever
                    // finishPreviousActivity is.
                    if (footerIndex != 0) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("footerIndex", 0);
                        context.startActivity(intent);
                        if (finishPreviousActivity)
                            activity.finish();

                    }
                    break;

                case R.id.ll_notification:

                    if (footerIndex != 1) {
                        Intent i = new Intent(context, Whatsnew_Activity.class);
                        i.putExtra("footerIndex", 1);
                        context.startActivity(i);
                        if (finishPreviousActivity)
                            activity.finish();


                    }
                    break;

                // Name and picture share one case; both open the profile.
                case R.id.name_user:
                case R.id.profile_image:
                    if (footerIndex != 2) {

                        // User type 3 opens StaffProfile and every other type opens
                        // Activity_MainProfile; both carry footerIndex 2.
                        if (activeUserDetails.getUserDTL().getUserType() == 3) {
                            Intent profileActivity = new Intent(context, StaffProfile.class);
                            profileActivity.putExtra("footerIndex", 2);
                            context.startActivity(profileActivity);
                            if (finishPreviousActivity)
                                activity.finish();
                        } else {
                            Intent profileActivity = new Intent(context, Activity_MainProfile.class);
                            profileActivity.putExtra("footerIndex", 2);
                            context.startActivity(profileActivity);
                            if (finishPreviousActivity)
                                activity.finish();
                        }
                    }
                    break;

                case R.id.ll_message:
                    // Unlike the other tabs, messages never finishes the current activity.
                    if (footerIndex != 3) {
                        Intent i = new Intent(context, MessageActivity.class);
                        i.putExtra("footerIndex", 3);
                        context.startActivity(i);
                    }
                    break;

                case R.id.ll_add_question:
                    if (footerIndex != 4) {
                        Intent i = new Intent(context, AppSettingActivity.class);
                        i.putExtra("footerIndex", 4);
                        context.startActivity(i);
                        if (finishPreviousActivity)
                            activity.finish();
                    }
                    break;
            }
        } else {
            Snackbar.make(view, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }

    }
}
