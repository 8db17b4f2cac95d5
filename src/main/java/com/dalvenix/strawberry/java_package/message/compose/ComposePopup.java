/*
 * Shows a full-screen popup where the logged-in user picks message recipients, either classes or
 * contacts, and passes each selection to a shared GetLayoutWidthInterfaceImplement that the
 * compose screen uses to draw chips. The constructor reads the stored user record, wires the
 * select-all checkbox and the Cancel and OK buttons, and, when the network is up, loads contacts
 * (user types "1" or "2", or the third radio option) or the class list. Both loaders fetch over
 * Retrofit, copy the results into _ClassList or _ContactList, let the helper measure chip sizes,
 * and only then swap the RecyclerView adapter. RadioButtonIndex, classContact and sendData hold
 * the current mode, and every dismissal calls UpdateChip on the hosting ActivityComposeMessageSms.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.chipWorkOur.ChipSizeGetArrayListInterface;
import com.dalvenix.strawberry.chipWorkOur.GetLayoutWidthInterfaceImplement;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComposePopup extends PopupWindow{
    private Activity context;
    private View popupView;
    private RecyclerView recycler_view;
    /**
     * Set to true only when a contact list has finished loading and its adapter is in place, and
     * set back to false when a class mode loads or a request fails; the select-all handler reads
     * it to decide which list to check.
     */
    private boolean sendData = false;
    private LinearLayout ll_item;
    private TextView tv_item;
    /**
     * Passed to getContact as radioShowHide, where 0 forces the staff contact endpoint whatever
     * the receiver group.
     */
    private int RadioShowHide = 0;
    //0 for hide
    //1 for show
    public static final int DIALOG_LOADING = 1;
    public  ArrayList<Classes> filtered_ClassList = new ArrayList<>();
    public ArrayList<Contacts> filtered_ContactList = new ArrayList<>();

    /**
     * Backing lists for the two adapters; after chip sizing each is reassigned to the list the
     * helper returns, so a list reference taken before that point is no longer the one in use.
     */
    private ArrayList<Classes> _ClassList = new ArrayList<>();
    private ArrayList<Contacts> _ContactList = new ArrayList<>();
    RecyclerView c_rv_main;
    private RadioGroup rg_compose;
    /**
     * Static, so each newly built ComposePopup or adapter swap overwrites the one shared instance.
     */
    public static ComposePopupAdapter adapter;
    /**
     * Static, so the mode outlives a popup: 1 and 2 are class modes, 3 is contact mode, and the
     * initial 2 is used when the radio group starts with nothing checked.
     */
    static int RadioButtonIndex = 2;
    private TextView tv_select_class_contact;
    public static ComposePopupContactAdapter composePopupContactAdapter;
    /**
     * Static and reassigned in every constructor, so it always refers to the checkbox of the most
     * recently built popup.
     */
    public static CheckBox cb_all;
    private BoardLogo activeUserDetails;
    private GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement;
    int rv_position;
    TextView tv_Cancel_popup ;

    public ComposePopup() {
    }

    /**
     * 0 while a class list is shown and 1 while a contact list is shown; the Cancel handler reads
     * 1 as a signal to return to the class list instead of closing.
     */
    int classContact = 0;

    /**
     * Requires the "userDetails" preference to hold JSON for a BoardLogo with a user detail
     * record, and c must be an ActivityComposeMessageSms because the button handlers cast it to
     * call UpdateChip.
     */
    public ComposePopup(final Activity c, GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement) {
        String LoginUserId,LoginUserType ;

        String gson = PreferenceUtils.getString("userDetails", c);
        Gson g = new Gson();
        activeUserDetails = g.fromJson(gson, BoardLogo.class);
        // Concatenating with "" turns the ID and type into strings so the equals("1") and
        // equals("2") checks below can compare them.
        LoginUserId = activeUserDetails.getUserDTL().getUserID() + "";
        LoginUserType = activeUserDetails.getUserDTL().getUserType() + "";
        this.context = c;
        this.getLayoutWidthInterfaceImplement = getLayoutWidthInterfaceImplement;
        LayoutInflater inflater = LayoutInflater.from(c);
        setContentView(inflater.inflate(R.layout.popup_compose_sender, null));
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window when show places
        // it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView = getContentView();
        recycler_view = popupView.findViewById(R.id.recycler_view);
        rg_compose = popupView.findViewById(R.id.rg_compose);
        tv_item = popupView.findViewById(R.id.tv_item);
        ll_item = popupView.findViewById(R.id.ll_item);
        c_rv_main = popupView.findViewById(R.id.c_rv_main);
        // Handed to the helper before any list loads, because the load callbacks and checkbox
        // handlers call setChip, which runs after this.
        getLayoutWidthInterfaceImplement.setC_rv_main(c_rv_main);
        recycler_view.setLayoutManager(new LinearLayoutManager(c));
        cb_all = popupView.findViewById(R.id.cb_all);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole handler does nothing while the Activity's static clickedCheckAll flag
                // is set.
                if (!ActivityComposeMessageSms.clickedCheckAll){
                    // By the time onClick runs, isChecked already reports the new state, so this
                    // branch means the user has just ticked select-all.
                    if (cb_all.isChecked()) {
                        if (sendData) {
                            // Every model item is flagged, but findViewHolderForAdapterPosition
                            // returns null for rows not currently laid out, so only visible rows
                            // have their checkbox ticked here.
                            for (int i = 0; i < _ContactList.size(); i++) {
                                _ContactList.get(i).setChecked(true);
                                ComposePopupContactAdapter.ViewHolder holder = (ComposePopupContactAdapter.ViewHolder) recycler_view.findViewHolderForAdapterPosition(i);
                                if (holder!=null){
                                    if (!holder.cb_item.isChecked()){
                                        holder.cb_item.setChecked(true);
                                        _ContactList.get(holder.getAdapterPosition()).setChecked(true);
                                    }

                                }



                            }
                            // Records on the Activity, through a static field, that every contact
                            // is now selected.
                            ActivityComposeMessageSms.areAllContactChecked = true;

                            // Both lists are pushed each time, even though only one changed, and
                            // setChip then redraws the chips from them.
                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(c);

                        } else {
                            // Class mode: same steps as the contact branch, applied to _ClassList
                            // and the class checkbox of each visible row.
                            ActivityComposeMessageSms.areAllClassesChecked = true;

                            for (int i = 0; i < _ClassList.size(); i++) {
                                _ClassList.get(i).setChecked(true);

                                ComposePopupAdapter.ViewHolder holder = (ComposePopupAdapter.ViewHolder) recycler_view.findViewHolderForAdapterPosition(i);
                                if (holder!=null){
                                    if (!holder.cb_class.isChecked()){
                                        holder.cb_class.setChecked(true);
                                        _ClassList.get(holder.getAdapterPosition()).setChecked(true);

                                    }
                                }

                            }
                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(c);
                        }

                    }
                    else {
                        // Unticking select-all mirrors the branches above, clearing the model flag
                        // on every item and the checkbox on each visible row.
                        if (sendData){
                            ActivityComposeMessageSms.areAllContactChecked = false;
                            for (int i = 0; i < _ContactList.size(); i++) {
                                _ContactList.get(i).setChecked(false);
                                ComposePopupContactAdapter.ViewHolder holder = (ComposePopupContactAdapter.ViewHolder) recycler_view.findViewHolderForAdapterPosition(i);
                                if (holder!=null){
                                    if (holder.cb_item.isChecked()){
                                        holder.cb_item.setChecked(false);
                                        _ContactList.get(holder.getAdapterPosition()).setChecked(false);
                                    }
                                }
                            }

                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(c);
                        }else {
                            // Clears the Activity's all-classes flag before unchecking each class.
                            ActivityComposeMessageSms.areAllClassesChecked = false;
                            for (int i = 0; i < _ClassList.size(); i++) {
                                _ClassList.get(i).setChecked(false);

                                ComposePopupAdapter.ViewHolder holder = (ComposePopupAdapter.ViewHolder) recycler_view.findViewHolderForAdapterPosition(i);
                                if (holder!=null){
                                    if (holder.cb_class.isChecked()){
                                        holder.cb_class.setChecked(false);
                                        _ClassList.get(holder.getAdapterPosition()).setChecked(false);
                                    }
                                }

                            }
                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(c);
                        }
                    }

                }
            }
        });
        tv_Cancel_popup = popupView.findViewById(R.id.tv_Cancel);
        tv_Cancel_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Contact-only users and contact mode close right away; in a class mode with
                // classContact at 1, the first Cancel rebuilds the class adapter and a second
                // Cancel closes.
                if (LoginUserType.equals("1") || LoginUserType.equals("2") || RadioButtonIndex == 3){
                    dismiss();
                    ((ActivityComposeMessageSms)c).UpdateChip();
                }else {
                    if (classContact == 1){
                        // Resets the label, since the contact view may have changed it, and marks
                        // the class list as shown again.
                        tv_Cancel_popup.setText("Cancel");
                        sendData = false;
                        classContact = 0;
                        adapter = new ComposePopupAdapter(c, classContact, RadioButtonIndex, _ClassList, ComposePopup.this,getLayoutWidthInterfaceImplement);
                        recycler_view.setAdapter(adapter);
                    }
                    else {
                        dismiss();
                        ((ActivityComposeMessageSms)c).UpdateChip(); // update chip

                    }

                }

            }
        });

        TextView tv_ok = popupView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK always closes and refreshes the chips, whatever mode is active.
                dismiss();
                ((ActivityComposeMessageSms)c).UpdateChip();
            }
        });

        // With no network, nothing loads and the radio listener is never attached, so the popup
        // opens empty.
        if (Connection.isNetworkAvailable()) {
            // User types "1" and "2" get no radio group: contact mode is forced, and RadioShowHide
            // 0 selects the staff contact endpoint.
            if (LoginUserType.equals("1") || LoginUserType.equals("2")) {
                RadioShowHide = 0;
                classContact = 1;
                RadioButtonIndex = 3;
                getContact(RadioShowHide, LoginUserId, LoginUserType,0,"");
            }
            else{
                // display RadioGroup for type selection
                rg_compose.setVisibility(View.VISIBLE);
                RadioShowHide = 1;

                // Reads the button checked by the layout; if none is checked, no case matches and
                // RadioButtonIndex keeps its static value, for example 2 on first use, which leads
                // to getClassList.
                switch (rg_compose.getCheckedRadioButtonId())
                {
                    case R.id.rb1:
                        RadioButtonIndex = 1;
                        classContact = 0;
                        break;

                    case R.id.rb2:
                        RadioButtonIndex = 2;
                        classContact = 0;
                        break;
                    case R.id.rb3:
                        RadioButtonIndex = 3;
                        classContact = 1;
                        break;

                }
                if (RadioButtonIndex == 1 || RadioButtonIndex == 2) {
                    getClassList();
                } else {
                    getContact(RadioShowHide, LoginUserId, LoginUserType,RadioButtonIndex,"");

                }
                rg_compose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Unlike the constructor, a mode change with no network shows a toast
                        // instead of doing nothing.
                        if (Connection.isNetworkAvailable()) {
                            final RadioButton rb1 = rg_compose.findViewById(R.id.rb1);
                            final RadioButton rb2 = rg_compose.findViewById(R.id.rb2);
                            final RadioButton rb3 = rg_compose.findViewById(R.id.rb3);
                            // Drops the contacts and the helper's selections before switching, so
                            // chips from the previous mode do not carry over.
                            _ContactList.clear();
                            // adapter is still null if no class list has been shown yet.
                            if (adapter != null) adapter.notifyDataSetChanged();
                            getLayoutWidthInterfaceImplement.clearAllArrayListMain(c);
                            switch (rg_compose.getCheckedRadioButtonId()) {

                                case R.id.rb1:
                                    RadioButtonIndex = 1;
                                    classContact = 0;
                                    // The selected option is colored with the app color and the
                                    // other two are greyed.
                                    rb1.setTextColor(context.getResources().getColor(R.color.app_color));
                                    rb2.setTextColor(c.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    rb3.setTextColor(c.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                                    break;
                                case R.id.rb2:
                                    RadioButtonIndex = 2;
                                    classContact = 0;
                                    rb2.setTextColor(context.getResources().getColor(R.color.app_color));
                                    rb1.setTextColor(c.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    rb3.setTextColor(c.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                                    break;
                                case R.id.rb3:
                                    RadioButtonIndex = 3;
                                    classContact = 1;
                                    rb3.setTextColor(context.getResources().getColor(R.color.app_color));
                                    rb1.setTextColor(c.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    rb2.setTextColor(c.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    tv_Cancel_popup.setText("Cancel");
                                    break;

                            }
                            // In class modes, every checked flag is cleared and the cached class
                            // list is reused; the network is used only when the cache is empty.
                            if (RadioButtonIndex == 1 || RadioButtonIndex == 2) {
                               sendData = false;

                               if (_ClassList.size() > 0){
                                   for (int i = 0; i < _ClassList.size(); i++) {
                                       _ClassList.get(i).setChecked(false);
                                   }
                                   adapter = new ComposePopupAdapter(c, classContact, RadioButtonIndex, _ClassList, ComposePopup.this,getLayoutWidthInterfaceImplement);
                                   recycler_view.setAdapter(adapter);
                               }else {
                                   // An adapter is set on the empty list first so the screen shows
                                   // no stale rows while getClassList fetches.
                                   adapter = new ComposePopupAdapter(context, classContact, RadioButtonIndex, _ClassList, ComposePopup.this,getLayoutWidthInterfaceImplement);
                                   recycler_view.setAdapter(adapter);
                                   getClassList();
                               }


                            } else {
                                // The contact adapter is attached to the list that was just
                                // cleared; getContact is then called with radioShowHide 1 and
                                // receiverGroup 3, which selects the staff endpoint.
                                composePopupContactAdapter = new ComposePopupContactAdapter(context, RadioButtonIndex, _ContactList,getLayoutWidthInterfaceImplement);
                                recycler_view.setAdapter(composePopupContactAdapter);
                                getContact(1, LoginUserId, LoginUserType,RadioButtonIndex,"");
                                for (int i = 0; i < _ContactList.size(); i++) {
                                    _ContactList.get(i).setChecked(false);
                                }
                            }
                        }else {
                            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the inflated content view, so callers can find views inside the popup.
     */
    public View getView() {
        return popupView;
    }

    /**
     * Gravity.TOP with zero offsets pins the popup to the top of the window; the view is used only
     * to get the window it attaches to.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.TOP, 0, 0);
    }

    /**
     * Chooses the staff endpoint when radioShowHide is 0 or receiverGroup is 3; otherwise it uses
     * the student/parent endpoint with ofUserType set to receiverGroup and ClassIDs set to
     * classIds, so getContact(1, id, type, 1, "") asks for group 1 with an empty class filter.
     */
    public void getContact(int radioShowHide, String LoginUserId, String LoginUserType,int receiverGroup,String classIds) {
        // Opens the loading dialog, which each callback closes with getCreateDialog(0, context)
        // before doing anything else.
        Generic.getCreateDialog(DIALOG_LOADING, context);
        // Clearing before the request means the old contacts are gone even if the call fails.
        _ContactList.clear();
        String StudentParentStaffContactUrl="";
        if (radioShowHide == 0 || receiverGroup == 3){
            StudentParentStaffContactUrl = "https://api.schoolportal.example/api/Message/StaffContact?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + LoginUserId+"&UserType="+LoginUserType;

        }else {
            StudentParentStaffContactUrl =  "https://api.schoolportal.example/api/Message/StudentParentContact?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key+"&ofUserType="+receiverGroup+"&ClassIDs="+classIds;
        }
        Call<StudentParentStaffContactModel> call = RetrofitAdapter.createService(ApiInterface.class).getContact(StudentParentStaffContactUrl);
        call.enqueue(new Callback<StudentParentStaffContactModel>() {
            @Override
            public void onResponse(@NonNull Call<StudentParentStaffContactModel> call, @NonNull Response<StudentParentStaffContactModel> response) {
                Generic.getCreateDialog(0,context);
                // A response other than 200 leaves the list empty and does not change cb_all.
                if (response.code() == 200) {

                    if (response.body().getContacts() != null && response.body().getContacts().size() > 0) {
                        for (int i = 0; i < response.body().getContacts().size(); i++) {
                            // Each server contact is copied field by field into a new Contacts
                            // that starts unchecked.
                            Contacts contacts = new Contacts();
                            contacts.setReceiverID(response.body().getContacts().get(i).getReceiverID());
                            contacts.setReceiverType(response.body().getContacts().get(i).getReceiverType());
                            contacts.setName(response.body().getContacts().get(i).getName());
                            contacts.setDesignation(response.body().getContacts().get(i).getDesignation());
                            contacts.setChildName(response.body().getContacts().get(i).getChildName());
                            contacts.setClassName(response.body().getContacts().get(i).getClassName());
                            contacts.setPhoto(response.body().getContacts().get(i).getPhoto());
                            contacts.setChildPhoto(response.body().getContacts().get(i).getChildPhoto());
                            contacts.setMobile(response.body().getContacts().get(i).getMobile());
                            contacts.setChecked(false);
                            _ContactList.add(contacts);
                        }

                        // The adapter is replaced only after the helper finishes measuring, but
                        // cb_all is shown at once, before taskCompleted runs.
                        getLayoutWidthInterfaceImplement.setContactsChipSize(context,
                                tv_item,
                                ll_item,
                                _ContactList,
                                new ChipSizeGetArrayListInterface() {
                                    @Override
                                    public void taskCompleted() {
                                        // From here on the popup works with the helper's list
                                        // instead of the one filled above.
                                        _ContactList = getLayoutWidthInterfaceImplement.getContactsArrayListMainSingle();
                                        composePopupContactAdapter = new ComposePopupContactAdapter(context, RadioButtonIndex, _ContactList,getLayoutWidthInterfaceImplement);
                                        recycler_view.setAdapter(composePopupContactAdapter);
                                        sendData =true;

                                    }
                                });

                        cb_all.setVisibility(View.VISIBLE);
                    } else {
                        cb_all.setVisibility(View.GONE);

                    }
                    // Select-all starts unticked after every successful response, including an
                    // empty one.
                    if (cb_all != null)
                        cb_all.setChecked(false);
                }

            }

            @Override
            public void onFailure(@NonNull Call<StudentParentStaffContactModel> call, @NonNull Throwable t) {
                // On failure the dialog closes, select-all is hidden and sendData goes back to
                // false.
                Generic.getCreateDialog(0,context);
                cb_all.setVisibility(View.GONE);
                sendData = false;
            }
        });
    }
    /**
     * Reuses _ClassList when it already has entries, using the four-argument adapter constructor
     * and making no request; otherwise it fetches the class list, sizes the chips and then sets
     * the adapter.
     */
    private void getClassList() {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        if (_ClassList != null && _ClassList.size() > 0) {
            adapter = new ComposePopupAdapter(context, classContact,RadioButtonIndex, this);
            recycler_view.setAdapter(adapter);
        } else {
            // Fetch path: the class list is marked as the shown list and emptied before the
            // request.
            sendData = false;
            _ClassList.clear();
            // The user ID comes from ConstantsResUserVar.USER_ID_APP_USER rather than from the
            // stored userDetails record.
            String classListUrl = ("https://api.schoolportal.example/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER);
            Call<MyClassModel> call = RetrofitAdapter.createService(ApiInterface.class).getClassList(classListUrl);
            call.enqueue(new Callback<MyClassModel>() {
                @Override
                public void onResponse(@NonNull Call<MyClassModel> call, @NonNull Response<MyClassModel> response) {
                    Generic.getCreateDialog(0,context);
                    if (response.code() == 200){

                        if (response.body().getMyClasses()!= null && response.body().getMyClasses().size()>0){
                            for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                                Classes classes = new Classes();
                                classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                                classes.setClassName(response.body().getMyClasses().get(i).getClassName());
                                // Each class gets a color from Constant.getRandomColor, so colors
                                // can differ every time the list is fetched.
                                classes.setBgColor(Constant.getRandomColor());
                                _ClassList.add(classes);
                            }
                            getLayoutWidthInterfaceImplement.setClassesChipSize(context,
                                    tv_item,
                                    ll_item,
                                    _ClassList,
                                    new ChipSizeGetArrayListInterface() {
                                        @Override
                                        public void taskCompleted() {
                                            // As with contacts, the helper's list replaces
                                            // _ClassList, and setChip then redraws the chips from
                                            // it.
                                            _ClassList = getLayoutWidthInterfaceImplement.getClassesArrayListMainSingle();
                                            adapter = new ComposePopupAdapter(context, classContact,RadioButtonIndex, _ClassList, ComposePopup.this,getLayoutWidthInterfaceImplement);
                                            recycler_view.setAdapter(adapter);
                                            getLayoutWidthInterfaceImplement.setChip(context);

                                        }
                                    });
                            cb_all.setVisibility(View.VISIBLE);
                        }else {
                            cb_all.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MyClassModel> call, @NonNull Throwable t) {
                    // Failure hides select-all and closes the loading dialog, leaving _ClassList
                    // empty so the next class-mode switch fetches again.
                    cb_all.setVisibility(View.GONE);
                    Generic.getCreateDialog(0,context);

                }
            });
        }
    }

}
