/*
 * Shows the accounts saved on the device as list rows, with user, school and, for some rows, child
 * details, and lets the user switch to or remove an account. Tapping an inactive row copies its
 * identity into adapter fields and calls verifyPassword_details with the stored credentials. A
 * successful check writes the server's user record into the local user table and preferences,
 * marks it active, registers the device, loads global constants through prepare_user_info_details
 * and restarts MainActivity. A failed check opens ChangeUsernamePasswordCondition, whose login
 * button calls verifyPassword_details again in mode 1 with that dialog. Removal logs the account
 * out, deletes its row and reloads the list; isOpen and isDialogOpen stop the two dialogs from
 * opening twice.
 */
package com.dalvenix.strawberry.java_package.main_profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.registerDevice.APIRegisterDevice;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each row keeps its position only through the holder, so click handlers look the account up again
 * at click time rather than trusting the bound position.
 */
public class AddedAccountAdapter extends RecyclerView.Adapter<AddedAccountAdapter.ViewHolder> {

    /**
     * Host screen; it is cast to BaseActivity for the loading dialog, gives the root view for
     * snackbars and starts MainActivity after a switch.
     */
    Activity activity;
    private Context context;
    /**
     * Backing list for the rows; removal replaces it with a fresh read of the user table, and
     * prepare_user_info_details replaces it with the matched account's rows.
     */
    private ArrayList<UserDTL2> user_latest_details;
    UserInfo_database userInfo_database;
    private DatabaseAdapter databaseAdapter;
    School_info_db school_info_db;
    private ArrayList<Root> school_details;
    /**
     * Holds the last authentication flag the server returned.
     */
    boolean isAuthenticate = false;
    /**
     * Set to 1 while the credentials dialog is shown and back to 0 on cancel or after a mode 1
     * update succeeds; it decides whether a failed check opens the dialog or only shows a toast.
     */
    private int isDialogOpen = 0;
    /**
     * School code of the row last tapped; the credentials dialog's login button sends it with the
     * typed username and password.
     */
    private String school_code = "";
    /**
     * True while the remove confirmation is shown, so a second tap on a remove icon does not stack
     * another dialog.
     */
    private boolean isOpen = false;
    /**
     * Identity of the row last tapped, set before the async check because the callback reads it to
     * compare the server's user and to build the dialog text.
     */
    private String user_id, user_type, user_full_name;


    /**
     * The StaffProfile screen becomes the host activity, so it must extend BaseActivity for the
     * loading dialog calls to work.
     */
    public AddedAccountAdapter(Context context, ArrayList<UserDTL2> user_latest_details, StaffProfile staffProfile) {
        this.context = context;
        this.activity = staffProfile;
        this.user_latest_details = user_latest_details;
    }

    /**
     * Same as the other constructor but hosted by the main profile screen.
     */
    public AddedAccountAdapter(Context context, ArrayList<UserDTL2> user_latest_details, Activity_MainProfile activity_mainProfile) {
        this.context = context;
        this.user_latest_details = user_latest_details;
        this.activity = activity_mainProfile;
    }


