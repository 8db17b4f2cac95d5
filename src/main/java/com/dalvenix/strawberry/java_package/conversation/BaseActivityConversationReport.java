/*
 * Supplies the shared screen setup for the conversation report. Subclasses give the layout, the
 * list setup and the handling of the API result, while this class binds the views, sets the
 * toolbar title, back button and search icon, and hides the keyboard on touch. onCreate fixes the
 * order: setLayout, view binding, implementOnCreate, then the toolbar wiring. The conversation
 * list and main model are static, so every instance shares them and they outlive the activity.
 */
package com.dalvenix.strawberry.java_package.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.conversation.model.ModelConversation;
import com.dalvenix.strawberry.java_package.conversation.model.ModelMainConversation;
import com.dalvenix.strawberry.java_package.conversation.search.ActivityConversationReportSearch;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * <h2>BaseActivityConversationReport</h2>
 * <p>
 * This activity acts as the design layer class of the conversation report
 * </p>
 */
public abstract class BaseActivityConversationReport extends AppCompatActivity {

    Context context = this;

    /**
     * These fields are filled by ButterKnife.bind through
     * BaseActivityConversationReport_ViewBinding, so they stay null until onCreate has bound them.
     */
    @BindView(R.id.rv_sent_msg)
    RecyclerView rv_sent_msg;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;
    @BindView(R.id.ll_no_conversation)
    LinearLayout ll_no_conversation;

    /**
     * The list is static and public, so other classes can fill or read it.
     * ActivityConversationReport treats null as an empty list.
     */
    public static ArrayList<ModelConversation> modelConversationArrayList;
    public static ModelMainConversation modelMainConversation;

    /**
     * method for handling success of the API request
     */
    public abstract void onSuccessConversation();

    /**
     * method for handling failure of the API request
     */
    public abstract void onFailureConversation();

    protected abstract void setLayout();

    protected abstract void implementOnCreate();

    public abstract void setAdapter();

    public abstract void setRecyclerView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind looks views up by id, and subclasses
        // may use the bound views in implementOnCreate.
        setLayout();
        ButterKnife.bind(this);
        implementOnCreate();
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, BaseActivityConversationReport.this, 6);
        // The toolbar wiring runs after implementOnCreate, so it replaces any title or back icon
        // the subclass set.
        main_toolbar_title2.setText(R.string.conversation_report);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Result code 200 is set with an empty intent before going back, so a caller that
                // started this screen for a result receives it.
                setResult(200, new Intent());
                onBackPressed();
            }
        });


        iv_searchicon.setVisibility(View.VISIBLE);
        iv_searchicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityConversationReportSearch.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // hide the soft keyboard on any touch
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        // The event is always passed on after the keyboard check, so touch handling is unchanged.
        // The check runs for every touch event, not only for taps.
        return super.dispatchTouchEvent(event);
    }

}
