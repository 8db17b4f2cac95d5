/*
 * Shows a help screen with school details, a logo and an FAQ link. initView binds the views, reads
 * a school code from the launching intent and then takes one of two paths. With a non-empty code
 * it requests the school details from the server and fills the views in the Retrofit callback.
 * Otherwise it fills them straight from intent extras. A loading dialog covers the network
 * request, and every callback outcome closes it.
 */
package com.dalvenix.strawberry.java_package.help;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are set by Activity_Help_ViewBinding, so they stay null until ButterKnife.bind
 * runs in initView.
 */
public class Activity_Help extends BaseActivity {
    TextView tv_faq;

    TextView main_toolbar_title2;

    ImageView back_go;

    ImageView iv_logo;

    TextView tv_name;

    TextView tv_address;

    TextView tv_contact_no;

    TextView tv_email_id;

    private Context context = this;
    ArrayList<Root> school_info_list = new ArrayList<>();
    DatabaseAdapter databaseAdapter;
    School_info_db school_info_db;

    /**
     * Read from the intent extra "school_code"; null or empty selects the path that uses the other
     * extras instead of the server.
     */
    String school_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {

        // Must run before any view is touched, since each setText or setImageResource below would
        // otherwise hit a null field.
        ButterKnife.bind(this);
        main_toolbar_title2.setText("Help");
        back_go.setImageResource(R.drawable.back);

        school_code = getIntent().getStringExtra("school_code");
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        school_info_db = databaseAdapter.getSchool_info_db_table();

        // For example, a code "ABC" starts getSchoolDtl and leaves the text views as laid out
        // until the response arrives, while "" or a missing extra fills them at once.
        if (school_code != null && school_code.length() > 0) {
            getSchoolDtl(school_code);
        } else {
            // random query parameter forces a fresh logo download
            double random = Math.random();
            Picasso.get().load("https://pro.school-portal.example" + getIntent().getStringExtra("school_logo")
                    + "?" + random).networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(iv_logo);
            tv_address.setText(getIntent().getStringExtra("school_city"));
            tv_name.setText(getIntent().getStringExtra("school_name"));
            // Shown as "<country_id>-<support_phone>"; the country code carries its '+'. For
            // example, country_id "+91" and support_phone "12345" give "+91-12345".
            tv_contact_no.setText(getIntent().getStringExtra("country_id") + "-" + getIntent().getStringExtra("support_phone"));
            tv_email_id.setText(getIntent().getStringExtra("support_email"));
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Invoked by the binding's click listener on tv_faq; opens ActivityWeb, which receives the
     * title and page address as extras.
     */
    public void tv_faq() {
        startActivity(new Intent(this, ActivityWeb.class)
                .putExtra("toolbar_title", "FAQ")
                .putExtra("web_url", "https://www.school-solutions.example/faq-v2.aspx"));
    }

    /**
     * Invoked by the click listener on back_go; closing the activity returns to the previous
     * screen.
     */
    public void BackIcon_Click() {
        finish();
    }

    @Override
    protected void bindDataWithUi() {


    }

    private void getSchoolDtl(String code) {
        // Each outcome of the request below hides this dialog again, in onResponse and in
        // onFailure.
        showLoadingDialog();
        String apiUrl = "https://pro.school-portal.example/api/school/DTL?SchCode="
                + code + "&" + "key=" + Constant.key;

        ApiInterface apiInterface = RetrofitAdapter.
                createService(ApiInterface.class);
        // enqueue sends the request asynchronously, and Retrofit delivers the callbacks on
        // Android's main thread, so they can update views directly.
        apiInterface.getverifyDetails(apiUrl).enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {

                hideLoadingDialog();
                // Success needs both a parsed body and error code 0; an empty body or any other
                // code gets the same toast as a network failure.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    double random = Math.random();
                    // Unlike the extras path, fit() scales the image to the view's bounds.
                    Picasso.get().load("https://pro.school-portal.example" + response.body().getLogo()
                            + "?" + random).networkPolicy(NetworkPolicy.NO_CACHE)
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(iv_logo);

                    tv_address.setText(response.body().getCity());
                    tv_name.setText(response.body().getSchoolName());
                    // Here only the support phone is shown, with no country prefix as in the
                    // extras path.
                    tv_contact_no.setText(response.body().getSupportPhone());
                    tv_email_id.setText(response.body().getSupportEmail());
                } else {
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                // A network failure hides the dialog and shows the same message as a server error.
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