    @Override
    public AddedAccountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_by_single_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Fills one row and wires its two actions: tapping the row switches account, tapping the
     * remove icon deletes it after confirmation.
     */
    @Override
    public void onBindViewHolder(AddedAccountAdapter.ViewHolder holder, final int position) {

        /*---SET DATA IN THE RECYCLERVIEW---*/
        final double cacheBuster = Math.random();
        final UserDTL2 userDTL = user_latest_details.get(position);

        // Only rows whose user type is "2" show the child section; any other type hides it with
        // GONE so it takes no space.
        if (userDTL.getUserType().equals("2")) {
            holder.rl_child_dtl.setVisibility(View.VISIBLE);
        } else {
            holder.rl_child_dtl.setVisibility(View.GONE);
        }
        // Produces text such as "Name (Role)" from the row's name and role name.
        holder.name_user.setText(String.format("%s (%s)", userDTL.getName(), userDTL.getRoleName()));
        Picasso.get()
                .load("https://portal.example" + userDTL.getPhoto() + "?" + cacheBuster)
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context)).into(holder.userimg);

        // An active account shows the tick and no remove icon, so only inactive accounts can be
        // removed from this list.
        if (userDTL.getIsActive() == 1) {
            holder.iv_active_user_tick.setVisibility(View.VISIBLE);
            holder.iv_remove.setVisibility(View.GONE);
        } else {
            holder.iv_remove.setVisibility(View.VISIBLE);
            holder.iv_active_user_tick.setVisibility(View.GONE);
        }

        /*---School Logo START---*/
        holder.tv_school_name.setText(userDTL.getSchoolName());
        holder.tv_school_city.setText(userDTL.getCity());
        Picasso.get()
                .load("https://portal.example" + userDTL.getLogo() + "?" + cacheBuster)
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context)).into(holder.iv_school_logo);
        /*---SCHOOL LOGO END---*/

        /*---CHILD DTL START---*/
        holder.tv_child_name.setText(userDTL.getChild_name() + " (" + userDTL.getChild_class() + ")");
        Picasso.get()
                .load("https://portal.example" + userDTL.getChild_photo() + "?" + cacheBuster)
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context)).into(holder.circle_child_image);
        /*---CHILD DTL END---*/


        holder.rl_added_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the active account does nothing; only an inactive one starts a switch.
                if (userDTL.getIsActive() == 0) {
                    if (Connection.isNetworkAvailable()) {
                        user_id = userDTL.getUserID();
                        user_type = userDTL.getUserType();
                        user_full_name = userDTL.getFull_name();
                        school_code = userDTL.getSchool_code();
                        // Mode 0 with no dialog means the stored credentials are tried as they
                        // are; a failure then opens the credentials dialog.
                        verifyPassword_details(userDTL.getSchool_code(), userDTL.getUser_name_id(), userDTL.getPassword(), 0, null);
                    } else {
                        Snackbar.make(activity.findViewById(android.R.id.content), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

        /*---ON CLICK LISTENER DIALOG START---*/
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        databaseAdapter = new DatabaseAdapter(context);
                        APIRegisterDevice apiRegisterDevice = new APIRegisterDevice();
                        // The server logout is started before the local row is deleted, using the
                        // row's school code, user ID and user type.
                        apiRegisterDevice.LogoutUser(0,user_latest_details.get(holder.getAdapterPosition()).getSchool_code(), user_latest_details.get(holder.getAdapterPosition()).getUserID(), user_latest_details.get(holder.getAdapterPosition()).getUserType());

                        userInfo_database = databaseAdapter.getUser_info_db_table();
                        userInfo_database.DeleteParticularUser(user_latest_details.get(holder.getAdapterPosition()).getSchool_code(), user_latest_details.get(holder.getAdapterPosition()).getUserID(), user_latest_details.get(holder.getAdapterPosition()).getUserType());
                        // The list is replaced by a fresh read of the table and the whole list is
                        // redrawn, so the removed row disappears and positions shift.
                        user_latest_details = userInfo_database.updatedDateList();
                        notifyDataSetChanged();
                        // Cleared here as well as in onDismiss so another remove tap can open a
                        // new dialog.
                        isOpen = false;
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        isOpen = false;
                        break;
                }
            }
        };

        holder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal needs the network because it also logs the account out on the server;
                // offline it only shows a snackbar.
                if (Connection.isNetworkAvailable()) {
                    if (!isOpen) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // The question names the account in upper case, taken from its full name
                        // at click time.
                        builder.setMessage("Are you sure you want to remove " + user_latest_details.get(holder.getAdapterPosition()).getFull_name().toUpperCase() + " ?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            // Covers closing by back press or an outside tap, where neither button
                            // handler runs.
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                isOpen = false;
                            }
                        }).show();
                        // Set after show so further taps are ignored until a button or dismissal
                        // clears it.
                        isOpen = true;
                    }
                } else {
                    Snackbar.make(activity.findViewById(android.R.id.content), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
            }
        });

        /*---ON CLICK LISTENER DIALOG END---*/

    }


    @Override
    public int getItemCount() {
        // Row count follows the current backing list, which removal and prepare_user_info_details
        // both replace.
        return user_latest_details.size();
    }

    /**
     * Caches every view a row uses, so binding does not search the layout again for each row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userimg;
        public TextView name_user;
        public ImageView iv_remove, iv_active_user_tick, iv_school_logo;
        public RelativeLayout rl_child_dtl, rl_added_user;
        public TextView tv_school_name, tv_school_city;
        public CircleImageView circle_child_image;
        public TextView tv_child_name;

        public ViewHolder(View itemView) {
            super(itemView);

            /*---User Details START---*/
            userimg = itemView.findViewById(R.id.circle_image);
            name_user = itemView.findViewById(R.id.name_user);
            iv_active_user_tick = itemView.findViewById(R.id.iv_active_user_tick);
            /*-----User Details END-----*/

            /*---School Details START---*/
            iv_school_logo = itemView.findViewById(R.id.iv_school_logo);
            tv_school_name = itemView.findViewById(R.id.tv_school_name);
            tv_school_city = itemView.findViewById(R.id.tv_school_city);
            /*---School Details END---*/

            iv_remove = itemView.findViewById(R.id.iv_remove);
            rl_added_user = itemView.findViewById(R.id.rl_added_user);

            /*---Child Details START---*/
            rl_child_dtl = itemView.findViewById(R.id.rl_child_dtl);
            tv_child_name = itemView.findViewById(R.id.tv_child_name);
            circle_child_image = itemView.findViewById(R.id.circle_child_image);
            /*----Child Details END----*/

        }
    }


    /**
     * Checks credentials with the server and, on success, makes that account the active one.
     * name_password_change is 0 for a row tap with stored credentials and dialog null, or 1 for
     * credentials typed in the change dialog, which is passed so it can be dismissed.
     */
    private void verifyPassword_details(final String school_code, final String school_username, final String school_password, final int name_password_change, final Dialog dialog) {
        ((BaseActivity) activity).showLoadingDialog();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<BoardLogo> call = apiInterface.passwordVerify(school_code, Constant.key, school_username, school_password);
        call.enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                ((BaseActivity) activity).hideLoadingDialog();
                // Only HTTP 200 is processed; any other code shows the generic error snackbar.
                if (response.code() == 200) {
                    try {
                        // A status other than "ok" (case ignored) does nothing more, leaving the
                        // screen as it was after the loading dialog closes.
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            isAuthenticate = response.body().getIsAuthenticate();
                            if (isAuthenticate) {
                                // In mode 1 the typed credentials are saved only if they belong to
                                // the tapped account: for user_id "15" and type "1", a server user
                                // ID 15 and type 1 become "15" and "1" and match; any mismatch
                                // returns early and leaves the dialog open.
                                if (name_password_change == 1) {
                                    if (user_id.equals("" + response.body().getUserDTL().getUserID()) && user_type.equals("" + response.body().getUserDTL().getUserType())) {
                                        //update username password in previous username password
                                        databaseAdapter = new DatabaseAdapter(context);
                                        userInfo_database = databaseAdapter.getUser_info_db_table();
                                        userInfo_database.update_UsernamePassword(school_code, school_username, school_password, user_id, user_type, Constant.getDateTime());
                                        userInfo_database.updatedDateList();
                                        isDialogOpen = 0;
                                        dialog.dismiss();
                                    } else {
                                        return;
                                    }
                                }

                                // The whole response is kept as JSON, and the first name
                                // separately, for other screens to read.
                                PreferenceUtils.setString("userDetails", new Gson().toJson(response.body()), context);
                                PreferenceUtils.setString("userFirstName", response.body().getUserDTL().getFirstName(), context);
                                String str_name = response.body().getUserDTL().getName();
                                String str_role = response.body().getUserDTL().getRoleName();
                                // Despite its name, str_photo holds the user ID; it is later
                                // stored as StID and PrID and used to mark the account active.
                                String str_photo = String.valueOf(response.body().getUserDTL().getUserID());
                                String str_user_type = String.valueOf(response.body().getUserDTL().getUserType());
                                String str_cat_id = String.valueOf(response.body().getUserDTL().getCatID());
                                int str_class_id = response.body().getUserDTL().getClassID();

                                databaseAdapter = new DatabaseAdapter(context);
                                userInfo_database = databaseAdapter.getUser_info_db_table();
                                // Child details exist only for some accounts; each missing child
                                // field becomes "" before it reaches the table, and accounts
                                // without a child store three empty strings.
                                if (response.body().getUserDTL().getChildDTL() != null) {
                                    String child_name = response.body().getUserDTL().getChildDTL().getName() == null ? "" : response.body().getUserDTL().getChildDTL().getName();
                                    String child_photo = response.body().getUserDTL().getChildDTL().getPhoto() == null ? "" : response.body().getUserDTL().getChildDTL().getPhoto();
                                    String child_class_name = response.body().getUserDTL().getChildDTL().getClassName() == null ? "" : response.body().getUserDTL().getChildDTL().getClassName();
                                    userInfo_database.update_User_Record(school_code, school_username, school_password, str_name, str_role, str_photo, str_user_type, Constant.getDateTime(), str_cat_id, str_class_id, 1, 1, child_name, child_photo, child_class_name);
                                    PreferenceUtils.setString("FatherName", response.body().getUserDTL().getName(), context);
                                    PreferenceUtils.setString("StName", response.body().getUserDTL().getChildDTL().getName(), context);
                                    PreferenceUtils.setString("Class", response.body().getUserDTL().getChildDTL().getClassName(), context);
                                    // The student photo path is built from the school code and the
                                    // child's photo file name.
                                    PreferenceUtils.setString("stuPhotoPath", "https://portal.example/SchImg/" + school_code + "/Student/Full/" + response.body().getUserDTL().getChildDTL().getPhoto(), context);
                                    PreferenceUtils.setString("MotherName", response.body().getUserDTL().getChildDTL().getMotherName() == null ? "" : response.body().getUserDTL().getChildDTL().getMotherName(), context);
                                    String ContactMob = response.body().getUserDTL().getChildDTL().getContactmob() != null ?
                                            response.body().getUserDTL().getChildDTL().getContactmob() : "";
                                    PreferenceUtils.setString("ContactMob", ContactMob, context);
                                } else {
                                    userInfo_database.update_User_Record(school_code, school_username, school_password, str_name, str_role, str_photo, str_user_type, Constant.getDateTime(), str_cat_id, str_class_id, 1, 1, "", "", "");
                                }

                                PreferenceUtils.setString("StID", str_photo, context);
                                PreferenceUtils.setString("PrID", str_photo, context);
                                PreferenceUtils.setString("SchoolCode", school_code, context);

                                //to update last active user to 1
                                userInfo_database.updateIsActiveValue(school_code, str_photo, str_user_type);
                                APIRegisterDevice apiRegisterDevice = new APIRegisterDevice();
                                // Registers the device for this school, user ID and user type.
                                apiRegisterDevice.postAPIRegisterDevice(school_code, str_photo, str_user_type);

                                //load the active user and school details into the global constants
                                prepare_user_info_details(school_code, school_username);

                                Intent i = new Intent(context, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK removes the profile screens from the
                                // back stack, so MainActivity starts fresh for the newly active
                                // account.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                            } else {
                                // Only the first failure opens the credentials dialog; failures of
                                // credentials typed in that dialog (isDialogOpen 1) only show a
                                // toast.
                                if (isDialogOpen == 0) {
                                    // For user types "1" and "3" the pipe-separated full name is
                                    // shown with commas, for example "A|B" becomes "A, B"; other
                                    // types get the parent_comma string appended.
                                    if ((user_type.equals("1") || user_type.equals("3"))) {
                                        ChangeUsernamePasswordCondition(user_full_name.replace("|", ", "));
                                    } else {
                                        ChangeUsernamePasswordCondition(user_full_name + context.getResources().getString(R.string.parent_comma));
                                    }

                                } else {
                                    Toast.makeText(context, "Invalid username or password", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(Generic.getViewContext(activity), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(Generic.getViewContext(activity), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                ((BaseActivity) activity).hideLoadingDialog();
                t.printStackTrace();
                Snackbar.make(Generic.getViewContext(activity), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Loads the account just saved, found by school code and username, into the
     * ConstantsResUserVar globals and stores its school's details as JSON. Nothing is set when the
     * user table is empty, and the school part runs only when the school table has rows.
     */
    private void prepare_user_info_details(String school_code_login, String user_name_login) {
        user_latest_details = new ArrayList<>();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();
        /*-----------------------------------------to retrieve data from table for local stored data--------------------------------*/
        if (userInfo_database.getRowCount() > 0) {
            user_latest_details = userInfo_database.getParticularUserDetails(school_code_login, user_name_login);
            // Only the first matching row is used.
            String s_school_code = user_latest_details.get(0).getSchool_code();
            String s_user_id = user_latest_details.get(0).getUserID();
            String s_user_type = user_latest_details.get(0).getUserType();
            String s_photo = user_latest_details.get(0).getPhoto();
            String s_name = user_latest_details.get(0).getName();
            user_latest_details.get(0).getFull_name();
            user_latest_details.get(0).getCategory_id();
            user_latest_details.get(0).getCategory_id();

            ConstantsResUserVar.SCHOOL_CODE_APP_USER = s_school_code;
            ConstantsResUserVar.USER_ID_APP_USER = s_user_id;
            ConstantsResUserVar.USER_TYPE_APP_USER = s_user_type;
            ConstantsResUserVar.PHOTO_PATH_DATABASE = s_photo;
            ConstantsResUserVar.NAME_DATABASE = s_name;

            if (school_info_db.getRowCount() > 0) {
                // The school table is refreshed before the selected school is read back by code.
                school_info_db.LatestData();
                school_details = school_info_db.selectedSchoolDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                PreferenceUtils.setString("schoolDetails", new Gson().toJson(school_details.get(0)), context);
                // The school code global is overwritten with the one from the school table,
                // replacing the value taken from the user row.
                ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_details.get(0).getSchoolCode();
            }
        }
    }


    /**
     * Builds and shows the dialog for entering a new username and password when the stored ones
     * were rejected; full_name goes into its description.
     */
    private void ChangeUsernamePasswordCondition(String full_name) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own rounded shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_change_username_password_profile);
        final ImageView invisible_password = dialog.findViewById(R.id.invisible_password);
        final ImageView visible_password = dialog.findViewById(R.id.visible_password);
        invisible_password.setImageResource(R.drawable.ic_eye_invisible);
        visible_password.setImageResource(R.drawable.ic_eye_visible);
        final TextView tv_title = dialog.findViewById(R.id.tv_title);
        final TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        final TextView tv_description = dialog.findViewById(R.id.tv_description);
        final TextView tv_login = dialog.findViewById(R.id.tv_login);
        final EditText et_enter_password = dialog.findViewById(R.id.et_enter_password);
        final EditText et_enter_username = dialog.findViewById(R.id.et_enter_username);

        // Eye icon for hiding the password: swaps the icons, tints the field's compound drawables
        // and masks the text again.
        visible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invisible_password.setVisibility(View.VISIBLE);
                visible_password.setVisibility(View.GONE);
                setTextViewDrawableColor(et_enter_password, context.getResources().getColor(R.color.app_color));
                et_enter_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                et_enter_password.setSelection(et_enter_password.length());
            }
        });

        // Eye icon for showing the password: swaps the icons and ends with
        // HideReturnsTransformationMethod, so the typed text is shown as it is.
        invisible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visible_password.setVisibility(View.VISIBLE);
                invisible_password.setVisibility(View.GONE);
                et_enter_password.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
                et_enter_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_enter_password.setSelection(et_enter_password.length());
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the flag lets a later failed check open this dialog again.
                isDialogOpen = 0;
                dialog.dismiss();
            }
        });

        et_enter_username.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Typing restores the normal colour and background after a field was marked red by an
            // empty submit.
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                et_enter_username.setTextColor(context.getResources().getColor(R.color.module));
                et_enter_username.setBackground(context.getResources().getDrawable(R.drawable.edit_text_box_round_app_color));
            }
        });

        et_enter_password.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                et_enter_password.setTextColor(context.getResources().getColor(R.color.module));
                et_enter_password.setBackground(context.getResources().getDrawable(R.drawable.edit_text_box_round_app_color));
            }

        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both empty fields are marked red, but only an empty password blocks the request;
                // the entered text is sent without trimming.
                if (et_enter_username.getText().toString().trim().length() == 0) {
                    et_enter_username.setTextColor(context.getResources().getColor(R.color.red));
                    et_enter_username.setBackground(context.getResources().getDrawable(R.drawable.school_code_box_red));
                }
                if (et_enter_password.getText().toString().trim().length() == 0) {
                    et_enter_password.setTextColor(context.getResources().getColor(R.color.red));
                    et_enter_password.setBackground(context.getResources().getDrawable(R.drawable.school_code_box_red));
                } else {
                    // Mode 1 sends the school code of the tapped row and passes this dialog so a
                    // matching success can dismiss it.
                    verifyPassword_details(school_code, et_enter_username.getText().toString(), et_enter_password.getText().toString(), 1, dialog);
                }
            }
        });

        tv_description.setText(String.format(context.getString(R.string.change_username_password_description), full_name));
        // Set before showing so failures of this dialog's own logins show a toast instead of a
        // second dialog.
        isDialogOpen = 1;
        dialog.show();
    }


    /**
     * Shows every character of the source as '*' while keeping the source's length.
     */
    private class TAsteriskPasswordTransformationMethod implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, final View view) {
            return new PassWordCharSequence(source);
        }

        /**
         * Focus changes need no work, since the masked sequence is built fresh on each
         * transformation.
         */
        public void onFocusChanged(final View view, final CharSequence sourceText, final boolean focused, final int direction, final Rect previouslyFocusedRect) {
            // DO nothing
        }

        /**
         * Wraps the source without copying it, so each read reflects the current text.
         */
        private class PassWordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PassWordCharSequence(final CharSequence source) {
                this.mSource = source;
            }

            public char charAt(final int index) {
                return '*'; // every character is shown as an asterisk
            }

            public int length() {
                return this.mSource.length();
            }

            /**
             * Returns the real characters of the range, so only charAt masks the text.
             */
            public CharSequence subSequence(final int start, final int end) {
                return this.mSource.subSequence(start, end);
            }
        }
    }


    /**
     * Tints each compound drawable of the field with SRC_IN, which keeps the drawable's shape but
     * paints it in the given colour; slots without a drawable are null and skipped.
     */
    public void setTextViewDrawableColor(EditText et_text, int color) {
        for (Drawable drawable : et_text.getCompoundDrawables()) {
            if (drawable != null)
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

}
