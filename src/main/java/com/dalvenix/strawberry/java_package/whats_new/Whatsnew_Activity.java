/*
 * Lists modules with new-item counts for the signed-in user and opens the matching module screen
 * on tap. initView reads the stored user details from preferences, binds views and builds an
 * adapter with an empty list, then fetches counts if the network is up. activeUserDetails must be
 * parsed before both the request URL and the assignment tap handler use it. A response replaces
 * the adapter's list, an empty or missing module list clears it, and a missing body shows a
 * server-error toast.
 */
package com.dalvenix.strawberry.java_package.whats_new;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.strawberry.java_package.assignment.StuAssignmentActivity;
import com.dalvenix.strawberry.java_package.circular.Activity_Circular;
import com.dalvenix.strawberry.java_package.gallery.Activity_Gallery;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Whatsnew_Activity extends BaseActivity {
    private Context context = this;
    private TextView main_toolbar_title2;
    private RecyclerView rvNotification;
    /**
     * Created in initialize, but the adapter keeps its own list; rows arrive only through setData.
     */
    ArrayList<Whatsnew_Modules> _whatsnew_modulesArrayList;
    private ModulesAdapter modulesAdapter;
    /**
     * Parsed from the "userDetails" preference JSON; getNotificationCount and the tap handler both
     * call getUserDTL on it.
     */
    BoardLogo activeUserDetails;


    @Override
    protected int getLayoutId() {
        return R.layout.whatsnew;
    }

    @Override
    protected void initView() {
        new FooterClickEvent(context, this, 1);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), -1);
        String loginUserDetails = PreferenceUtils.getString("userDetails", this);
        // Must run before getNotificationCount, which builds its URL from these details.
        this.activeUserDetails= new Gson().fromJson(loginUserDetails, BoardLogo.class);
        setId();
        initialize();

        // Without a connection no request is made, the list stays empty and a snackbar reports it.
        if (isNetworkAvailable()) {
            getNotificationCount();
        } else
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    private void setId() {
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        rvNotification = findViewById(R.id.notification_recyclerview);
    }

    private void initialize() {
        _whatsnew_modulesArrayList=new ArrayList<>();
        rvNotification.setLayoutManager(new LinearLayoutManager(this));
        main_toolbar_title2.setText(R.string.notification);
        // Starts with an empty list, so getItemCount works before any response arrives.
        modulesAdapter = new ModulesAdapter(this, new ArrayList<Whatsnew_Modules>(), new IItemListener< Whatsnew_Modules>() {
            @Override
            public void onItemClick(Whatsnew_Modules item, int position) {
                // IDs without a case here, such as 15, do nothing on tap, even though the adapter
                // shows an icon for 15.
                switch (item.getMdlID()) {
                    case 1:
                        Intent intent = new Intent(Whatsnew_Activity.this.context, Activity_Notice.class);
                        Whatsnew_Activity.this.startActivity(intent);
                        break;
                    case 2:
                        Intent GalleryIntent = new Intent(Whatsnew_Activity.this.context, Activity_Gallery.class);
                        Whatsnew_Activity.this.startActivity(GalleryIntent);
                        break;
                    case 3:
                        Intent intent3 = new Intent(Whatsnew_Activity.this.context, Activity_Circular.class);
                        Whatsnew_Activity.this.startActivity(intent3);

                        break;
                    case 12:


                        Intent intentAssignment;
                        // The assignment screen depends on user type: type 3 goes to
                        // ActivityAssignmentSelection, and every other type goes to
                        // StuAssignmentActivity.
                        if (Whatsnew_Activity.this.activeUserDetails.getUserDTL().getUserType() != 3) {
                            intentAssignment = new Intent(context, StuAssignmentActivity.class);
                        } else {
                            intentAssignment = new Intent(context, ActivityAssignmentSelection.class);

                        }
                        Whatsnew_Activity.this.startActivity(intentAssignment);

                        break;
                    case 16:

                        Intent messageIntent = new Intent(Whatsnew_Activity.this.context, MessageActivity.class);
                        Whatsnew_Activity.this.startActivity(messageIntent);
                        break;

                }


            }
        });

        rvNotification.setAdapter(modulesAdapter);

    }

    private void getNotificationCount() {
        showLoadingDialog();
        // The query carries the key from Constant, the app-wide school code, and the stored user's
        // role name, ID and type.
        String url = "https://portal.school-app.example/api/school/Notification?key=" + Constant.key + "&SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&RoleName="
                + activeUserDetails.getUserDTL().getRoleName() + "&UserID="
                + activeUserDetails.getUserDTL().getUserID() + "&UserType="
                + activeUserDetails.getUserDTL().getUserType();

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // Retrofit's enqueue runs the call off the main thread and delivers onResponse and
        // onFailure on the Android main thread, so the adapter can be updated directly.
        apiInterface.getWhatsNewNotificationCount(url).enqueue(new Callback<Whatsnew_Main_Model>() {
            @Override
            public void onResponse(Call<Whatsnew_Main_Model> call, Response<Whatsnew_Main_Model> response) {
                // The loading dialog is hidden on every outcome: a body, no body, or a failure.
                hideLoadingDialog();
                if (response.body() != null) {
                    // A null or empty module list clears any old rows rather than leaving them on
                    // screen.
                    if (response.body().getModules() != null && response.body().getModules().size() > 0) {


                        modulesAdapter.setData(response.body().getModules());

                    } else {
                        modulesAdapter.setData(new ArrayList<Whatsnew_Modules>());

                    }

                } else {
                    // The body is null for a non-2xx response, and this toast is then the only
                    // feedback.
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Whatsnew_Main_Model> call, Throwable t) {
                // A network failure only dismisses the dialog, and the list keeps whatever it
                // showed before.
                hideLoadingDialog();
            }
        });
    }


}
