/*
 * Loads one user's profile from the school web API and shows it on a profile screen. initView
 * binds every view in setId, reads the logged-in user's details from preferences, reads the
 * requested user id and type from the intent, then starts the request in profile_info. The
 * Retrofit callback fills the views. Which rows appear depends on the user type returned in the
 * response and on the logged-in user's type. The social icon handlers set in initListener open the
 * links that the callback stores in fb_url, tw_url and li_url.
 */
package com.dalvenix.strawberry.java_package.teacherList;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortProfile extends BaseActivity{
    private TextView main_toolbar_title2, father, username, name_profiler, subject2, dob_father, dob_date, tv_stu_father,
            tv_mother, address, tv_stu_mob;
    private RelativeLayout parent_co, rel_dob, rel_father, rel_stu_father, rel_mother, rel_address, rel_stu_mobile;
    private ImageView back, iv_discuss, rel_bg;
    private CircleImageView civ_child_photo, rel_bg2;
    /**
     * Set when the field is initialised, so it always refers to this activity instance; it is used
     * for the Toasts and for FooterClickEvent.
     */
    private Context context = ShortProfile.this;
    private ImageView iv_fb_icon;
    private ImageView iv_tw_icon;
    private ImageView iv_linkdn_icon;
    /**
     * The three link fields are assigned only in the response callback, and only when the returned
     * profile has user type 2; the icon click handlers read them.
     */
    private String fb_url;
    private String tw_url;
    private String li_url;
    private LinearLayout ll_social_media;
    /**
     * The logged-in user's details, parsed from preferences in initView. Their user type decides
     * whether the callback shows the private detail rows.
     */
    private BoardLogo activeUserDetails;
    /**
     * Taken from the intent extras in getIntentValue and sent as the UserType and UserID query
     * parameters; both are 0 when an extra is missing.
     */
    int userType,user_id;

    @Override
    protected int getLayoutId() {
        return R.layout.short_profile;
    }

    @Override
    protected void initView() {
        // Must come first, because the lines below and profile_info write to view fields that stay
        // null until setId has bound them.
        setId();
        String msg = PreferenceUtils.getString("userDetails", ShortProfile.this);
        // The "userDetails" preference holds JSON, which is mapped onto BoardLogo.
        activeUserDetails = new Gson().fromJson(msg, BoardLogo.class);
        main_toolbar_title2.setText(R.string.profile);
        // Must run before profile_info, because the request URL embeds userType and user_id.
        getIntentValue();
        profile_info();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_fb_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link shows a Snackbar on parent_co. A link that no installed app can
                // open throws ActivityNotFoundException, which shows a Toast instead.
                if (fb_url.length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(fb_url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Invalid url", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(parent_co, "Fb Url not uploaded", Snackbar.LENGTH_LONG).show();
                }
            }
        });
        // Same check as the Facebook icon, applied to tw_url.
        iv_tw_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tw_url.length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(tw_url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Invalid url", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(parent_co, "twitter Url not uploaded", Snackbar.LENGTH_LONG).show();
                }
            }
        });
        // Same check again, applied to li_url.
        iv_linkdn_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (li_url.length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(li_url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Invalid url", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(parent_co, "linkedIn Url not uploaded", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Left empty; the views are filled in the network callback of profile_info.
     */
    @Override
    protected void bindDataWithUi() {

    }

    private void getIntentValue() {
        Intent intent = getIntent();
          // The extras are read under the keys "userType" and "userID", with 0 as the default for
          // both.
          userType=intent.getIntExtra("userType", 0);
          user_id=intent.getIntExtra("userID", 0);
    }

    private void profile_info() {
        showLoadingDialog();
        // The query is built by plain concatenation. For example, user_id 15 with userType 2 ends
        // in "&UserID=15&UserType=2", after the school code and API key.
        String url = "https://pro.schoolhub.example/api/user/Profile?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + user_id + "&UserType=" + userType;
        // This row is toggled from the requested type before the response arrives. Only type 2
        // gets the visible row labelled "Parent of".
        if (userType == 2) {
            rel_father.setVisibility(View.VISIBLE);
            father.setText("Parent of");
        } else {
            rel_father.setVisibility(View.GONE);
        }

        // sending retrofit2 requests
        ApiInterface rests = RetrofitAdapter.createService(ApiInterface.class);
        Call<ProfileMainModel> profileMainInfoCall = rests.getProfile_info(url);
        // enqueue returns at once and runs the request in the background. The loading dialog
        // opened above stays up until one of the two callbacks runs.
        profileMainInfoCall.enqueue(new Callback<ProfileMainModel>() {
            @Override
            public void onResponse(Call<ProfileMainModel> call, Response<ProfileMainModel> response) {
                // The dialog is hidden before any check, so it closes whatever the response holds.
                hideLoadingDialog();
                // Views change only for HTTP 200 with status "ok" (any case) and a non-null
                // profile. Any other response leaves the layout's default content with no message.
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("ok")) {
                        if (response.body().getProfile() != null) {
                            if (response.body().getProfile().getCoverImg() != null) {
                                // The server sends image paths that are joined to the host prefix.
                                // The cover drawable serves both as the placeholder and as the
                                // error image.
                                Picasso.get().load("https://pro.schoolhub.example" + response.body().getProfile().getCoverImg()).placeholder(Generic.getIcCoverPic(ShortProfile.this)).
                                        error(Generic.getIcCoverPic(ShortProfile.this)).into(rel_bg);
                            }
                            if (response.body().getProfile().getName() != null) {
                                name_profiler.setText(response.body().getProfile().getName());
                            }
                            if (response.body().getProfile().getPhoto() != null) {
                                Picasso.get().load("https://pro.schoolhub.example" + response.body().getProfile().getPhoto()).placeholder(Generic.
                                        getIcNoProfileBig(ShortProfile.this)).
                                        error(Generic.getIcNoProfileBig(ShortProfile.this)).into(rel_bg2);
                            }

                            if (response.body().getProfile().getUsername() != null) {
                                // The username is shown with an "@" prefix.
                                username.setText("@" + response.body().getProfile().getUsername());
                            }

                            // This branch uses the type returned in the response, not the
                            // requested one. Type 2 gets the social links, role name, child line
                            // and child photo; type 1 shows the class name; any other type shows
                            // the designation.
                            if (response.body().getProfile().getUserType() == 2) {
                                ll_social_media.setVisibility(View.VISIBLE);

                                fb_url = response.body().getProfile().getSocialMedia().getFacebook();
                                tw_url = response.body().getProfile().getSocialMedia().getTwitter();
                                li_url = response.body().getProfile().getSocialMedia().getLinkedIn();

                                subject2.setText(response.body().getProfile().getRoleName());
                                // The child's name and class are joined with a comma. For example,
                                // child "X" in class "Y" is shown as "X, Y".
                                dob_father.setText(response.body().getProfile().getChildName() + ", " + response.body().getProfile().getClassName());
                                Picasso.get().load("https://pro.schoolhub.example" +
                                        response.body().getProfile().getChildPhoto()).placeholder(Generic.
                                        getIcNoProfileBig(ShortProfile.this)).error(Generic.getIcNoProfileBig(ShortProfile.this)).into(civ_child_photo);
                            } else if (response.body().getProfile().getUserType() == 1) {
                                subject2.setText(response.body().getProfile().getClassName());
                            } else {
                                subject2.setText(response.body().getProfile().getDesignation());
                            }


                            // The five private rows appear only when the profile's type is 1 and
                            // the logged-in user's type is 3. Each text is set only when it is
                            // non-empty, so an empty field keeps the layout's default text.
                            if ((response.body().getProfile().getUserType()) == 1 && activeUserDetails.getUserDTL().getUserType() == 3) {
                                rel_dob.setVisibility(View.VISIBLE);
                                rel_stu_father.setVisibility(View.VISIBLE);
                                rel_mother.setVisibility(View.VISIBLE);
                                rel_address.setVisibility(View.VISIBLE);
                                rel_stu_mobile.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(response.body().getProfile().getDOB())) {
                                    // The raw DOB string goes through Constant.date_converter2
                                    // before display.
                                    dob_date.setText(Constant.date_converter2(response.body().getProfile().getDOB()));
                                }

                                if (!TextUtils.isEmpty(response.body().getProfile().getFatherName())) {
                                    tv_stu_father.setText(response.body().getProfile().getFatherName());
                                }

                                if (!TextUtils.isEmpty(response.body().getProfile().getMotherName())) {
                                    tv_mother.setText(response.body().getProfile().getMotherName());
                                }

                                if (!TextUtils.isEmpty(response.body().getProfile().getAddress())) {
                                    address.setText(response.body().getProfile().getAddress());
                                }

                                if (!TextUtils.isEmpty(response.body().getProfile().getContactMob())) {
                                    tv_stu_mob.setText(response.body().getProfile().getContactMob());
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileMainModel> call, Throwable t) {
                // A failed request only closes the dialog; no error is shown and the views keep
                // their defaults.
                hideLoadingDialog();
            }
        });
    }




    private void setId() {
        // footerIndex defaults to 6 when the extra is absent. The FooterClickEvent instance is
        // created with it and not kept.
        int footerIndex = getIntent().getIntExtra("footerIndex", 6);
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, ShortProfile.this, footerIndex);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        parent_co = findViewById(R.id.parent_co);
        father = findViewById(R.id.father);
        ll_social_media = findViewById(R.id.ll_social_media);
        iv_fb_icon = findViewById(R.id.iv_fb_icon);
        iv_tw_icon = findViewById(R.id.iv_tw_icon);
        iv_linkdn_icon = findViewById(R.id.iv_linkdn_icon);
        // rel_bg receives the cover image and rel_bg2 receives the profile photo in the callback.
        rel_bg = findViewById(R.id.bg_imge);
        rel_bg2 = findViewById(R.id.bg_imge2);
        dob_date = findViewById(R.id.dob_date);
        dob_father = findViewById(R.id.dob_father);
        subject2 = findViewById(R.id.subject);
        username = findViewById(R.id.username);
        name_profiler = findViewById(R.id.name_profiler);
        iv_discuss = findViewById(R.id.iv_discuss);
        // The discuss icon is always hidden on this screen.
        iv_discuss.setVisibility(View.GONE);
        civ_child_photo = findViewById(R.id.civ_child_photo);
        back = findViewById(R.id.logo);

        rel_dob = findViewById(R.id.rel_dob);
        rel_father = findViewById(R.id.rel_father);
        rel_stu_father = findViewById(R.id.rel_stu_father);
        tv_stu_father = findViewById(R.id.tv_stu_father);
        rel_mother = findViewById(R.id.rel_mother);
        tv_mother = findViewById(R.id.tv_mother);
        rel_address = findViewById(R.id.rel_address);
        address = findViewById(R.id.address);
        rel_stu_mobile = findViewById(R.id.rel_stu_mobile);
        tv_stu_mob = findViewById(R.id.tv_stu_mob);
        back.setImageResource(R.drawable.back);
    }
}
