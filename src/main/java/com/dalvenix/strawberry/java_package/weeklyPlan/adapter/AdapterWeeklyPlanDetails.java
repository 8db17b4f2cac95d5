/*
 * Binds a list of day plans to RecyclerView cards, each card showing a home-work plan (work plan
 * index 0) and a class-work plan (index 1) with topic, method, description and attachment strips.
 * A mode string fixed at construction picks one of four layouts: VIEW shows statuses and per-plan
 * edit icons, APPROVAL adds approve and reject buttons that call the weekly-plan approval
 * endpoint, SUBMIT shows a whole-day edit icon, and STUDENT shows only approved plans.
 * onBindViewHolder first applies mode-wide visibility and attachment adapters, then
 * ViewHolder.bindData fills the text and applies per-status visibility on top. Approval replies
 * update the shared list in place and rebind the row, while edit taps are handed to the two
 * listener interfaces.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.DayPlansInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WorkPlansInfo;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.listener.WeeklyEditItemListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each item must hold at least two work plans, since binding reads indexes 0 and 1 without a size
 * check; fewer entries throw IndexOutOfBoundsException.
 */
public class AdapterWeeklyPlanDetails extends RecyclerView.Adapter<AdapterWeeklyPlanDetails.ViewHolder> {

    private Context mContext;
    private IItemListener<DayPlansInfo> mListener;
    private ArrayList<DayPlansInfo> mData;
    /**
     * Matched case-sensitively against VIEW, APPROVAL, SUBMIT and STUDENT in both onBindViewHolder
     * and bindData; any other value skips both switches, so visibility stays as inflated or as a
     * recycled row last set it.
     */
    private String mode;
    /**
     * Base path handed to every attachment adapter; the constructor does not set it, so it stays
     * null until setmData is called.
     */
    private String awsPath;
    private WeeklyEditItemListener<DayPlansInfo> editItemListener;

    /**
     * The list is kept by reference, and updateData and the approval callbacks write into it.
     */
    public AdapterWeeklyPlanDetails(Context context,
                                    ArrayList<DayPlansInfo> data,
                                    String mode,
                                    IItemListener<DayPlansInfo> listener,
                                    WeeklyEditItemListener<DayPlansInfo> editItemListener) {
        this.mContext = context;
        this.mData = data;
        this.mode = mode;
        this.mListener = listener;
        this.editItemListener = editItemListener;
    }

    /**
     * Replaces the whole list and the attachment base path, then redraws every row; a null list is
     * allowed and gives a count of zero.
     */
    public void setmData(ArrayList<DayPlansInfo> data, String awsPath) {
        this.mData = data;
        this.awsPath = awsPath;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_weakly_plan_details, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Writes the same day label that tvDay shows into the model, so the item passed to
        // listeners carries its day name; position 0 becomes the label followed by 1.
        mData.get(holder.getAdapterPosition()).setDayName(mContext.getString(R.string.lbl_day) + (holder.getAdapterPosition() + 1));
        // Mode-wide setup runs before bindData, which then overrides some of these visibilities
        // per plan status, so this order must be kept.
        switch (mode) {
            case "VIEW":
                holder.llApproveReject.setVisibility(View.GONE);
                holder.ivEdit.setVisibility(View.GONE);
                holder.tvStatusClass.setVisibility(View.VISIBLE);
                holder.tvStatusHome.setVisibility(View.VISIBLE);
                // Class-work attachments come from work plan 1 and home-work attachments from work
                // plan 0, matching the rows bindData fills; a fresh attachment adapter is built on
                // every bind.
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachment = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(1).getAttachments(), awsPath);
                holder.rvClassFile.setAdapter(adapterWeeklyFileAttachment);
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachment1 = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(0).getAttachments(), awsPath);
                holder.rvHomeFile.setAdapter(adapterWeeklyFileAttachment1);
                break;
            case "APPROVAL":
                holder.llApproveReject.setVisibility(View.VISIBLE);
                holder.ivEdit.setVisibility(View.GONE);

                holder.ivEditClassWork.setVisibility(View.GONE);
                holder.tvStatusClass.setVisibility(View.VISIBLE);

