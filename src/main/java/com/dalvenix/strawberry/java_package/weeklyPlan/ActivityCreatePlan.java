/*
 * Collects one plan entry per day across a date range and sends them on to a details list screen.
 * The user pages through the days horizontally in a RecyclerViewPager. initView reads the plan
 * name, class, subject and start and end dates from the launching intent, expands the dates into a
 * day list for the adapter, and fills a PlanInfoRequest. The page-change listener keeps
 * currentPosition current, and validateView uses it to enable Previous and to relabel Next as
 * SUBMIT on the last page. To add an attachment, onAddFile checks permissions and opens a chooser
 * dialog, which starts either the cropper or a PDF picker; onActivityResult then stores the
 * returned Uri in the adapter at the remembered position.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.weeklyPlan.adapter.AdapterCreatePlan;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.DayPlansInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.PlanInfoRequest;
import com.dalvenix.strawberry.listener.WeeklyItemListener;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity passes itself to the adapter as the WeeklyItemListener, so the skip and add-file
 * callbacks below run here.
 */
public class ActivityCreatePlan extends BaseActivity implements WeeklyItemListener<DayPlansInfo>  {

    private RecyclerViewPager rvCreatePlan;
    private Button btnNext;
    private Button btnPrevious;
    private SubjectsModel mSubject;
    private Classes mClass;

