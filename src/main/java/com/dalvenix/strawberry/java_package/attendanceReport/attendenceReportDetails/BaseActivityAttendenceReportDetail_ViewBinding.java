/*
 * Connects the base attendance screen's view fields to views found under a root view, and later
 * releases them. The one-argument constructor searches the activity's whole window decor view,
 * while the two-argument one searches a given root. Every lookup is required:
 * findRequiredViewAsType fails if an id is absent or the view has another type, and the quoted
 * field name identifies which one. unbind nulls every bound field and may run only once per
 * binding.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.attendenceReportDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityAttendenceReportDetail_ViewBinding implements Unbinder {
  /**
   * This stays set while the views are bound. Becoming null in unbind is what marks the bindings
   * as cleared.
   */
  private BaseActivityAttendenceReportDetail target;

  @UiThread
  public BaseActivityAttendenceReportDetail_ViewBinding(BaseActivityAttendenceReportDetail target) {
    // The decor view contains the content view, so this must be constructed after the activity's
    // layout has been set. Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityAttendenceReportDetail_ViewBinding(BaseActivityAttendenceReportDetail target,
      View source) {
    this.target = target;

    // Each field is assigned the view whose id matches its name, with one exception: the field
    // tv_st_user_name is filled from R.id.tv_user_name.
    target.total_leave_day = Utils.findRequiredViewAsType(source, R.id.total_leave_day, "field 'total_leave_day'", TextView.class);
    target.total_absent_day = Utils.findRequiredViewAsType(source, R.id.total_absent_day, "field 'total_absent_day'", TextView.class);
    target.total_present_day = Utils.findRequiredViewAsType(source, R.id.total_present_day, "field 'total_present_day'", TextView.class);
    target.total_school_day = Utils.findRequiredViewAsType(source, R.id.total_school_day, "field 'total_school_day'", TextView.class);
    target.schoolday = Utils.findRequiredViewAsType(source, R.id.schoolday, "field 'schoolday'", TextView.class);
    target.present_day = Utils.findRequiredViewAsType(source, R.id.present_day, "field 'present_day'", TextView.class);
    target.absent_day = Utils.findRequiredViewAsType(source, R.id.absent_day, "field 'absent_day'", TextView.class);
    target.leave_day = Utils.findRequiredViewAsType(source, R.id.leave_day, "field 'leave_day'", TextView.class);
    target.text_absent = Utils.findRequiredViewAsType(source, R.id.text_absent, "field 'text_absent'", TextView.class);
    target.text_absent_1 = Utils.findRequiredViewAsType(source, R.id.text_absent_1, "field 'text_absent_1'", TextView.class);
    target.text_absent2 = Utils.findRequiredViewAsType(source, R.id.text_absent2, "field 'text_absent2'", TextView.class);
    target.per_present = Utils.findRequiredViewAsType(source, R.id.per_present, "field 'per_present'", TextView.class);
    target.per_absent = Utils.findRequiredViewAsType(source, R.id.per_absent, "field 'per_absent'", TextView.class);
    target.per_leave = Utils.findRequiredViewAsType(source, R.id.per_leave, "field 'per_leave'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.rv_attendance_list = Utils.findRequiredViewAsType(source, R.id.rv_attendance_list, "field 'rv_attendance_list'", RecyclerView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    // Both profile images must be CircleImageView instances in the layout, or the typed lookup
    // fails.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.iv_profile_picture = Utils.findRequiredViewAsType(source, R.id.iv_profile_picture, "field 'iv_profile_picture'", CircleImageView.class);
    target.tv_time_ago = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'tv_time_ago'", TextView.class);
    // Here the id and the field name differ. Renaming either one must keep this pairing, or the
    // field stays unbound.
    target.tv_st_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_st_user_name'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.from_till_today_text = Utils.findRequiredViewAsType(source, R.id.from_till_today_text, "field 'from_till_today_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared first, so a second call finds null and throws
    // instead of clearing again.
    BaseActivityAttendenceReportDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any code that reads these
    // fields after unbind gets null.
    target.total_leave_day = null;
    target.total_absent_day = null;
    target.total_present_day = null;
    target.total_school_day = null;
    target.schoolday = null;
    target.present_day = null;
    target.absent_day = null;
    target.leave_day = null;
    target.text_absent = null;
    target.text_absent_1 = null;
    target.text_absent2 = null;
    target.per_present = null;
    target.per_absent = null;
    target.per_leave = null;
    target.ll_status = null;
    target.rv_attendance_list = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.name_user = null;
    target.profile_image = null;
    target.iv_profile_picture = null;
    target.tv_time_ago = null;
    target.tv_st_user_name = null;
    target.iv_back = null;
    target.from_till_today_text = null;
  }
}
