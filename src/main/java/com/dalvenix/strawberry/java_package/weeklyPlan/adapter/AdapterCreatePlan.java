/*
 * Builds the editable weekly plan shown in a RecyclerView, with one row per day. The constructor
 * appends one DayPlansInfo to the caller's list for each supplied date, and each entry holds two
 * WorkPlansInfo records: home work at index 0 and class work at index 1. Each row's checkbox, text
 * and click listeners write edits straight back into that shared list. Skip and add-file taps go
 * out to the WeeklyItemListener, and the host answers through setFile and setSkipFalse and reads
 * the finished plan through getDayPlans. Each day's attachments are shown by nested
 * AdapterWeeklyFileAttachment instances that are rebuilt on every bind.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.DayPlansInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WorkPlansInfo;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.WeeklyItemListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterCreatePlan extends RecyclerView.Adapter<AdapterCreatePlan.ViewHolder> {

    private Context mContext;
    private WeeklyItemListener<DayPlansInfo> mListener;
    /**
     * Holds the same list reference the caller passed in, and the constructor appends to it, so
     * any entries already in it stay ahead of the generated days and shift their positions.
     */
    private ArrayList<DayPlansInfo> dayPlans;
    private SimpleDateFormat myFormat;
    private List<Date> dates;

    public AdapterCreatePlan(Context context, ArrayList<DayPlansInfo> dayPlans, WeeklyItemListener<DayPlansInfo> mListener, List<Date> dates) {
        this.mContext = context;
        this.dayPlans = dayPlans;
        this.mListener = mListener;
        this.dates = dates;
        // Produces year-month-day strings that are stored as planDate and later passed to
        // Constant.parseDate for the row's date label.
        myFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Builds one entry per date, in list order, so row position p always corresponds to
        // dates.get(p) when the list starts empty.
        int i=0;
        while (i < this.dates.size()){
            DayPlansInfo dayPlansInfo = new DayPlansInfo();
            dayPlansInfo.setPlanDate(myFormat.format(this.dates.get(i)));
            // The pre-increment happens after the date was read at the old index, so with three
            // dates the names run "Day 1" to "Day 3" and the loop stops when i reaches 3.
            dayPlansInfo.setDayName("Day "+ ++i);

            // index 0 holds the home work plan, index 1 the class work plan
            for (int j = 0; j < 2; j++) {
                WorkPlansInfo workPlansInfo = new WorkPlansInfo();
                // Work type 1 goes to index 0 and work type 2 to index 1; every listener and
                // bindData reach the two plans by these indices, so the order must not change.
                workPlansInfo.setWorkType(j==0?1:2);
                dayPlansInfo.getWorkPlans().add(workPlansInfo);
            }
            dayPlans.add(dayPlansInfo);
        }
    }

    @NonNull
    @Override
    public AdapterCreatePlan.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The ViewHolder constructor resolves the home and class sub-views once, so binding only
        // attaches listeners and fills values.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.temp_layout, viewGroup, false));
    }

    /**
     * Every bind attaches fresh listeners, and each one reads getAdapterPosition at the time of
     * the event, so a recycled holder always edits the row it currently shows.
     */
    @Override
    public void onBindViewHolder(@NonNull AdapterCreatePlan.ViewHolder viewHolder, int i) {
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_day)).setText("Day "+ (viewHolder.getAdapterPosition() + 1));
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_date)).setText(Constant.parseDate(dayPlans.get(viewHolder.getAdapterPosition()).getPlanDate()));
        viewHolder.tvHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expanded or collapsed state lives only on the view, not in dayPlans, so a
                // recycled holder keeps whatever state it last had. A visible section is hidden
                // and gets the down arrow, and a hidden section is shown and gets the up arrow.
                int visib = viewHolder.itemView.findViewById(R.id.ll_home_work).getVisibility();
                viewHolder.itemView.findViewById(R.id.ll_home_work).setVisibility(visib == View.VISIBLE ? View.GONE : View.VISIBLE);
                viewHolder.tvHomeWork.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_work, 0, visib == View.VISIBLE ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up, 0);
            }
        });

        viewHolder.tvClassWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int visib = viewHolder.itemView.findViewById(R.id.ll_class_work).getVisibility();
                viewHolder.itemView.findViewById(R.id.ll_class_work).setVisibility(visib == View.VISIBLE ? View.GONE : View.VISIBLE);
                viewHolder.tvClassWork.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_work, 0, visib == View.VISIBLE ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up, 0);
            }
        });

        viewHolder.itemView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the listener is told. The listener receives a 1-based day
                // number (position 0 gives 1), while setSkipFalse expects the 0-based position.
                dayPlans.get(viewHolder.getAdapterPosition()).setSkip(true);
                mListener.onSkip(viewHolder.getAdapterPosition()+1);
            }
        });

        // method: 0 none, 1 oral, 2 written, 3 both
        viewHolder.cbOralHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both boxes ticked gives 3, oral alone gives 1, written alone gives 2 and none
                // gives 0. For example, unticking oral while written stays ticked falls to the
                // else branch and stores 2. The written-box listener mirrors this for the same
                // plan.
                if (viewHolder.cbOralHome.isChecked() && viewHolder.cbWrittenHome.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setMethod(3);
                } else if (viewHolder.cbOralHome.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setMethod(1);
                } else {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setMethod(viewHolder.cbWrittenHome.isChecked() ? 2 : 0);
                }
            }
        });

        viewHolder.cbWrittenHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.cbOralHome.isChecked() && viewHolder.cbWrittenHome.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setMethod(3);
                } else if (viewHolder.cbWrittenHome.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setMethod(2);
                } else {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setMethod(viewHolder.cbOralHome.isChecked() ? 1 : 0);
                }
            }
        });

        // Same encoding as the home pair, but it writes to the class-work plan at index 1.
        viewHolder.cbOralWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.cbOralWork.isChecked() && viewHolder.cbWrittenWork.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setMethod(3);
                } else if (viewHolder.cbOralWork.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setMethod(1);
                } else {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setMethod(viewHolder.cbWrittenWork.isChecked() ? 2 : 0);
                }
            }
        });

        viewHolder.cbWrittenWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.cbOralWork.isChecked() && viewHolder.cbWrittenWork.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setMethod(3);
                } else if (viewHolder.cbWrittenWork.isChecked()) {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setMethod(2);
                } else {
                    dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setMethod(viewHolder.cbOralWork.isChecked() ? 1 : 0);
                }
            }
        });

        viewHolder.etHomeUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is copied on each keystroke, so the model always matches
                // the field. bindData's setText calls also trigger this and write the same value
                // back.
                dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setTopic(viewHolder.etHomeUnit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewHolder.etHomeDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).setDescription(viewHolder.etHomeDescription.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewHolder.etClassUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setTopic(viewHolder.etClassUnit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        viewHolder.etClassDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).setDescription(viewHolder.etClassDescription.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Passes the 0-based position and a type string. The host hands both back to setFile,
        // whose switch matches these exact strings.
        viewHolder.tvClassAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAddFile(viewHolder.getAdapterPosition(), "class_work");
            }
        });

        viewHolder.tvHomeAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAddFile(viewHolder.getAdapterPosition(), "home_work");
            }
        });

        // Wraps the class plan's live attachment list, so anything setFile adds to it appears
        // after the next refresh.
        AdapterWeeklyFileAttachment classAdapter = new AdapterWeeklyFileAttachment(mContext, dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).getAttachments(), new IItemListener<AttachmentsInfo>() {
            @Override
            public void onItemClick(AttachmentsInfo mData, int pos) {
                Log.e("", "onItemClick: ");
                // Removes the tapped attachment by its index in the nested list. The outer
                // notifyDataSetChanged then rebinds every day row, and that rebuilds the nested
                // adapters.
                dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(1).getAttachments().remove(pos);
                notifyDataSetChanged();

            }
        });
        viewHolder.rvClassFile.setAdapter(classAdapter);


        AdapterWeeklyFileAttachment homeAdapter = new AdapterWeeklyFileAttachment(mContext, dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).getAttachments(), new IItemListener<AttachmentsInfo>() {
            @Override
            public void onItemClick(AttachmentsInfo mData, int pos) {
                Log.e("", "onItemClick: ");
                dayPlans.get(viewHolder.getAdapterPosition()).getWorkPlans().get(0).getAttachments().remove(pos);
                notifyDataSetChanged();

            }
        });
        viewHolder.rvHomeFile.setAdapter(homeAdapter);

        // Runs after the watchers are attached, so its setText calls pass through them and write
        // unchanged values back to the model.
        viewHolder.bindData(dayPlans.get(viewHolder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, but the constructor has already dereferenced that list, so in
        // practice it is always non-null here.
        return dayPlans != null ? dayPlans.size() : 0;
    }

    /**
     * Clears the skip flag by 0-based position, so a value received from onSkip must be reduced by
     * one first.
     */
    public void setSkipFalse(int pos) {
        dayPlans.get(pos).setSkip(false);
    }

    public ArrayList<DayPlansInfo> getDayPlans() {
        return dayPlans;
    }

    /**
     * Declared as an inner class so it can use the adapter's mContext when creating the horizontal
     * layout managers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHomeWork, tvClassWork, tvHomeAddFile, tvClassAddFile;
        private CheckBox cbOralHome, cbWrittenHome, cbOralWork, cbWrittenWork;
        private EditText etHomeUnit, etHomeDescription, etClassUnit, etClassDescription;
        private RecyclerView rvHomeFile, rvClassFile;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvHomeWork = itemView.findViewById(R.id.tv_home_work);
            tvClassWork = itemView.findViewById(R.id.tv_class_work);
            // The home and class sections use the same child ids, so each lookup is scoped to its
            // own container to get distinct views.
            View viewHome = itemView.findViewById(R.id.ll_home_work);
            cbWrittenHome = viewHome.findViewById(R.id.cb_written);
            cbOralHome = viewHome.findViewById(R.id.cb_oral);
            etHomeUnit = viewHome.findViewById(R.id.et_unit_topic);
            etHomeDescription = viewHome.findViewById(R.id.et_description);
            tvHomeAddFile = viewHome.findViewById(R.id.tv_add_file);
            rvHomeFile = viewHome.findViewById(R.id.rv_file);
            rvHomeFile.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

            View viewWork = itemView.findViewById(R.id.ll_class_work);
            cbWrittenWork = viewWork.findViewById(R.id.cb_written);
            cbOralWork = viewWork.findViewById(R.id.cb_oral);
            etClassUnit = viewWork.findViewById(R.id.et_unit_topic);
            etClassDescription = viewWork.findViewById(R.id.et_description);
            tvClassAddFile = viewWork.findViewById(R.id.tv_add_file);
            rvClassFile = viewWork.findViewById(R.id.rv_file);
            rvClassFile.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        }

        /**
         * Converts the stored method back into checkbox states: 1 or 3 ticks oral, 2 or 3 ticks
         * written, and 0 leaves both unticked.
         */
        public void bindData(DayPlansInfo dayPlansInfo) {
            etHomeUnit.setText(dayPlansInfo.getWorkPlans().get(0).getTopic());
            etHomeDescription.setText(dayPlansInfo.getWorkPlans().get(0).getDescription());
            cbOralHome.setChecked(dayPlansInfo.getWorkPlans().get(0).getMethod()==1 || dayPlansInfo.getWorkPlans().get(0).getMethod()==3);
            cbWrittenHome.setChecked(dayPlansInfo.getWorkPlans().get(0).getMethod()==2 || dayPlansInfo.getWorkPlans().get(0).getMethod()==3);
            etClassUnit.setText(dayPlansInfo.getWorkPlans().get(1).getTopic());
            etClassDescription.setText(dayPlansInfo.getWorkPlans().get(1).getDescription());
            cbOralWork.setChecked(dayPlansInfo.getWorkPlans().get(1).getMethod()==1 || dayPlansInfo.getWorkPlans().get(1).getMethod()==3);
            cbWrittenWork.setChecked(dayPlansInfo.getWorkPlans().get(1).getMethod()==2 || dayPlansInfo.getWorkPlans().get(1).getMethod()==3);
        }
    }

    /**
     * Appends an attachment built from the picked Uri to the home or class plan of the given
     * 0-based day position, then redraws all rows.
     */
    public void setFile(int adapterPosition, String file_type, Uri uri) {

        // TextUtils.isEmpty treats a null path the same as an empty one, so both show the toast
        // and nothing is added.
        if (!TextUtils.isEmpty(uri.getPath())) {

            String path = uri.getPath();
            String uriName = "attachment";
            String uriExtension = ".pdf";
            // With a dot present, the name is taken after the last slash and the extension starts
            // at the last dot. For example, "/docs/report.final.pdf" gives the name
            // "report.final.pdf" and the extension ".pdf". Without a dot, the defaults
            // "attachment" and ".pdf" remain.
            if (path.contains(".")) {
                uriName = path.substring(path.lastIndexOf("/") + 1);
                uriExtension = path.substring(path.lastIndexOf("."));
            }

            AttachmentsInfo attachmentsInfo = new AttachmentsInfo();
            // Drops the leading dot, so ".pdf" is stored as "pdf". A path ending in a dot stores
            // an empty extension.
            attachmentsInfo.setFileExt(uriExtension.substring(1,uriExtension.length()));
            attachmentsInfo.setName(uriName);
            attachmentsInfo.setUri(uri);

            // Any type string other than the two cases adds nothing, but the list is still
            // redrawn.
            switch (file_type) {
                case "home_work":
                    dayPlans.get(adapterPosition).getWorkPlans().get(0).getAttachments().add(attachmentsInfo);
                    break;
                case "class_work":
                    dayPlans.get(adapterPosition).getWorkPlans().get(1).getAttachments().add(attachmentsInfo);
                    break;
            }
            notifyDataSetChanged();

        } else {
            Toast.makeText(mContext, "unable to add file", Toast.LENGTH_SHORT).show();
        }
    }
}
