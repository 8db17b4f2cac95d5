/*
 * Screen where the logged-in user writes a quotation and an optional author name and sends them to
 * the thoughts API. getLayoutId, initView, bindDataWithUi and initListener set it up, and the last
 * two rely on the views and user details that initView loads. The TextWatcher callbacks enable or
 * grey out done as the user types. A tap on done passes the length and network checks before
 * postThought sends the request. On success the screen ends with RESULT_OK, and leaving with text
 * typed asks for confirmation first.
 */
package com.dalvenix.strawberry.java_package.thought;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Forgot_Username_Model;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a thought (a quotation and its author) for the current user, opened from the thoughts
 * screen. "done" is active once the quotation has more than four characters.
 */
public class Activity_Post_Thought extends BaseActivity implements View.OnClickListener, TextWatcher {
    private TextView main_toolbar_title2, done, class_name;
    private EditText enterthought, enter_authorname;
    private ImageView back;
    private CircleImageView userimg;
    private RelativeLayout parent_co;
    /**
     * Login reply read back from pref userDetails; bindDataWithUi checks it for null before
     * showing the name.
     */
    private BoardLogo activeUserDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.post_thought;
    }

    @Override
    protected void initView() {
        // Gson rebuilds the BoardLogo saved at login; a null pref string gives null here.
        activeUserDetails = new Gson().fromJson(PreferenceUtils.getString("userDetails", this), BoardLogo.class);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        done = (TextView) findViewById(R.id.done);
        class_name = (TextView) findViewById(R.id.class_name);
        enterthought = (EditText) findViewById(R.id.enter_thought);
        enter_authorname = (EditText) findViewById(R.id.enter_authorname);
        back = (ImageView) findViewById(R.id.logo);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        // The toolbar logo view acts as the back button, which is why onClick treats its id as
        // back.
        back.setImageResource(R.drawable.back);
    }

    @Override
    protected void bindDataWithUi() {
        main_toolbar_title2.setText(R.string.post_thought);
        done.setText(R.string.done);
        // done starts greyed out and unclickable until the quotation is long enough.
        done.setTextColor(getResources().getColor(R.color.module));
        done.setClickable(false);
        // "name|designation" shows as "name , designation".
        if (activeUserDetails != null && activeUserDetails.getUserDTL().getName() != null) {
            // For example "A|Principal" is shown as "A , Principal".
            class_name.setText(activeUserDetails.getUserDTL().getName().replace("|", " , "));
        }
        // The user's photo goes into the round image, with the default profile icon while it loads
        // or if it fails.
        Picasso.get().load("https://pro.school-portal.example" + ConstantsResUserVar.PHOTO_PATH_DATABASE)
                .placeholder(Generic.getIcNoProfileBig(this)).error(Generic.getIcNoProfileBig(this)).into(userimg);
    }

    @Override
    protected void initListener() {
        enterthought.addTextChangedListener(this);
        done.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                // Same rule as in onTextChanged: more than four characters after trimming. "  abcd
                // " (four after trim) is ignored, while "abcde" is posted.
                if (enterthought.getText().toString().trim().length() > 4) {
                    if (isNetworkAvailable()) {
                        postThought();
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.logo:
                onBackPressed();
                break;
        }
    }

    /**
     * Sends school code, key, user type and user id with the trimmed quotation and author. The
     * loading dialog shown first is hidden in both callbacks.
     */
    private void postThought() {
        showLoadingDialog();
        Call<Forgot_Username_Model> call = RetrofitAdapter.createService(ApiInterface.class).IsthoughtPosted(
                ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_TYPE_APP_USER,
                ConstantsResUserVar.USER_ID_APP_USER, enterthought.getText().toString().trim(), enter_authorname.getText().toString().trim());
        call.enqueue(new Callback<Forgot_Username_Model>() {
            @Override
            public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                hideLoadingDialog();
                // ErrorCode 0 means the thought was saved: the screen closes with RESULT_OK.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    Toast.makeText(Activity_Post_Thought.this, "Thought posted", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A non-2xx reply, an empty body or a non-zero ErrorCode all keep the screen
                    // open with the text still in place, so the user can try again.
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked again on every edit, so deleting back down to four characters disables done
        // again.
        boolean enough = enterthought.getText().toString().trim().length() > 4;
        done.setTextColor(getResources().getColor(enough ? R.color.app_color : R.color.module));
        done.setClickable(enough);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Asks before dropping typed text; closes at once otherwise.
     */
    @Override
    public void onBackPressed() {
        // Untrimmed length here, so even spaces alone bring up the discard prompt.
        if (enterthought.getText().toString().length() > 0) {
            new AlertDialog.Builder(this).setMessage(R.string.discard_msg)
                    .setPositiveButton("Discard Post", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            finish();
        }
    }
}
