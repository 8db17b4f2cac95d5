/*
 * Lets the user search for people by a chosen criterion and shows the matches in a two-column
 * grid. The tabs set USER_TYPE, and the popup filter menu sets FILTER_TYPE and reshapes the search
 * box. hitSearchApi reads both static fields when it builds the request URL. Typed text is sent
 * from the search icon or the keyboard's search action. The class filter instead loads a class
 * list, shows it in a dialog and sends the chosen class id as the search text. Every reply or
 * failure replaces the adapter's data, and emptying the box empties the list.
 */
package com.dalvenix.strawberry.java_package.askForSearch.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.askForSearch.Web.ApiClient;
import com.dalvenix.strawberry.java_package.askForSearch.Web.ApiInterface;
import com.dalvenix.strawberry.java_package.askForSearch.adapter.UserAdapter;
import com.dalvenix.strawberry.java_package.askForSearch.common.UrlConstant;
import com.dalvenix.strawberry.java_package.askForSearch.model.ClassList;
import com.dalvenix.strawberry.java_package.askForSearch.model.UserSearchResponse;
import com.dalvenix.strawberry.java_package.askForSearch.utils.ClassDialog;
import com.dalvenix.strawberry.listener.InfoCallBack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {
    private String TAG = SearchActivity.class.getSimpleName();
    private TextView tvStudent;
    private TextView tvTeacher;
    private ImageView ivSearch;
    private UserAdapter userAdapter;
    private EditText etSearch;
    LinearLayout ll_search;

    private ArrayList<UserSearchResponse.ResultBean> resultBeans;
    private RecyclerView rvUsers;
    /**
     * Search criterion code used in the request URL: setFilterAction sets 1 for name, 2 for
     * contact, 3 for class, 4 for bill and 5 for admission. Being static, it outlives any single
     * instance of this screen.
     */
    public static int FILTER_TYPE = 1;
    /**
     * 1 when the student tab is active and 3 for the teacher tab; showFilterMenu picks the student
     * menu for 1 and the staff menu for any other value.
     */
    public static int USER_TYPE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // Static fields keep their last values across instances in the same process, so they are
        // reset here to make each new screen start on the student tab with the name filter.
        USER_TYPE = 1;
        FILTER_TYPE = 1;
        resultBeans = new ArrayList<>();
        tvStudent = findViewById(R.id.tv_student);
        tvTeacher = findViewById(R.id.tv_teacher);
        etSearch = findViewById(R.id.et_search);
        ivSearch = findViewById(R.id.iv_search);
        ll_search = findViewById(R.id.ll_search);
        rvUsers = findViewById(R.id.rv_users);
        rvUsers.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with this list; later results reach it through setmData, and
        // resultBeans is reassigned alongside.
        userAdapter = new UserAdapter(this, resultBeans);
        rvUsers.setAdapter(userAdapter);
    }

    @Override
    protected void initListener() {
        tvStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabAction(1);
            }
        });
        tvTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The teacher tab passes 3, not 2; setTabAction treats any value other than 1 as
                // the teacher look.
                setTabAction(3);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks for zero length, so text made only of spaces is
                // still sent.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    hideSoftInputKeyboard();
                    hitSearchApi(etSearch.getText().toString());
                } else {
                    Toast.makeText(SearchActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when a tab or filter change calls setText(""), so those changes
                // empty the grid as well.
                if (TextUtils.isEmpty(s))
                    userAdapter.clearData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key goes through the icon's click handler, so it gets the
                // same empty-text check. Returning false leaves the editor's default handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ivSearch.callOnClick();
                }
                return false;
            }
        });
    }

    /**
     * Builds the URL from the school code, the key, the current FILTER_TYPE and USER_TYPE, the
     * user id and the text, all read at the moment of the call. For the class filter, text is the
     * class id as a decimal string, e.g. id 7 becomes "7".
     */
    private void hitSearchApi(String text) {
        showLoadingDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UserSearchResponse> call = apiInterface
                .getUserList(
                        UrlConstant.getUserFilterUrl(
                                ConstantsResUserVar.SCHOOL_CODE_APP_USER
                                , Constant.key
                                , FILTER_TYPE
                                , ConstantsResUserVar.USER_ID_APP_USER
                                , USER_TYPE, text));
        call.enqueue(new Callback<UserSearchResponse>() {
            @Override
            public void onResponse(Call<UserSearchResponse> call, Response<UserSearchResponse> response) {
                hideLoadingDialog();
                // A non-null but empty result list counts as success: the grid is emptied and no
                // toast is shown. A toast appears only for a failed HTTP status or a missing body
                // or result.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    Log.e(TAG, "onResponse: ");
                    resultBeans = response.body().getResult();
                    userAdapter.setmData(response.body().getResult());
                } else {
                    resultBeans = new ArrayList<>();
                    userAdapter.setmData(resultBeans);
                    Toast.makeText(SearchActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserSearchResponse> call, Throwable t) {
                // On a network failure the loading dialog is hidden, the previous results are
                // cleared and an error is shown.
                hideLoadingDialog();
                resultBeans = new ArrayList<>();
                userAdapter.setmData(resultBeans);
                Toast.makeText(SearchActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_filter:
                showFilterMenu();
                break;
            default:
                break;
        }
        // Even after handling home or the filter item, the superclass result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * tabPosition 1 gives the student tab the selected background and the teacher tab the
     * unselected one; any other value, e.g. 3, swaps both backgrounds and text colours. The tab
     * change also resets the filter to name search with a plain text keyboard.
     */
    public void setTabAction(int tabPosition) {
        USER_TYPE = tabPosition;
        // clearListData runs before the text reset, and it clears the text and data only when the
        // grid has items.
        clearListData();
        tvStudent.setBackgroundResource(tabPosition != 1 ? R.drawable.background_shape_left_section_unselected : R.drawable.background_shape_left_section_selected);
        tvTeacher.setBackgroundResource(tabPosition != 1 ? R.drawable.background_shape_right_section_selected : R.drawable.background_shape_right_section_unselected);
        tvStudent.setTextColor(ContextCompat.getColor(this, tabPosition != 1 ? R.color.white : R.color.colorAccent));
        tvTeacher.setTextColor(ContextCompat.getColor(this, tabPosition != 1 ? R.color.colorAccent : R.color.white));
        etSearch.setText("");
        ll_search.setVisibility(View.VISIBLE);
        etSearch.setHint("Search by Name");
        FILTER_TYPE = 1;
        etSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
    }

    /**
     * When the adapter is already empty nothing is touched, including the search text.
     */
    public void clearListData() {
        if (userAdapter.getItemCount() != 0) {
            etSearch.setText(null);
            userAdapter.clearData();
        }
    }

    /**
     * Each item shows the search box with a matching hint and keyboard type and clears the text.
     * Only the class item hides the box and starts the dialog flow. An unknown id changes nothing
     * here but still reaches clearListData.
     */
    public void setFilterAction(int itemId) {
        switch (itemId) {
            case R.id.menu_by_name:
                ll_search.setVisibility(View.VISIBLE);
                etSearch.setHint("Search by Name");
                FILTER_TYPE = 1;
                etSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                etSearch.setText("");
                break;
            case R.id.menu_by_contact:
                ll_search.setVisibility(View.VISIBLE);
                etSearch.setHint("Search By Contact Number");
                FILTER_TYPE = 2;
                etSearch.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                etSearch.setText("");
                break;
            case R.id.menu_by_class:
                ll_search.setVisibility(View.GONE);
                handleClassFilter();
                // This line runs before the class list request completes. The callback, and any
                // search it starts, comes later on the main thread, so the search already sees
                // FILTER_TYPE as 3.
                FILTER_TYPE = 3;
                break;
            case R.id.menu_by_admission:
                ll_search.setVisibility(View.VISIBLE);
                etSearch.setHint("Search By Admission Number");
                FILTER_TYPE = 5;
                etSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                etSearch.setText("");
                break;
            case R.id.menu_by_bill:
                ll_search.setVisibility(View.VISIBLE);
                etSearch.setHint("Search By Bill Number");
                FILTER_TYPE = 4;
                etSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                etSearch.setText("");
                break;
        }
        clearListData();
    }

    private void handleClassFilter() {
        // The dialog is built first but shown only when the class list arrives. Picking a class
        // runs a search with its id, and cancelling does nothing.
        ClassDialog sectionDialog = new ClassDialog(this, new ClassDialog.OnDialogClick() {
            @Override
            public void onSelect(int id) {
                hitSearchApi(String.valueOf(id));
            }

            @Override
            public void onCancel() {

            }
        });

        hitClassApi(new InfoCallBack<ClassList>() {
            @Override
            public void Success(ClassList response) {
                sectionDialog.show(response.getMyClasses());
            }

            @Override
            public void Failed(String s) {
                Toast.makeText(SearchActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports through the callback exactly once, after hiding the loading dialog. With no body it
     * reports the generic server error. With a body whose status failed or whose class list is
     * null, it passes on the body's own message. A network failure also reports the generic server
     * error.
     */
    public void hitClassApi(final InfoCallBack<ClassList> listCallBack) {
        showLoadingDialog();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ClassList> call = apiInterface
                .getClassList(
                        ConstantsResUserVar.SCHOOL_CODE_APP_USER
                        , Constant.key
                        , ConstantsResUserVar.USER_ID_APP_USER);
        call.enqueue(new Callback<ClassList>() {
            @Override
            public void onResponse(Call<ClassList> call, Response<ClassList> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.isSuccessful() && response.body().getMyClasses() != null) {
                        listCallBack.Success(response.body());
                    } else {
                        listCallBack.Failed(response.body().getMessage());
                    }
                } else {
                    listCallBack.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<ClassList> call, Throwable t) {
                hideLoadingDialog();
                listCallBack.Failed(Constant.server_error);
            }
        });
    }

    public void showFilterMenu() {
        // The popup is anchored to the toolbar's filter item view.
        final PopupMenu repComplaintsMenu = new PopupMenu(this, findViewById(R.id.menu_filter));
        // Force the popup to show item icons via its internal helper
        try {
            // Scans PopupMenu's declared fields for one named "mPopup" and calls
            // setForceShowIcon(true) on the object it holds, so menu items show their icons. Any
            // exception on the way is only printed, and the menu is still shown without icons.
            Field[] fields = repComplaintsMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(repComplaintsMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The student menu is used only when USER_TYPE is 1; any other value uses the staff menu.
        repComplaintsMenu.getMenuInflater().inflate(USER_TYPE == 1 ? R.menu.filter_menu_student : R.menu.filter_menu_staff, repComplaintsMenu.getMenu());
        repComplaintsMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                setFilterAction(item.getItemId());
                // Returning true marks the click as handled after setFilterAction has applied it.
                return true;
            }
        });
        repComplaintsMenu.show();
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setToolbarName() {
        return "Search";
    }
}
