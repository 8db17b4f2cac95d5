/*
 * Builds the horizontal module menu and report menu strips and turns a tap on either into the
 * matching screen. Setup finds the current module's index with getPositionFromMID, keeps it in the
 * static selectedPosition, passes it to the adapter and scrolls toward it. The touch listener then
 * compares each tap with that index, checks the network, and switches on the tapped entry's module
 * ID to call IntentCalling. The report strip works the same way over
 * MainActivity.reportsArrayListArrayList but without the network check. Both strips write the same
 * layout manager and adapter fields of the single instance.
 */
package com.dalvenix.strawberry.mainMenu;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvenix.strawberry.IntentCalling;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.Menu.MenuAdapterRecycler;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.board.Principal_Teacher_Sub_Report;
import com.dalvenix.strawberry.java_package.board.ReportMenuAdapter;
import com.dalvenix.strawberry.java_package.board.ReportModel;
import com.dalvenix.strawberry.java_package.time_table.Activity_TimeTable;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Used as one eagerly created instance; since selectedPosition is static, every screen that uses
 * this menu shares the last selected index.
 */
public class MainMenu {

    /**
     * Created when the class loads; with the constructor private, getInstanceMainMenu is the only
     * way to reach it.
     */
    private static final MainMenu instanceMainMenu = new MainMenu();
    /**
     * Index into MainActivity.menuArrayList of the current module, or -1 when no entry matches. It
     * is written by getPositionFromMID and read by the tap handler to ignore taps on the current
     * module.
     */
    private static int selectedPosition = -1;
    /**
     * Overwritten by every setup call, for both the module strip and the report strip, so it holds
     * only the latest adapter.
     */
    private RecyclerView.Adapter adapter_recycle;
    /**
     * Replaced on each setup call; setMainMenuRVAndAdapter reads visible positions from it right
     * after attaching it.
     */
    private LinearLayoutManager mLayoutManager;

    private MainMenu() {

    }

    /**
     * Never null, because the instance is created when the class loads.
     */
    public static MainMenu getInstanceMainMenu() {
        return instanceMainMenu;
    }

