/*
 * Shows a dialog that lists classes and reports the one the user picks. show builds a new dialog
 * around a RecyclerView whose adapter draws each class name. Tapping a row saves its class ID in
 * the shared classId field and sets isSelect so that only that row is flagged. OK passes the saved
 * ID to onSelect and closes the dialog, or shows a toast if no row was tapped. Cancel calls
 * onCancel and then closes the dialog.
 */
package com.dalvenix.strawberry.java_package.askForSearch.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.askForSearch.model.ClassList;

import java.util.ArrayList;

public class ClassDialog {
    private Activity mActivity;
    private OnDialogClick onClick;
    private Dialog dialog;
    /**
     * -1 means no class has been picked yet. It is never reset, so a later show call on the same
     * instance starts with the previous pick.
     */
    private int classId = -1;

    public ClassDialog(Activity mActivity, OnDialogClick onClick) {
        this.mActivity = mActivity;
        this.onClick = onClick;
    }

    public void show(ArrayList<ClassList.MyClassesBean> classList) {
        // The field is replaced on each call, so the button listeners always close the most
        // recently shown dialog.
        dialog = new Dialog(mActivity);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dilaog_class_list);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed.
                onClick.onCancel();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does nothing but show the toast until a row has been tapped.
                if (classId != -1){
                    onClick.onSelect(classId);
                    dialog.dismiss();
                }else {
                    Toast.makeText(mActivity,"You are not select any class",Toast.LENGTH_SHORT).show();
                }
            }
        });

        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        rvClass.setLayoutManager(new LinearLayoutManager(mActivity));
        rvClass.setAdapter(new ClassAdapter(classList));

        dialog.show();
    }


    /**
     * Changes the isSelect flags on the caller's own beans, so the caller's list keeps the
     * selection after the dialog closes.
     */
    public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {


        private ArrayList<ClassList.MyClassesBean> myClasses;

        public ClassAdapter(ArrayList<ClassList.MyClassesBean> myClasses) {
            this.myClasses = myClasses;
        }

        @NonNull
        @Override
        public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new ClassViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.row_class_name, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ClassViewHolder holder, int position) {
            // A row that arrives already flagged is drawn highlighted, but classId changes only
            // when a row is tapped.
            final ClassList.MyClassesBean myClassesBean = myClasses.get(holder.getAdapterPosition());
            holder.tvClassName.setText(myClassesBean.getClassName());
            holder.tvClassName.setTextColor(ContextCompat.getColor(mActivity, myClassesBean.isIsSelect() ? R.color.colorAccent : R.color.color_text_primary));
            holder.tvClassName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classId = myClassesBean.getClassID();
                    // Marks only the tapped row as selected. For example, tapping the third of
                    // four rows gives the flags false, false, true, false.
                    for (int i = 0; i < myClasses.size(); i++) {
                        myClasses.get(i).setIsSelect(i == holder.getAdapterPosition());
                    }
                    // Redraws every row so the previously highlighted row returns to the normal
                    // text colour.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty dialog instead of failing.
            return myClasses != null ? myClasses.size() : 0;
        }

        class ClassViewHolder extends RecyclerView.ViewHolder {
            private TextView tvClassName;

            ClassViewHolder(View itemView) {
                super(itemView);
                tvClassName = itemView.findViewById(R.id.tv_class_name);
            }
        }
    }

    public interface OnDialogClick{
        void onCancel();
        void onSelect(int id);
    }
}
