/*
 * A book search screen built on the shared library base activity. When Enter is pressed with
 * network available and non-blank text, it asks APILibrary for matching books. The result arrives
 * through onSuccessGetSearchBook, which reads the static modelBookDTLArrayList from
 * BaseActivityLibrary, attaches a fresh adapter and shows or hides the no-record label. The cross
 * icon clears the search text and the back icon closes the screen. The other InterfaceLibrary
 * callbacks are left empty here.
 */
package com.dalvenix.strawberry.java_package.library;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.library.adapter.AdapterSearchLibrary;
import com.dalvenix.strawberry.java_package.library.api.APILibrary;

import java.util.ArrayList;

public class ActivitySearchLibrary extends BaseActivityLibrary implements View.OnClickListener {
    public static final int DIALOG_LOADING = 1;
    ImageView iv_sg_cross, iv_sg_back;
    RecyclerView rv_search_items;
    TextView iv_sg_no_record;
    EditText et_sg_searchbar;
    public int SenderType, SenderID;
    /**
     * The text of the last search submitted with Enter, stored untrimmed.
     */
    String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first on the library layout, including view binding, footer, menu
        // and speed dial setup. The next line then replaces the content, so every view looked up
        // in setID comes from the search layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gallery);
        setID();
    }

    private void setID() {
        iv_sg_back = findViewById(R.id.iv_sg_back);
        iv_sg_back.setImageResource(R.drawable.back);
        iv_sg_back.setOnClickListener(this);
        iv_sg_cross = findViewById(R.id.iv_sg_cross);
        iv_sg_cross.setOnClickListener(this);
        rv_search_items = findViewById(R.id.rv_sg_items);
        rv_search_items.setVisibility(View.VISIBLE);
        iv_sg_no_record = findViewById(R.id.iv_sg_no_record);
        et_sg_searchbar = findViewById(R.id.et_sg_searchbar);
        et_sg_searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a non-null Enter key-down event triggers a search. Editor actions delivered
                // with a null event, and the key-up half of Enter, fall through to return false
                // and get default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The keyboard is hidden before any other check, so it also closes when
                    // offline or when the field is blank.
                    Generic.hideKeyboard(ActivitySearchLibrary.this, Generic.getViewContext(ActivitySearchLibrary.this));
                    if (Connection.isNetworkAvailable()) {
                        query = et_sg_searchbar.getText().toString();
                        // Whitespace-only input is rejected, but the untrimmed text is what gets
                        // sent. For example, "  math " is sent as "  math ".
                        if (query.trim().length() > 0) {
                            APILibrary APIClient = new APILibrary(Generic.getViewContext(ActivitySearchLibrary.this));
                            APIClient.getSearchBook(ActivitySearchLibrary.this, query, 1);
                        } else {
                            Generic.setSnackBar(ActivitySearchLibrary.this, "Please enter text");
                        }
                    } else
                        Generic.setSnackBar(ActivitySearchLibrary.this, Constant.INTERNET_CONNECTION);
                    // The Enter press counts as handled even when no request was made.
                    return true;
                }
                return false;
            }
        });
        et_sg_searchbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field becomes empty, for example after the cross icon clears it, a
                // visible no-record label from the previous search is hidden.
                if (et_sg_searchbar.getText().length() == 0) {
                    if (iv_sg_no_record.getVisibility() == View.VISIBLE) {
                        iv_sg_no_record.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Results are listed top to bottom in a single column.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_search_items.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sg_back:
                finish();
                break;
            case R.id.iv_sg_cross:
                // Setting empty text fires afterTextChanged above, which also hides the no-record
                // label.
                et_sg_searchbar.setText("");
                break;
        }
    }

    @Override
    public void onSuccessGetSearchBook() {
        // The static list is shared through the base class. A null list is swapped for an empty
        // one so the size check below cannot throw.
        if (modelBookDTLArrayList == null)
            modelBookDTLArrayList = new ArrayList<>();
        // Each successful search attaches a new adapter instead of refreshing the old one.
        AdapterSearchLibrary adapterSearchLibrary = new AdapterSearchLibrary(this);
        rv_search_items.setAdapter(adapterSearchLibrary);
        // An empty result list shows the no-record label, and any other size hides it.
        if (modelBookDTLArrayList.size() > 0) {
            iv_sg_no_record.setVisibility(View.GONE);
        } else {
            iv_sg_no_record.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailureGetSearchBook() {

    }

    @Override
    public void onSuccessGetLibraryList(boolean isLatestBook, String isBooksAvailable) {

    }

    @Override
    public void onFailureGetLibraryList() {

    }

    @Override
    public void onClickSchoolLibrary(View v) {

    }

    @Override
    public void onClickLatestBook(View v) {

    }

    @Override
    public void onClickMyAccount(View v) {

    }

    @Override
    public void onClickMegaEBook(View v) {

    }
}
