/*
 * Both the Check button and the keyboard's Done or Enter run checkBarcode, and an "isbn" extra
 * runs it with no tap. checkBarcode first checks the input and the connection. It then shows a
 * loading dialog and calls the CheckBarcode endpoint through Retrofit with the app user's school,
 * id and type. Whatever message the server returns is shown in tv_result, and ErrorCode 0 clears
 * the field for the next code.
 */
package com.dalvenix.strawberry.java_package.library.isbnScanner;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a book to the school library by its ISBN. The camera scanner is a device part, so the code
 * comes as typed into et_isbn or as the "isbn" extra (checked at once); the server checks it and
 * its reply is shown.
 */
public class ISBNScanActivity extends BaseActivity {
    private EditText et_isbn;
    private TextView tv_check, tv_result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_isbn_scan;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Add Book");
        et_isbn = findViewById(R.id.et_isbn);
        tv_check = findViewById(R.id.tv_check);
        tv_result = findViewById(R.id.tv_result);
    }

    @Override
    protected void bindDataWithUi() {
        // With a code in the extra, the field is filled so it can be seen and edited, and it is
        // checked without a tap.
        String code = getIntent().getStringExtra("isbn");
        if (!TextUtils.isEmpty(code)) {
            et_isbn.setText(code);
            checkBarcode(code);
        }
    }

    @Override
    protected void initListener() {
        ((ImageView) findViewById(R.id.logo)).setOnClickListener(v -> onBackPressed());
        // The input is trimmed, so " 9781234 " is sent as "9781234".
        tv_check.setOnClickListener(v -> checkBarcode(et_isbn.getText().toString().trim()));
        et_isbn.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions can arrive with a null event, so the key code is read only when there is
            // an event, which also catches a hardware Enter.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Going through the button keeps one path, so keyboard and tap trim and check the
                // same way.
                tv_check.performClick();
                return true;
            }
            // False leaves every other editor action to its default handling.
            return false;
        });
    }

    private void checkBarcode(String code) {
        // An empty code marks the field and sends no request.
        if (TextUtils.isEmpty(code)) {
            et_isbn.setError("Enter ISBN");
            return;
        }
        if (!isNetworkAvailable()) {
            showSnackBar(this, Constant.INTERNET_CONNECTION);
            return;
        }
        // Both callbacks hide this dialog before doing anything else.
        showLoadingDialog();
        String url = "https://pro.school.example/api/Library/CheckBarcode?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&ISBN=" + code;
        RetrofitAdapter.createService(ApiInterface.class).getCheckBarcode(url).enqueue(new Callback<Barcode>() {
            @Override
            public void onResponse(Call<Barcode> call, Response<Barcode> response) {
                hideLoadingDialog();
                // Retrofit gives a null body for a non-2xx reply or one it cannot parse.
                if (response.body() == null) {
                    showSnackBar(ISBNScanActivity.this, Constant.server_error);
                    return;
                }
                // The server's message shows whether the code was accepted or refused.
                tv_result.setText(response.body().getMessage());
                tv_result.setVisibility(View.VISIBLE);
                // Only ErrorCode 0 clears the field; any other code keeps the entry so it can be
                // corrected and checked again.
                if (response.body().getErrorCode() == 0)
                    et_isbn.setText("");
            }

            @Override
            public void onFailure(Call<Barcode> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(ISBNScanActivity.this, Constant.server_error);
            }
        });
    }
}