    private ArrayList<DayPlansInfo> dayPlans = new ArrayList<>();
    private PlanInfoRequest planRequest = new PlanInfoRequest();
    private List<Date> dates;
    private AdapterCreatePlan adapterPlan;
    /**
     * Only the page-change listener updates this value. It starts at 0, so the first validateView
     * call disables Previous.
     */
    private int currentPosition = 0;
    private int lastPosition = 0;
    private String mEndDate;
    private String mStartDate;
    private String mPlanName;
    /**
     * addFilePosition and typeOfPicker are saved here because the permission result and the picker
     * result arrive in separate callbacks, after onAddFile has returned.
     */
    private int addFilePosition;
    private String typeOfPicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_plan;
    }


    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 25);

        // These extra keys must match the ones the launching screen uses; the same keys are passed
        // forward again on submit.
        mPlanName = getIntent().getStringExtra("plan_name");
        mClass = getIntent().getParcelableExtra("class_id");
        mSubject = getIntent().getParcelableExtra("subject_id");
        mStartDate = getIntent().getStringExtra("start_date");
        mEndDate = getIntent().getStringExtra("end_date");


        btnNext = findViewById(R.id.btn_next);
        btnPrevious = findViewById(R.id.btn_previous);

        // The dates are built before the adapter is constructed, because the adapter takes the
        // list in its constructor.
        dates = getDates(mStartDate, mEndDate);

        rvCreatePlan = findViewById(R.id.rv_plan_create);

        rvCreatePlan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adapterPlan = new AdapterCreatePlan(this, new ArrayList<DayPlansInfo>(), this, dates);

        rvCreatePlan.setAdapter(adapterPlan);

        planRequest.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        planRequest.setKey(Constant.key);
        planRequest.setClassID(mClass.getClassID());
        planRequest.setSubID(mSubject.getSubID());
        // The stored user id must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException for any other text.
        planRequest.setUserID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
        planRequest.setPlanName(mPlanName);
        planRequest.setFromDate(mStartDate);
        planRequest.setEndDate(mEndDate);

        // The buttons are set up once here so they are correct before any page-change event fires.
        validateView();


    }

    @Override
    public String setToolbarName() {
        return "Weekly Plan";
    }

    @Override
    protected void bindDataWithUi() {


    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the last page, Next calls setSkipFalse for the current page and then
                // scrolls one page forward. On the last page it acts only if validateView has
                // already set the label to SUBMIT.
                if (currentPosition < adapterPlan.getItemCount() - 1) {
                    adapterPlan.setSkipFalse(currentPosition);
                    rvCreatePlan.smoothScrollToPosition(currentPosition + 1);
                } else {
                    if (btnNext.getText().toString().equalsIgnoreCase("SUBMIT")) {

                        // FLAG_ACTIVITY_FORWARD_RESULT sends whatever result the details screen
                        // sets back to this activity's own caller. finish then removes this screen
                        // from the back stack.
                        startActivity(new Intent(ActivityCreatePlan.this, ActivityWeeklyPlanDetailsList.class)
                                .putExtra("mode", "SUBMIT")
                                .putExtra("plan_name", mPlanName)
                                .putExtra("class_id", mClass)
                                .putExtra("subject_id", mSubject)
                                .putExtra("start_date", mStartDate)
                                .putExtra("end_date", mEndDate)
                                .putParcelableArrayListExtra("plans", adapterPlan.getDayPlans())
                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();

                    }


                }
            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 0 Previous does nothing, which matches its disabled state.
                if (currentPosition != 0) {
                    rvCreatePlan.smoothScrollToPosition(currentPosition - 1);
                }

            }
        });

        rvCreatePlan.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int i, int i1) {
                Log.e("", "OnPageChanged:L " + i + " C" + i1);
                // The first argument is the old page and the second is the new page; only the new
                // page drives validateView.
                lastPosition = i;
                currentPosition = i1;
                validateView();
            }
        });

    }


    @Override
    public void onItemClick(DayPlansInfo item, int position) {

    }


    @Override
    public void onSkip(int currentPosition) {
        // The position parameter is shadowed by the field, so the page the pager reports is used
        // instead. Unlike Next, this path does not call setSkipFalse or finish, so this screen
        // stays on the back stack after submit.
        if (this.currentPosition < adapterPlan.getItemCount() - 1) {
            rvCreatePlan.smoothScrollToPosition(this.currentPosition + 1);
        } else if (btnNext.getText().toString().equalsIgnoreCase("SUBMIT")) {

            startActivity(new Intent(ActivityCreatePlan.this, ActivityWeeklyPlanDetailsList.class)
                    .putExtra("mode", "SUBMIT")
                    .putExtra("plan_name", mPlanName)
                    .putExtra("class_id", mClass)
                    .putExtra("subject_id", mSubject)
                    .putExtra("start_date", mStartDate)
                    .putExtra("end_date", mEndDate)
                    .putParcelableArrayListExtra("plans", adapterPlan.getDayPlans())
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));

        }
    }

    @Override
    public void onAddFile(int position, String type) {
        typeOfPicker = type;
       addFilePosition = position;
        // Permission request code 1000. If checkPermission returns true, the chooser opens at
        // once; otherwise onRequestPermissionsResult opens it after the user grants access.
        if(checkPermission(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},1000))
        {
            selectImage();

        }

    }

    /**
     * The cropper returns through onActivityResult, where the branch that checks for 203 handles
     * it.
     */
    public void startPic() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("Crop")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setCropMenuCropButtonIcon(R.drawable.ic_green_right_rounded)
                .start(this);
    }

    public void validateView() {
        btnPrevious.setEnabled(!(currentPosition == 0));
        btnPrevious.setAlpha((currentPosition == 0)?0.5f:1.0f);
        // With five pages, for example, positions run from 0 to 4 and only position 4 shows
        // SUBMIT. The Next handler and onSkip compare this label text to decide whether to submit.
        btnNext.setText( (currentPosition == adapterPlan.getItemCount()-1)?"SUBMIT":"NEXT");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request was interrupted
        if (requestCode == 1000 && grantResults.length >= 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            selectImage();
        }
    }
    private void selectImage() {
        final CharSequence[] items = {"Upload Image","Upload Doc", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Attachment!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Each choice is matched by its label text, so renaming an entry in items means
                // changing the matching comparison here too.
                if (items[item].equals("Upload Image")) {
                    startPic();
                } else if (items[item].equals("Upload Doc")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    // Request code 1008 sends the picker result to the PDF branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1008);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // The cropped image Uri is stored using the position and type saved in onAddFile.
            // Result code 204 shows the crop error. Any other result, such as a cancel, does
            // nothing.
            if (resultCode == RESULT_OK) {
                adapterPlan.setFile(addFilePosition,typeOfPicker,result.getUri());
            } else if (resultCode == 204) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                Uri selectedFile = data.getData();
                // A picker that returns OK but gives a null or empty Uri shows a short error toast
                // instead of storing anything.
                if (selectedFile != null && !selectedFile.equals(Uri.EMPTY)) {
                    adapterPlan.setFile(addFilePosition,typeOfPicker,selectedFile);

                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Every request code other than 203 and 1008 reaches this toast.
            Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd and subtracts their millisecond times. For example, an end
     * date three days after the start gives 3, and an end date before the start gives a negative
     * count. If either string fails to parse, the result is 0.
     */
    public int getDays(String startDate, String endDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");

        long difference = 0;
        try {
            Date date1 = dateFormat.parse(startDate);
            Date date2 = dateFormat.parse(endDate);

            difference = date2.getTime() - date1.getTime();
            Log.e("Days", "Days: " + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        // TimeUnit conversion truncates toward zero, so any leftover partial day is dropped
        // instead of rounded.
        return (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

    }

    /**
     * Builds one Date per day from start to end, both ends included, stepping one calendar day.
     * Start and end three days apart give four entries. If either string fails to parse, the list
     * comes back empty because parsing happens before the loop.
     */
    public List<Date> getDates(String strdate, String oldEndDat) {


        List<Date> dates = new ArrayList<Date>();


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date startDate = formatter.parse(strdate);
            Date endDate = formatter.parse(oldEndDat);
            long endTime = endDate.getTime();

            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            // Stepping with Calendar.add keeps each entry on the same local time of day, whereas
            // adding a fixed number of milliseconds would not. An end date earlier than the start
            // skips the loop and returns an empty list.
            long curTime = startDate.getTime();
            while (curTime <= endTime) {
                dates.add(new Date(curTime));
                cal.add(Calendar.DATE, 1);
                curTime = cal.getTimeInMillis();
            }
            // This loop only logs each date and does not change the list.
            for (int i = 0; i < dates.size(); i++) {
                Date lDate = dates.get(i);
                String ds = formatter.format(lDate);
                Log.e("Dates", " Date is ..." + ds);
            }
        } catch (ParseException e) {
            e.printStackTrace();


        }


        return dates;
    }

}
