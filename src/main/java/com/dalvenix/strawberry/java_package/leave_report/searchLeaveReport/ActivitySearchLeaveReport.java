/*
 * Shows a screen for searching leave records by name, by class or by leave date, filtered by a
 * leave-status spinner, with the results listed in a RecyclerView. The filter icon's popup menu
 * sets searchBy to 1, 2 or 3 and shows the matching input; a class search first fetches the user's
 * classes and then opens a selection dialog. Every search path ends in getAPILeaveSearch, which
 * empties the list, shows a loading dialog and enqueues a Retrofit call whose callback fills the
 * adapter. The fields searchBy, spinner_position, query, mDate and classId are shared by the
 * spinner, editor, date-picker and dialog handlers, so changing the status spinner repeats the
 * current search mode with the new status.
 */
package com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomEditView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.leave_report.api_leave_report.APILeaveReport;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelLeaveReportDTL;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelMainLeaveReport;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySearchLeaveReport extends BaseActivity {

    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.cet_search)
    CustomEditView cet_search;
    @BindView(R.id.spin_leave_status)
    Spinner spin_leave_status;
    @BindView(R.id.rv_status)
    RecyclerView rv_status;
    @BindView(R.id.ll_select_date)
    LinearLayout ll_select_date;
    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * Created in initView around reportDTLArrayList; getAPILeaveSearch and the menu handler
     * refresh it through setData.
     */
    adapterSearchLeaveReport adapterSearchLeaveReport;

    ImageView iv_filter;
    private int currentYear, currentMonth, startYear, startMonth, startDate, currentDay;

    private Calendar calendar;
    private String mDate;
    private boolean isStart;
    int ApplType;

    /**
     * -1 means no class is chosen; the spinner handler and the dialog's OK button only search by
     * class when this is above -1.
     */
    private int classId = -1;
    ArrayList<Classes> _ClassList = new ArrayList<>();

    /**
     * Passed to the adapter when it is created and cleared before every search and mode switch;
     * search results reach the adapter as the response's own list, not through this one.
     */
    public ArrayList<ModelLeaveReportDTL> reportDTLArrayList;
    APILeaveReport apiLeaveReport = new APILeaveReport();
    Context context = this;
    /**
     * spinner_position is the status index sent with each search; searchBy is 1 for name, 2 for
     * class and 3 for leave date, so the screen starts in name mode.
     */
    int spinner_position = 0, searchBy = 1;
    /**
     * Last submitted search text; it stays null until Enter is pressed, and choosing name mode
     * resets it to an empty string.
     */
    String query;
    /**
     * Session bounds in milliseconds, used to limit which dates the picker accepts.
     */
    private long mSessionStart = 0, mSessionEnd = 0;


    ////////////////////////////////////////////////////////////////////////////////////////

    private String dateToShow(int day, int month, int year) {
        // "MMM" gives the abbreviated month name in the default locale, so dateToShow(5, 3, 2024)
        // gives "5 Mar, 2024" in an English locale, because month 3 becomes index 2.
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        return String.valueOf(day) + " " + month_date.format(new Date(year, month - 1, day)) + ", " + year;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_leave_status;
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        reportDTLArrayList = new ArrayList<>();

        // Defaults to 2 when the caller sends no extra; it goes to the adapter and the API, and
        // the value 3 selects the staff menu in showMenu.
        ApplType = getIntent().getIntExtra("ApplType", 2);

        new FooterClickEvent(context, this, 10);


        iv_filter = findViewById(R.id.iv_filter);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(view -> {
            // Returns result code 200 with an empty intent to the calling screen before closing.
            setResult(200, new Intent());
            onBackPressed();

        });
        // The stored user JSON is parsed into BoardLogo, whose active session supplies
        // mSessionStart and mSessionEnd below.
        String json = PreferenceUtils.getString("userDetails", this);

        Gson gson = new Gson();
        BoardLogo boardLogo = gson.fromJson(json, BoardLogo.class);


        /*
          Get current Date
         */

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, which matches the month - 1
        // step in dateToShow.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        startDate = currentDay;
        startMonth = currentMonth;
        startYear = currentYear;


        // Unpadded year-month-day, for example 2024-3-5; it seeds the date picker until a picked
        // date replaces it with the picker's own string.
        mDate = currentYear + "-" + currentMonth + "-" + currentDay;
        btn_date.setText(dateToShow(currentDay, currentMonth, currentYear));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_status.setLayoutManager(linearLayoutManager);
        // Item taps are ignored on this screen.
        adapterSearchLeaveReport = new adapterSearchLeaveReport(ActivitySearchLeaveReport.this, ApplType, reportDTLArrayList, new IItemListener<ModelLeaveReportDTL>() {
            @Override
            public void onItemClick(ModelLeaveReportDTL data, int position) {
            }
        });
        rv_status.setAdapter(adapterSearchLeaveReport);
        iv_filter.setOnClickListener(view -> {
            showMenu(view);

        });

        // Session range used to validate the picked date
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt((boardLogo.getActiveSession().getSessionStart())));

        mSessionEnd = Constant.getLongTimeDate(Constant.formateDt((boardLogo.getActiveSession().getSessionEnd())));