                holder.ivEditHomeWork.setVisibility(View.GONE);
                holder.tvStatusHome.setVisibility(View.VISIBLE);
                // APPROVAL and SUBMIT pass false as the extra flag that the attachment adapter's
                // four-argument constructor takes, while VIEW and STUDENT use the three-argument
                // form.
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachmentA = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(1).getAttachments(), false, awsPath);
                holder.rvClassFile.setAdapter(adapterWeeklyFileAttachmentA);
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachment1A = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(0).getAttachments(), false, awsPath);
                holder.rvHomeFile.setAdapter(adapterWeeklyFileAttachment1A);
                break;
            case "SUBMIT":
                holder.llApproveReject.setVisibility(View.GONE);
                // Only SUBMIT shows the whole-day edit icon; the per-plan edit icons and status
                // labels stay hidden, and bindData does not touch them in this mode.
                holder.ivEdit.setVisibility(View.VISIBLE);

                holder.ivEditClassWork.setVisibility(View.GONE);
                holder.tvStatusClass.setVisibility(View.GONE);

                holder.ivEditHomeWork.setVisibility(View.GONE);
                holder.tvStatusHome.setVisibility(View.GONE);
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachmentS = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(1).getAttachments(), false, awsPath);
                holder.rvClassFile.setAdapter(adapterWeeklyFileAttachmentS);
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachment1S = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(0).getAttachments(), false, awsPath);
                holder.rvHomeFile.setAdapter(adapterWeeklyFileAttachment1S);
                break;
            case "STUDENT":
                holder.llApproveReject.setVisibility(View.GONE);
                // Row and card visibility for students is decided later in bindData from the plan
                // statuses.
                holder.ivEdit.setVisibility(View.GONE);

                holder.ivEditClassWork.setVisibility(View.GONE);
                holder.tvStatusClass.setVisibility(View.GONE);

                holder.ivEditHomeWork.setVisibility(View.GONE);
                holder.tvStatusHome.setVisibility(View.GONE);
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachmentSS = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(1).getAttachments(), awsPath);
                holder.rvClassFile.setAdapter(adapterWeeklyFileAttachmentSS);
                AdapterWeeklyFileAttachment adapterWeeklyFileAttachment1SS = new AdapterWeeklyFileAttachment(mContext, mData.get(holder.getAdapterPosition()).getWorkPlans().get(0).getAttachments(), awsPath);
                holder.rvHomeFile.setAdapter(adapterWeeklyFileAttachment1SS);
                break;
        }
        // bindData receives the adapter position, which its approval callbacks capture so they can
        // update mData after the network reply.
        holder.bindData(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition());

        // Listeners are set on every bind and read getAdapterPosition at click time, so a tap
        // reports the row's current index.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
        // Per-plan edits go to editItemListener with a tag naming the plan: home_work for index 0,
        // class_work for index 1.
        holder.ivEditHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editItemListener.onEditItem(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition(), "home_work");
            }
        });
        holder.ivEditClassWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editItemListener.onEditItem(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition(), "class_work");
            }
        });
    }

    /**
     * Swaps one day at position and rebinds only that row; position must lie within the current
     * list, or set throws.
     */
    public void updateData(int position, DayPlansInfo dayPlansInfo) {
        mData.set(position, dayPlansInfo);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setmData supplies
        // data.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Caches the card's views once per inflated row; its helper methods use the outer adapter's
     * context, mode and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivEdit, ivEditClassWork, ivEditHomeWork;
        private TextView tvStatusClass, tvStatusHome;
        private LinearLayout llMain, llApproveReject;
        View incApproveRejectHomework, incApproveRejectClasswork;
        RelativeLayout rlHomeWork, rlClassWork;
        private TextView tvDay, tvDate;
        private View rowHome;
        private TextView tvHomeNoData;
        private TextView tvHomeTitle, tvHomeMethod, tvHomeDescription;
        private RecyclerView rvHomeFile;
        private View rowClass;
        private TextView tvClassNoData;
        private TextView tvClassTitle, tvClassMethod, tvClassDescription;
        private RecyclerView rvClassFile;

        public ViewHolder(View itemView) {
            super(itemView);
            ivEdit = itemView.findViewById(R.id.iv_edit);
            ivEditClassWork = itemView.findViewById(R.id.iv_edit_class_work);
            tvStatusClass = itemView.findViewById(R.id.tv_status_class);
            ivEditHomeWork = itemView.findViewById(R.id.iv_edit_home_work);
            tvStatusHome = itemView.findViewById(R.id.tv_status_home);
            llMain = itemView.findViewById(R.id.ll_main);
            llApproveReject = itemView.findViewById(R.id.ll_approve_reject);
            incApproveRejectHomework = itemView.findViewById(R.id.inc_approve_reject_homework);
            incApproveRejectClasswork = itemView.findViewById(R.id.inc_approve_reject_classwork);
            rlHomeWork = itemView.findViewById(R.id.rl_home_work);
            rlClassWork = itemView.findViewById(R.id.rl_class_work);

            tvDay = itemView.findViewById(R.id.tv_day);
            tvDate = itemView.findViewById(R.id.tv_date);

            // row_home and row_class contain views with the same ids, so each inner view is looked
            // up from its own row root; searching itemView would return the first match for both.
            rowHome = itemView.findViewById(R.id.row_home);
            tvHomeNoData = rowHome.findViewById(R.id.tv_no_data);
            tvHomeTitle = rowHome.findViewById(R.id.tv_title);
            tvHomeMethod = rowHome.findViewById(R.id.tv_method);
            tvHomeDescription = rowHome.findViewById(R.id.tv_description);
            rvHomeFile = rowHome.findViewById(R.id.rv_attachment);
            // Attachment strips scroll sideways; the layout manager is set once here, while the
            // adapter is replaced on each bind.
            rvHomeFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            rowClass = itemView.findViewById(R.id.row_class);
            tvClassNoData = rowClass.findViewById(R.id.tv_no_data);
            tvClassTitle = rowClass.findViewById(R.id.tv_title);
            tvClassMethod = rowClass.findViewById(R.id.tv_method);
            tvClassDescription = rowClass.findViewById(R.id.tv_description);
            rvClassFile = rowClass.findViewById(R.id.rv_attachment);
            rvClassFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        public void bindData(final DayPlansInfo bean, final int position) {
            // Day numbers are one-based: position 2 shows the day label followed by 3.
            tvDay.setText(mContext.getString(R.string.lbl_day) + (position + 1));
            // A date containing T is treated as a timestamp and reformatted by
            // Constant.date_converter2, with the weekday from Generic.getWeekDay appended in
            // parentheses; any other string is shown as is. planDate must be non-null here.
            if (bean.getPlanDate().contains("T")) {
                String convertedDate = Constant.date_converter2(bean.getPlanDate());
                tvDate.setText(convertedDate + " (" + Generic.getWeekDay(bean.getPlanDate()) + ")");
            } else {
                tvDate.setText(bean.getPlanDate());
            }
            tvHomeTitle.setText(setTopic(bean.getWorkPlans().get(0).getTopic()));
            // Method codes become words through getMethod before the label is added; an unknown
            // code gives an empty word, so only the label shows.
            tvHomeMethod.setText(setMethod(getMethod(bean.getWorkPlans().get(0).getMethod())));
            tvHomeDescription.setText(setDescription(bean.getWorkPlans().get(0).getDescription()));
            tvClassTitle.setText(setTopic(bean.getWorkPlans().get(1).getTopic()));
            tvClassMethod.setText(setMethod(getMethod(bean.getWorkPlans().get(1).getMethod())));
            tvClassDescription.setText(setDescription(bean.getWorkPlans().get(1).getDescription()));

            // A plan counts as empty when both topic and description are blank, and its method is
            // ignored. Empty plans show the no-data text and hide the details block.
            boolean isEmptyHome = isEmptyPlan(bean.getWorkPlans().get(0));
            boolean isEmptyClass = isEmptyPlan(bean.getWorkPlans().get(1));

            tvHomeNoData.setVisibility(isEmptyHome ? View.VISIBLE : View.GONE);
            tvClassNoData.setVisibility(isEmptyClass ? View.VISIBLE : View.GONE);
            rowHome.findViewById(R.id.ll_details).setVisibility(isEmptyHome ? View.GONE : View.VISIBLE);
            rowClass.findViewById(R.id.ll_details).setVisibility(isEmptyClass ? View.GONE : View.VISIBLE);

            switch (mode) {
                case "VIEW": {
                    incApproveRejectHomework.setVisibility(View.GONE);
                    incApproveRejectClasswork.setVisibility(View.GONE);
                    // In VIEW the per-plan edit icon hides once that plan is approved (status 1)
                    // and shows for pending or rejected plans.
                    ivEditHomeWork.setVisibility(bean.getWorkPlans().get(0).getStatus() == 1 ? View.GONE : View.VISIBLE);
                    ivEditClassWork.setVisibility(bean.getWorkPlans().get(1).getStatus() == 1 ? View.GONE : View.VISIBLE);

                    tvStatusHome.setText(getStatus(bean.getWorkPlans().get(0).getStatus()));
                    tvStatusClass.setText(getStatus(bean.getWorkPlans().get(1).getStatus()));

                    Drawable drawableG = ContextCompat.getDrawable(mContext, R.drawable.shape_rect_radious_green_strok);
                    Drawable drawableR = ContextCompat.getDrawable(mContext, R.drawable.shape_rect_radious_reject_strok);
                    Drawable drawableY = ContextCompat.getDrawable(mContext, R.drawable.shape_rect_radious_yellow_strok);

                    // Status outline colors: 0 uses yellow, 1 uses green, and any other value,
                    // including 2, uses the reject outline.
                    tvStatusHome.setBackground(bean.getWorkPlans().get(0).getStatus() == 0 ? drawableY : (bean.getWorkPlans().get(0).getStatus() == 1 ? drawableG : drawableR));
                    tvStatusClass.setBackground(bean.getWorkPlans().get(1).getStatus() == 0 ? drawableY : (bean.getWorkPlans().get(1).getStatus() == 1 ? drawableG : drawableR));

                    break;
                }
                case "STUDENT":
                    incApproveRejectHomework.setVisibility(View.GONE);
                    incApproveRejectClasswork.setVisibility(View.GONE);
                    // Students only see approved plans
                    rowClass.setVisibility(bean.getWorkPlans().get(1).getStatus() == 1 ? View.VISIBLE : View.GONE);
                    rowHome.setVisibility(bean.getWorkPlans().get(0).getStatus() == 1 ? View.VISIBLE : View.GONE);

                    // The header layouts follow the same status-1 rule as the rows above.
                    rlClassWork.setVisibility(bean.getWorkPlans().get(1).getStatus() == 1 ? View.VISIBLE : View.GONE);
                    rlHomeWork.setVisibility(bean.getWorkPlans().get(0).getStatus() == 1 ? View.VISIBLE : View.GONE);


                    // When neither plan has status 1 the whole card is hidden; with home at 1 and
                    // class at 0, only the home row shows.
                    if (bean.getWorkPlans().get(0).getStatus() != 1 && bean.getWorkPlans().get(1).getStatus() != 1) {
                        llMain.setVisibility(View.GONE);
                    } else {
                        llMain.setVisibility(View.VISIBLE);
                    }
                    break;
                case "APPROVAL": {
                    // The buttons first follow emptiness, then for non-empty plans are narrowed to
                    // status 0, so a filled plan already approved or rejected gets none. Example:
                    // a non-empty home plan with status 2 hides its buttons and shows Rejected.
                    incApproveRejectHomework.setVisibility(isEmptyHome ? View.GONE : View.VISIBLE);
                    incApproveRejectClasswork.setVisibility(isEmptyClass ? View.GONE : View.VISIBLE);
                    // Approve/reject buttons only for pending plans
                    if (!isEmptyHome) {
                        incApproveRejectHomework.setVisibility(bean.getWorkPlans().get(0).getStatus() == 0 ? View.VISIBLE : View.GONE);
                    }
                    if (!isEmptyClass) {
                        incApproveRejectClasswork.setVisibility(bean.getWorkPlans().get(1).getStatus() == 0 ? View.VISIBLE : View.GONE);
                    }
                    tvStatusHome.setText(getStatus(bean.getWorkPlans().get(0).getStatus()));
                    tvStatusClass.setText(getStatus(bean.getWorkPlans().get(1).getStatus()));
                    // While a plan is pending its status text is hidden, overriding the VISIBLE
                    // set in onBindViewHolder, and the buttons show in its place.
                    tvStatusClass.setVisibility(bean.getWorkPlans().get(1).getStatus() == 0 ? View.GONE : View.VISIBLE);
                    tvStatusHome.setVisibility(bean.getWorkPlans().get(0).getStatus() == 0 ? View.GONE : View.VISIBLE);

                    Drawable drawableG = ContextCompat.getDrawable(mContext, R.drawable.shape_rect_radious_green_strok);
                    Drawable drawableR = ContextCompat.getDrawable(mContext, R.drawable.shape_rect_radious_reject_strok);
                    Drawable drawableY = ContextCompat.getDrawable(mContext, R.drawable.shape_rect_radious_yellow_strok);

                    ((TextView) incApproveRejectHomework.findViewById(R.id.tv_approve)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hitApprovalApi(new InfoCallBack<WeeklyPlanListHomeResponse>() {
                                @Override
                                public void Success(WeeklyPlanListHomeResponse response) {
                                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    mData.get(position).getWorkPlans().get(0).setStatus(1);
                                    notifyItemChanged(position);
                                }

                                @Override
                                public void Failed(String message) {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            }, bean.getWorkPlans().get(0).getPlanID() + "", "1", ConstantsResUserVar.USER_ID_APP_USER);
                        }
                    });
                    ((TextView) incApproveRejectHomework.findViewById(R.id.tv_reject)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hitApprovalApi(new InfoCallBack<WeeklyPlanListHomeResponse>() {
                                @Override
                                public void Success(WeeklyPlanListHomeResponse response) {
                                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    // Reject writes status 2, which getStatus shows as Rejected
                                    // with the reject outline.
                                    mData.get(position).getWorkPlans().get(0).setStatus(2);
                                    notifyItemChanged(position);
                                }

                                @Override
                                public void Failed(String message) {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            }, bean.getWorkPlans().get(0).getPlanID() + "", "2", ConstantsResUserVar.USER_ID_APP_USER);
                        }
                    });
                    ((TextView) incApproveRejectClasswork.findViewById(R.id.tv_approve)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hitApprovalApi(new InfoCallBack<WeeklyPlanListHomeResponse>() {
                                @Override
                                public void Success(WeeklyPlanListHomeResponse response) {
                                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    mData.get(position).getWorkPlans().get(1).setStatus(1);
                                    notifyItemChanged(position);
                                }

                                @Override
                                public void Failed(String message) {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            }, bean.getWorkPlans().get(1).getPlanID() + "", "1", ConstantsResUserVar.USER_ID_APP_USER);
                        }
                    });

                    ((TextView) incApproveRejectClasswork.findViewById(R.id.tv_reject)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hitApprovalApi(new InfoCallBack<WeeklyPlanListHomeResponse>() {
                                @Override
                                public void Success(WeeklyPlanListHomeResponse response) {
                                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    mData.get(position).getWorkPlans().get(1).setStatus(2);
                                    notifyItemChanged(position);
                                }

                                @Override
                                public void Failed(String message) {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            }, bean.getWorkPlans().get(1).getPlanID() + "", "2", ConstantsResUserVar.USER_ID_APP_USER);
                        }
                    });

                    tvStatusHome.setBackground(bean.getWorkPlans().get(0).getStatus() == 0 ? drawableY : (bean.getWorkPlans().get(0).getStatus() == 1 ? drawableG : drawableR));
                    tvStatusClass.setBackground(bean.getWorkPlans().get(1).getStatus() == 0 ? drawableY : (bean.getWorkPlans().get(1).getStatus() == 1 ? drawableG : drawableR));
                    break;
                }
                // SUBMIT only hides the approval buttons here; everything else for this mode was
                // set in onBindViewHolder.
                case "SUBMIT":
                    incApproveRejectHomework.setVisibility(View.GONE);
                    incApproveRejectClasswork.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * TextUtils.isEmpty treats null and the empty string alike, so a plan with a null topic
         * and an empty description is empty.
         */
        boolean isEmptyPlan(WorkPlansInfo bean) {
            return TextUtils.isEmpty(bean.getTopic()) && TextUtils.isEmpty(bean.getDescription());
        }

        /**
         * Prefixes the topic with its label and styles only the label; a blank topic leaves just
         * the styled label. setDescription and setMethod follow the same pattern.
         */
        private SpannableString setTopic(String topic) {
            String text = mContext.getString(R.string.lbl_unit)
                    + (TextUtils.isEmpty(topic) ? "" : topic);
            return setBold(mContext.getString(R.string.lbl_unit), text);
        }

        private SpannableString setDescription(String description) {
            String text = mContext.getString(R.string.lbl_description)
                    + (TextUtils.isEmpty(description) ? "" : description);
            return setBold(mContext.getString(R.string.lbl_description), text);
        }

        private SpannableString setMethod(String method) {
            String text = mContext.getString(R.string.lbl_method)
                    + (TextUtils.isEmpty(method) ? "" : method);
            return setBold(mContext.getString(R.string.lbl_method), text);
        }

        /**
         * Colors and bolds the first val.length() characters of replaceVal, so val must be a
         * prefix of replaceVal and no longer than it; the three callers guarantee this by building
         * replaceVal from val. Example: a 6-character label plus the topic Fractions gives 15
         * characters, with characters 0 to 5 styled. If either string is empty the text is
         * returned unstyled.
         */
        public SpannableString setBold(String val, String replaceVal) {
            if (!TextUtils.isEmpty(val) && !TextUtils.isEmpty(replaceVal)) {
                StyleSpan BLUE_SEMI_BOLD_SPAN = new StyleSpan(Typeface.BOLD);
                SpannableString planType = new SpannableString(replaceVal);
                planType.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.module)), 0,
                        val.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                planType.setSpan(BLUE_SEMI_BOLD_SPAN, 0, val.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return planType;
            }
            return SpannableString.valueOf(replaceVal);
        }

        /**
         * mContext must be a BaseActivity, since the loading dialog is shown and hidden through a
         * cast. The dialog is hidden on both the response and failure paths before the callback
         * runs, and a network failure passes the throwable's message to Failed.
         */
        void hitApprovalApi(final InfoCallBack<WeeklyPlanListHomeResponse> infoCallBack, String planTypeId, String plantypeValue, String teacher_id) {
            ((BaseActivity) mContext).showLoadingDialog();
            ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
            apiInterface.weeklyPlanApproval(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, planTypeId, plantypeValue, teacher_id).enqueue(new Callback<WeeklyPlanListHomeResponse>() {
                @Override
                public void onResponse(Call<WeeklyPlanListHomeResponse> call, Response<WeeklyPlanListHomeResponse> response) {
                    ((BaseActivity) mContext).hideLoadingDialog();
                    // Success needs a body with error code 0; otherwise Failed gets the body's
                    // message, or Constant.server_error when there is no body, as with a Retrofit
                    // non-2xx reply.
                    if (response.body() != null && response.body().getErrorCode() == 0)
                        infoCallBack.Success(response.body());
                    else
                        infoCallBack.Failed(response.body() != null ? response.body().getMessage() : Constant.server_error);
                }

                @Override
                public void onFailure(Call<WeeklyPlanListHomeResponse> call, Throwable t) {
                    ((BaseActivity) mContext).hideLoadingDialog();
                    infoCallBack.Failed(t.getMessage());
                }
            });
        }

        /**
         * Maps method codes 1 to 3 to display words; any other code returns an empty string.
         */
        public String getMethod(int method) {
            switch (method) {
                case 1:
                    return "Oral";
                case 2:
                    return "Written";
                case 3:
                    return "Oral & Written";
            }
            return "";
        }

        /**
         * Status codes map as 0 Pending, 1 Approved and 2 Rejected; other values give an empty
         * label, while the background still uses the reject outline.
         */
        public String getStatus(int status) {
            switch (status) {
                case 0:
                    return "Pending";
                case 1:
                    return "Approved";
                case 2:
                    return "Rejected";
            }
            return "";
        }
    }
}