    /**
     * Linear scan for the first entry whose mdlID equals mID. For module IDs [1, 4, 6] and mID 6
     * it returns 2; for mID 9, or a null list, it returns -1. Besides returning the index, it also
     * stores it in the static selectedPosition.
     */
    public static int getPositionFromMID(int mID) {

        selectedPosition = -1;
        if (MainActivity.menuArrayList != null) {
            for (int i = 0; i < MainActivity.menuArrayList.size(); i++) {
                if (MainActivity.menuArrayList.get(i).getMdlID() == mID) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        return selectedPosition;
    }

    /**
     * Attaches the tap listener and then the adapter; the listener reads selectedPosition only
     * when a tap arrives, so it always compares with the index set by the second call.
     */
    public void setMainMenuForAll(final Context context, RecyclerView gridView_menu, int mID) {

        onItemTouchListenerMainMenu(context, gridView_menu);
        setMainMenuRVAndAdapter(context, gridView_menu, mID);
    }

    /**
     * Expects context to be an Activity whose layout holds ivLeftArrow and ivRightArrow, because
     * of the cast and findViewById calls. The adapter shows MainActivity.menuListModelArrayList,
     * while lookup and tap dispatch use MainActivity.menuArrayList, so both lists must hold the
     * modules in the same order for a tapped index to reach the right module.
     */
    public void setMainMenuRVAndAdapter(final Context context, final RecyclerView gridView_menu, int mID) {
        selectedPosition = getPositionFromMID(mID);

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        gridView_menu.setLayoutManager(mLayoutManager);
        // The adapter is given selectedPosition, which is -1 when mID was not found.
        adapter_recycle = new MenuAdapterRecycler(context, MainActivity.menuListModelArrayList, selectedPosition);
        gridView_menu.setAdapter(adapter_recycle);
        // Half the span between the last and first visible positions; with positions 0 to 4
        // visible this is (4 - 0) / 2 = 2, and integer division drops any half.
        final int middle = (mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition()) / 2;
        // Targets one past the selected entry so the item after it comes into view as well;
        // selectedPosition 3 targets 4, and -1 (not found) targets 0, the start of the strip.
        gridView_menu.smoothScrollToPosition(selectedPosition + 1);
        gridView_menu.setScrollX(middle);

        final ImageView ivLeftArrow, ivRightArrow;

        ivLeftArrow = ((Activity) context).findViewById(R.id.ivLeftArrow);
        ivRightArrow = ((Activity) context).findViewById(R.id.ivRightArrow);

        // The arrows show only for a non-null, non-empty module list; otherwise both are hidden
        // and no click handlers are set.
        if (MainActivity.menuListModelArrayList != null && MainActivity.menuListModelArrayList.size() > 0) {
            ivRightArrow.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);

            ivLeftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Jumps to the first entry, then hides this arrow and shows the right one, so
                    // only the arrow pointing toward entries off screen stays visible.
                    gridView_menu.smoothScrollToPosition(0);
                    ivLeftArrow.setVisibility(View.GONE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                }
            });

            ivRightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the list size at click time; with 12 entries it scrolls to index 11
                    // and then swaps which arrow is visible.
                    gridView_menu.smoothScrollToPosition(MainActivity.menuListModelArrayList.size() - 1);
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.GONE);
                }
            });
        } else {
            ivRightArrow.setVisibility(View.GONE);
            ivLeftArrow.setVisibility(View.GONE);
        }
    }

    /**
     * A single tap goes to onItemTouchResultMainMenu with the tapped position; long presses do
     * nothing.
     */
    public void onItemTouchListenerMainMenu(final Context context, final RecyclerView gridView_menu) {
        gridView_menu.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(context, gridView_menu, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                onItemTouchResultMainMenu(context, position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * A tap on the index already in selectedPosition does nothing. With no network the no-internet
     * snackbar is shown. Otherwise the tapped entry's mdlID picks the screen, and IDs with no
     * case, such as 20 or 24, do nothing.
     */
    private void onItemTouchResultMainMenu(final Context context, final int position) {
        // Any exception raised here is logged and shown as the server error toast, for example an
        // index outside menuArrayList, a null list, or a non-numeric user ID in the timetable
        // branch.
        try {
            if (position != selectedPosition) {

                if (Connection.isNetworkAvailable()) {
                    // position indexes menuArrayList, the same list getPositionFromMID searches,
                    // not the list the adapter displays.
                    switch (MainActivity.menuArrayList.get(position).getMdlID()) {
                        case 1:
                            // Cases 1 and 10 pass the entry's sub menu on, while cases 14, 30, 34
                            // and 35 pass its module name.
                            IntentCalling.getInstanceIntentCalling().callActivityNotice(context, MainActivity.menuArrayList.get(position).getSubMenu());
                            break;

                        case 2:
                            IntentCalling.getInstanceIntentCalling().callActivityGallery(context);
                            break;

                        case 3:
                            IntentCalling.getInstanceIntentCalling().callActivityCircular(context);
                            break;

                        case 4:
                            selectActivitySyllabus(context);
                            break;

                        case 5:
                            selectActivityTryAttendanceTest2(context);
                            break;

                        case 6:
                            selectActivityTimeTable(context);
                            break;

                        case 7:
                            // The library branch also takes the tapped position, which
                            // selectActivityLibrary stores in preferences.
                            selectActivityLibrary(context, position);
                            break;

                        case 8:
                            selectActivityCalender(context);
                            break;

                        case 9:
                            IntentCalling.getInstanceIntentCalling().callClassateList(context);
                            break;

                        case 10:
                            IntentCalling.getInstanceIntentCalling().callTeacherList(context, MainActivity.menuArrayList.get(position).getSubMenu());
                            break;

                        case 11:
                            IntentCalling.getInstanceIntentCalling().callReportCard(context);
                            break;

                        case 12:
                            selectActivityAssignment(context);
                            break;

                        case 13:
                            IntentCalling.getInstanceIntentCalling().callBirhtday(context);
                            break;

                        case 14:
                            IntentCalling.getInstanceIntentCalling().callLeaveApplication(context, MainActivity.menuArrayList.get(position).getModule());

                            break;

                        case 15:
                            IntentCalling.getInstanceIntentCalling().callPayment(context, 0);
                            break;

                        case 16:
                            IntentCalling.getInstanceIntentCalling().callSMS(context);
                            break;

                        case 17:
                            IntentCalling.getInstanceIntentCalling().calleSmartGauard(context);

                            break;

                        case 18:
                            IntentCalling.getInstanceIntentCalling().callMoreNumber(context);
                            break;

                        case 19:
                            IntentCalling.getInstanceIntentCalling().callWebsite(context);
                            break;

                        case 21:
                            IntentCalling.getInstanceIntentCalling().callMarkAttendance(context);
                            break;

                        case 22:
                            IntentCalling.getInstanceIntentCalling().callThought(context);
                            break;

                        case 23:
                            IntentCalling.getInstanceIntentCalling().callQuestion(context);
                            break;

                        case 25:
                            IntentCalling.getInstanceIntentCalling().callWeeklyPlan(context);
                            break;

                        case 26:
                            IntentCalling.getInstanceIntentCalling().callActivityMarksEntry(context);
                            break;

                        case 27:
                            IntentCalling.getInstanceIntentCalling().callActivityBusLocation(context, 1);
                            break;

                        case 28:
                            IntentCalling.getInstanceIntentCalling().callActivitySurvey(context);
                            break;

                        case 29:
                            IntentCalling.getInstanceIntentCalling().callActivityPaySlip(context);
                            break;

                        case 30:
                            // A null or empty sub menu does nothing. More than one sub menu opens
                            // the list of them. Exactly one skips the list and opens its screen
                            // directly, but only when its S_MdlID is 12 or 13.
                            if (MainActivity.menuArrayList.get(position).getSubMenu() != null) {
                                if (MainActivity.menuArrayList.get(position).getSubMenu().size() > 1) {
                                    IntentCalling.getInstanceIntentCalling().callTeachingSlab(context, MainActivity.menuArrayList.get(position).getSubMenu());
                                } else if (MainActivity.menuArrayList.get(position).getSubMenu().size() == 1) {
                                    // a single sub menu opens its screen directly
                                    switch (MainActivity.menuArrayList.get(position).getSubMenu().get(0).getS_MdlID()) {
                                        case 12:
                                            IntentCalling.getInstanceIntentCalling().callTeachingSlabDefine(context, MainActivity.menuArrayList.get(position).getModule());
                                            break;
                                        case 13:
                                            IntentCalling.getInstanceIntentCalling().callTeachingSlabTopic(context, MainActivity.menuArrayList.get(position).getModule());
                                            break;
                                    }
                                }
                            }

                            break;

                        case 31:
                            IntentCalling.getInstanceIntentCalling().callStuMedicalHistory(context);
                            break;

                        case 32:
                            IntentCalling.getInstanceIntentCalling().callNCERTBookWebView(context, "NCERT Book");
                            break;
                        // Cases 32 and 33 pass a fixed title, while case 35 passes the entry's
                        // module name to the same assessment web view call.
                        case 33:
                            IntentCalling.getInstanceIntentCalling().callAssessmentWebView(context, "My Assessment");
                            break;
                        case 34:
                            IntentCalling.getInstanceIntentCalling().callLessonPlan(context, MainActivity.menuArrayList.get(position).getModule());
                            break;
                        case 35:
                            IntentCalling.getInstanceIntentCalling().callAssessmentWebView(context, MainActivity.menuArrayList.get(position).getModule());
                            break;
                    }
                } else {
                    // The cast requires an Activity context; any other context throws and ends in
                    // the catch below.
                    Generic.setSnackBarNoInternet((Activity) context);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the report strip from reportList and gives currentPos to the adapter. It replaces
     * mLayoutManager and adapter_recycle, so after this call those fields refer to the report
     * strip even if the module strip was set up earlier.
     */
    public void setReportMenuRVAndAdapter(Context context, RecyclerView gridView_menu, ArrayList<ReportModel> reportList, int currentPos) {
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // item updates need no full relayout.
        gridView_menu.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        gridView_menu.setLayoutManager(mLayoutManager);
        adapter_recycle = new ReportMenuAdapter(context, reportList, currentPos);
        gridView_menu.setAdapter(adapter_recycle);
        // With nested scrolling off, this strip does not pass its scrolling on to a scrolling
        // parent.
        gridView_menu.setNestedScrollingEnabled(false);
    }

    /**
     * Tap dispatch reads MainActivity.reportsArrayListArrayList by position, so the list given to
     * setReportMenuRVAndAdapter must match it index for index.
     */
    public void onItemTouchListenerReportsMenu(final Context context, final RecyclerView gridView_reports) {
        gridView_reports.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(context, gridView_reports, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                onItemTouchResultReportsMenu(context, position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Unlike the module menu there is no network check, no selected-index check and no try/catch,
     * so an exception raised here is not handled in this class.
     */
    private void onItemTouchResultReportsMenu(final Context context, final int position) {
        switch (MainActivity.reportsArrayListArrayList.get(position).getRptID()) {
            // Report IDs 1 to 4 fall through to the same sub-report screen; IDs with no case, such
            // as 13, do nothing.
            case 1:

            case 2:

            case 3:

            case 4:
                selectActivityPTSubReport(context, position);
                break;

            case 5:
                IntentCalling.getInstanceIntentCalling().callPTimeTable(context);
                break;

            case 6:
                IntentCalling.getInstanceIntentCalling().callExecutiveAttendance(context);
                break;

            case 7:
                IntentCalling.getInstanceIntentCalling().callFeeReport(context);
                break;

            case 8:
                IntentCalling.getInstanceIntentCalling().callConversationReport(context);
                break;

            case 9:
                IntentCalling.getInstanceIntentCalling().callActivityCoordinatorSelection(context);
                break;

            case 10:
                IntentCalling.getInstanceIntentCalling().callSurveyReport(context);
                break;

            // Cases 11 and 12 pass the report's title to the next screen.
            case 11:
                IntentCalling.getInstanceIntentCalling().callBankStatementRpt(context, MainActivity.reportsArrayListArrayList.get(position).getTitle());
                break;

            case 12:
                IntentCalling.getInstanceIntentCalling().callTeacherListForLessonPlan(context, MainActivity.reportsArrayListArrayList.get(position).getTitle());
                break;
        }
    }

    /**
     * With no sub reports the tap does nothing; otherwise the tapped index is passed under
     * report_menu_pos.
     */
    private void selectActivityPTSubReport(Context context, int position) {
        if (MainActivity.reportsArrayListArrayList.get(position).getSubReports().size() > 0) {
            // Reuses the static IntentCalling.intentPutExtra instead of building a new Intent, and
            // sets its target class before adding the extra.
            IntentCalling.intentPutExtra.setClass(context, Principal_Teacher_Sub_Report.class);
            IntentCalling.intentPutExtra.putExtra("report_menu_pos", position);
            context.startActivity(IntentCalling.intentPutExtra);
        }
    }

    /**
     * User types 1 and 2 get the dynamic assignment screen and any other value gets the staff one;
     * a null type throws and ends in the caller's catch.
     */
    private void selectActivityAssignment(Context context) {
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1") || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")) {
            IntentCalling.getInstanceIntentCalling().callAssignmentDynamic(context);
        } else {
            IntentCalling.getInstanceIntentCalling().callAssignmentStaff(context);
        }
    }

    /**
     * Writes the current year and ac = calendar before opening the screen. The attendance branch
     * writes the same two keys with ac = attendance, so whichever runs last sets the stored
     * values.
     */
    private void selectActivityCalender(Context context) {

        PreferenceUtils.setInt("current_year", Calendar.getInstance().get(Calendar.YEAR), context);
        PreferenceUtils.setString("ac", "calendar", context);
        IntentCalling.getInstanceIntentCalling().callCalender(context);
    }

    private void selectActivityLibrary(Context context, int position) {
        // Stores the tapped index, which is an index into menuArrayList, under position_menu
        // before the library opens.
        PreferenceUtils.setInt("position_menu", position, context);
        IntentCalling.getInstanceIntentCalling().callLibrary(context);
    }

    private void selectActivityTimeTable(Context context) {
        // Type 3 opens the timetable directly in teacher-wise form with the current user's own ID
        // as receiver; every other type uses callTimeTable.
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3")) {

            IntentCalling.intentPutExtra.setClass(context, Activity_TimeTable.class);
            IntentCalling.intentPutExtra.putExtra("teacherWise", true);
            // Integer.valueOf throws NumberFormatException when the stored user ID is not a whole
            // number; on a menu tap, the caller's catch turns that into the server error toast.
            IntentCalling.intentPutExtra.putExtra("receiverID", Integer.valueOf(ConstantsResUserVar.USER_ID_APP_USER));
            context.startActivity(IntentCalling.intentPutExtra);

        } else {
            IntentCalling.getInstanceIntentCalling().callTimeTable(context);
        }
    }

    /**
     * Types 1 and 2 store the year and ac = attendance and then get callTryAttendanceTest2; other
     * types get callTeacherAttendance without touching preferences.
     */
    private void selectActivityTryAttendanceTest2(Context context) {
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1") || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")) {
            PreferenceUtils.setInt("current_year", Calendar.getInstance().get(Calendar.YEAR), context);
            PreferenceUtils.setString("ac", "attendance", context);
            IntentCalling.getInstanceIntentCalling().callTryAttendanceTest2(context);
        } else {
            IntentCalling.getInstanceIntentCalling().callTeacherAttendance(context);
        }
    }

    /**
     * Uses the same type split as assignments: 1 or 2 get callActivitySyllabus, and any other type
     * gets callTeacherSyllabus.
     */
    private void selectActivitySyllabus(Context context) {
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1") || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")) {
            IntentCalling.getInstanceIntentCalling().callActivitySyllabus(context);
        } else {
            IntentCalling.getInstanceIntentCalling().callTeacherSyllabus(context);
        }
    }
}
