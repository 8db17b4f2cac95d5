/*
 * Runs a settings screen with one vibration switch. bindDataWithUi shows the saved flag from
 * "pref_notification" (default true), and every toggle writes the new value back under
 * "vibration", which MyFirebaseMessagingService reads before each post. BaseActivity calls
 * initView, initListener and bindDataWithUi and uses getLayoutId and setToolbarName. If the
 * listener is already attached when bindDataWithUi runs, setChecked triggers it and the same value
 * is written again.
 */
package com.dalvenix.strawberry.java_package.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

public class NotificationSettings extends BaseActivity {

    /**
     * Must match the file name that MyFirebaseMessagingService reads, or the switch would have no
     * effect on notifications.
     */
    private static final String PREF_NOTIFICATION = "pref_notification";

    @BindView(R.id.sw_vibration)
    Switch sw_vibration;
    Context context = this;

    @Override
    protected void initView() {
        // Fills sw_vibration from the layout; the switch stays null until this runs.
        ButterKnife.bind(this);

        initCustomToolbar();
        // Only the constructor is called with the value 4; the returned object is not kept.
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this,4);
    }

    @Override
    protected void initListener() {

        sw_vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches save isChecked under "vibration". apply writes to disk later, but
                // the in-memory value changes at once, so the next notification already sees it.
                if(isChecked){
                    SharedPreferences pref = getSharedPreferences(PREF_NOTIFICATION, MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("vibration", true);
                    editor.apply();
                }else{
                    SharedPreferences pref = getSharedPreferences(PREF_NOTIFICATION, MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("vibration", false);
                    editor.apply();
                }
            }
        });



    }

    @Override
    protected void bindDataWithUi() {
        SharedPreferences pref = getSharedPreferences(PREF_NOTIFICATION, MODE_PRIVATE);
        // true is the default when nothing has been saved, the same default the service uses, so
        // the switch and the notifications agree on first run.
        sw_vibration.setChecked(pref.getBoolean("vibration", true));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Before going back, the home button sets result 200 with an empty intent for a caller
        // that started this screen for a result; the event is then still passed on to super.
        if(id == android.R.id.home){
            setResult(200, new Intent());
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String setToolbarName() {
        return "Settings";
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain sw_vibration for the ButterKnife binding to work.
        return R.layout.activity_settings;
    }
}