// Set Date
        btn_date.setOnClickListener(view -> new ECareDataPicker(ActivitySearchLeaveReport.this, false, mDate
                , new ECareDataPicker.PickerCallback() {
            @Override
            public void onSelect(String date, boolean isStart) {
                // A picked date starts a date-mode search right away with the current status, an
                // empty query, class 0, report type 2 and mode 1.
                btn_date.setText(Constant.parseDate(date));
                mDate = date;

                if (isNetworkAvailable())
                    getAPILeaveSearch(searchBy, 2, spinner_position, "", 0, mDate, 1, ApplType);
                else
                    Generic.setSnackBar(ActivitySearchLeaveReport.this, Constant.INTERNET_CONNECTION);

            }
        }).setDateValidation(mSessionStart, mSessionEnd));

        spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // On the spinner's first selection callback, searchBy is 1 and query is null, so
                // no request is sent until a search has been entered.
                if (isNetworkAvailable()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.app_color));
                    spinner_position = position;

                    // Name mode searches only when the query has non-blank text; a query of "  "
                    // trims to nothing, so no request is made.
                    if ((searchBy == 1) & ((query != null) && (query.trim().length() > 0))) {
                        reportDTLArrayList.clear();
                        adapterSearchLeaveReport.setData(spinner_position, reportDTLArrayList);
                        getAPILeaveSearch(searchBy, 2, spinner_position, query, 0, "", 1, ApplType);
                    } else if (searchBy == 3) {
                        getAPILeaveSearch(searchBy, 2, spinner_position, "", 0, mDate, 1, ApplType);
                    } else if ((searchBy == 2) && (classId > -1)) {
                        // Class searches always send 2 as the application type, whatever ApplType
                        // holds.
                        getAPILeaveSearch(searchBy, 2, spinner_position, query, classId, "", 1, 2);
                    }
                } else {
                    Generic.setSnackBar(ActivitySearchLeaveReport.this, Constant.INTERNET_CONNECTION);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        cet_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            // Only an Enter key-down event triggers a search; an editor action that arrives
            // without a KeyEvent returns false and is left to the default handling.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                Generic.hideKeyboard(this, Generic.getViewContext(this));
                if (isNetworkAvailable()) {

                    String value_search = cet_search.getText().toString();
                    // Stored so that a later spinner change can repeat the same name search.
                    query = value_search;
                    getAPILeaveSearch(searchBy, 2, spinner_position, query, 0, "", 1, ApplType);
                } else {
                    Generic.setSnackBar(ActivitySearchLeaveReport.this, Constant.INTERNET_CONNECTION);
                }
                handled = true;
            }
            return handled;
        });

    }

    public void showMenu(View v) {

        android.support.v7.widget.PopupMenu popup = new android.support.v7.widget.PopupMenu(this, v);
        // Force the popup menu to show its icons
        try {
            // Reflection finds PopupMenu's "mPopup" helper and calls its setForceShowIcon(true);
            // any failure is printed, and the menu then shows without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.setOnMenuItemClickListener(new android.support.v7.widget.PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their title text, so the titles in both menu resources must
                // equal these strings exactly.
                if (item.getTitle().equals("Search by Name")) {
                    query = "";
                    cet_search.setText("");
                    ll_select_date.setVisibility(View.GONE);
                    cet_search.setVisibility(View.VISIBLE);
                    searchBy = 1;
                } else if (item.getTitle().equals("Search by Class")) {

                    // Class mode is entered only when online; offline, searchBy and the visible
                    // inputs stay as they were.
                    if (isNetworkAvailable()) {
                        ll_select_date.setVisibility(View.GONE);
                        cet_search.setVisibility(View.GONE);
                        searchBy = 2;
                        getClassList();
                    } else
                        Generic.setSnackBar((Activity) context, Constant.INTERNET_CONNECTION);

                } else if (item.getTitle().equals("Search by Leave Date")) {
                    cet_search.setVisibility(View.GONE);
                    ll_select_date.setVisibility(View.VISIBLE);
                    searchBy = 3;
                }

                // Runs for every tapped item, so results from the previous mode never stay on
                // screen.
                reportDTLArrayList.clear();
                adapterSearchLeaveReport.setData(spinner_position, reportDTLArrayList);

                return false;
            }
        });
        MenuInflater inflater = popup.getMenuInflater();

        // ApplType 3 loads the staff menu; every other value loads the standard sort menu.
        if (ApplType != 3) {
            inflater.inflate(R.menu.menu_sort, popup.getMenu());
        } else {
            inflater.inflate(R.menu.menu_sort_staff_leave, popup.getMenu());
        }


        popup.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////


    private void getClassListPopUp() {

        // Cleared so that a class picked in an earlier dialog is not reused unless the user taps a
        // class again.
        classId = -1;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);

        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        select_class_adapter SelectClassAdapter = new select_class_adapter(this, _ClassList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes data, int position) {
                // A tap only records the id; the search waits for OK.
                classId = data.getClassID();
            }
        });
        rv_class.setAdapter(SelectClassAdapter);
        SelectClassAdapter.notifyDataSetChanged();
        dialog.show();
        tv_cancel.setOnClickListener(view -> dialog.dismiss());

        tv_ok.setOnClickListener(view -> {

            if (isNetworkAvailable()) {
                // OK with no class chosen does nothing and keeps the dialog open.
                if (classId > -1) {
                    searchBy = 2;
                    // The query sent here is whatever an earlier name search left, which may be
                    // null or empty.
                    getAPILeaveSearch(searchBy, 2, spinner_position, query, classId, "", 1, 2);
                    dialog.dismiss();
                }
            } else {
                Toast.makeText(this.context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        });


    }


    void getClassList() {
        // Cleared before each fetch so that repeated class searches do not add duplicate entries
        // to the dialog.
        _ClassList.clear();
        // The request address carries the school code, the API key and the user id as query
        // parameters.
        String url = "https://api.school-portal.example/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getClassList(url).enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                // A non-200 reply or an empty class list opens no dialog and shows no message.
                if (response.code() == 200) {
                    if ((response.body().getMyClasses() != null) && (response.body().getMyClasses().size() > 0)) {
                        for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                            Classes classes = new Classes();
                            classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                            classes.setClassName(response.body().getMyClasses().get(i).getClassName());

                            _ClassList.add(classes);
                        }

                        // The dialog opens only after the list is filled, so the adapter sees
                        // every class.
                        getClassListPopUp();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                showSnackBar(ActivitySearchLeaveReport.this, "Oops ! something went wrong...");

            }
        });
    }

    public void getAPILeaveSearch(int searchBy, int reportType, int status, String query, int classId, String date, int Mode, int ApplType) {
        // Emptying the list first means old results disappear while the new request is running.
        reportDTLArrayList.clear();
        adapterSearchLeaveReport.setData(status, reportDTLArrayList);

        // The loading dialog is hidden in both the response and the failure callbacks.
        showLoadingDialog();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getLeaveReport(ConstantResponseURL.urlLeaveReportSearch(status, reportType, Mode, searchBy, query, classId, date, ApplType)).enqueue(new Callback<ModelMainLeaveReport>() {
            @Override
            public void onResponse(Call<ModelMainLeaveReport> call, Response<ModelMainLeaveReport> response) {
                hideLoadingDialog();

                if (response.code() == 200) {
                    // Success needs error code 0 and a status of "ok" in any case; otherwise the
                    // server's own message is shown.
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                        // A null detail list leaves the screen empty and shows "No Record Found
                        // !!!".
                        if (response.body().getDTL() != null) {
                            // The status index is passed along with the rows so the adapter can
                            // show them for that status.
                            adapterSearchLeaveReport.setData(status, response.body().getDTL());
                        } else {
                            showSnackBar(ActivitySearchLeaveReport.this, "No Record Found !!!");
                        }
                    } else {
                        showSnackBar(ActivitySearchLeaveReport.this, response.body().getMessage());

                    }
                } else {
                    showSnackBar(ActivitySearchLeaveReport.this, "Oops ! something went wrong...");
                }
            }

            @Override
            public void onFailure(Call<ModelMainLeaveReport> call, Throwable t) {
                hideLoadingDialog();

                t.printStackTrace();
                showSnackBar(ActivitySearchLeaveReport.this, "Oops ! something went wrong...");
            }
        });

    }


    @Override
    protected void initListener() {
    }
}
