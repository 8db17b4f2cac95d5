/*
 * Shows a list of ModelDTL attendance records as RecyclerView rows inflated from
 * item_executive_attendence. Each row shows the name, the code in brackets, the designation, a P/A
 * badge, a late-by value, up to four punch times from the record's MarkOn list, and a profile
 * photo loaded with Picasso. The list comes from the three-argument constructor or from setData,
 * and getItemCount treats a null list as empty. When mType is 3 the row uses arrow labels and
 * appends the photo value to a fixed image host; any other type loads the photo value as a
 * complete URL.
 */
package com.dalvenix.strawberry.java_package.executiveAttendance.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelDTL;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelMarkOn;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterExecutiveAttendance extends RecyclerView.Adapter<AdapterExecutiveAttendance.ViewHolder>{

	/**
	 * Holds the caller's list by reference, so the caller's later changes to it appear only after
	 * the adapter is notified.
	 */
	private ArrayList<ModelDTL> modelDTLArrayList;
	private Context mContext;
	/**
	 * Only the value 3 is tested, in onBindViewHolder; any other value takes the default photo
	 * branch.
	 */
	private int mType;

	/**
	 * Leaves the list, context and type unset: getItemCount returns 0 until setData is called, and
	 * mType stays 0, so the non-3 branch is used.
	 */
	public AdapterExecutiveAttendance() {}

	/**
	 * Swaps in the new list and rebinds every visible row; passing null empties the list.
	 */
	public void setData(ArrayList<ModelDTL> modelDTLArrayList) {
		this.modelDTLArrayList = modelDTLArrayList;
		notifyDataSetChanged();
	}

	/**
	 * Unlike setData this does not notify, so it is meant for building the adapter before it is
	 * attached.
	 */
	public AdapterExecutiveAttendance(Context mContext,ArrayList<ModelDTL> modelDTLArrayList,int type) {
		this.mContext = mContext;
		mType = type;
		this.modelDTLArrayList = modelDTLArrayList;
	}

	@NonNull
	@Override
	public AdapterExecutiveAttendance.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_executive_attendence, parent, false);
		return new ViewHolder(layoutView);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// position is always below getItemCount, so a null list is never read here.
		ModelDTL modelDTL = modelDTLArrayList.get(position);
		holder.tv_name.setText(modelDTL.getName());
		// Holders are reused, so the empty case must clear the text; otherwise a code from an
		// earlier row would remain. For example, "E12" is shown as "(E12)".
		if (!TextUtils.isEmpty(modelDTL.getEmpCode()))
			holder.tv_code.setText("("+modelDTL.getEmpCode()+")");
		else
			holder.tv_code.setText("");
		holder.tv_dese.setText(modelDTL.getDesignation());
		// Present rows show a green "P" badge and the in/out block. The late-by row is hidden only
		// when the value equals "00.00" (case ignored), so a null LateBy still shows that row,
		// with "N/A" from the step below.
		if(modelDTL.getIsPrasent()) {
			holder.tv_active_user_tick.setText("P");
			holder.tv_active_user_tick.setBackgroundResource(R.drawable.circle_green_solid);
			holder.ll_in_out.setVisibility(View.VISIBLE);
			if(!"00.00".equalsIgnoreCase(modelDTL.getLateBy())){
				holder.llLateBy.setVisibility(View.VISIBLE);
			}else{
				holder.llLateBy.setVisibility(View.GONE);
			}
			holder.view_one.setVisibility(View.VISIBLE);
		}else{
			// Absent rows show a red "A" badge and hide the in/out block, the late-by row and
			// view_one together.
			holder.tv_active_user_tick.setText("A");
			holder.tv_active_user_tick.setBackgroundResource(R.drawable.circle_red_solid);
			holder.ll_in_out.setVisibility(View.GONE);
			holder.llLateBy.setVisibility(View.GONE);
			holder.view_one.setVisibility(View.GONE);
		}

		// A null value is shown as "N/A"; any other string, including "00.00", is shown as it is.
		holder.tv_late_by_value.setText(modelDTL.getLateBy()==null?"N/A":modelDTL.getLateBy());

		// Resets the second pair and the first times before the loop, because a reused holder
		// could still show punches from an earlier row.
		holder.ll_second_in.setVisibility(View.GONE);
		holder.ll_second_out.setVisibility(View.GONE);
		holder.tv_first_in.setText("");
		holder.tv_first_out.setText("");
		if(modelDTL.getMarkOn()!=null && modelDTL.getMarkOn().size()>0){
			// Entry 0 goes to first in, 1 to first out, 2 to second in and 3 to second out;
			// entries past 3 are ignored. For example, three entries fill both first times and
			// show only the second-in row.
			for(int i=0; i<modelDTL.getMarkOn().size();i++)
			{ if(i==0)
				holder.tv_first_in.setText(modelDTL.getMarkOn().get(i).getMarkOn());
				else if(i==1)
					holder.tv_first_out.setText(modelDTL.getMarkOn().get(i).getMarkOn());
				else if(i==2)
				{
					holder.ll_second_in.setVisibility(View.VISIBLE);
					holder.tv_second_in.setText(modelDTL.getMarkOn().get(i).getMarkOn());
				}
				else if(i==3)
				{
					holder.ll_second_out.setVisibility(View.VISIBLE);
					holder.tv_second_out.setText(modelDTL.getMarkOn().get(i).getMarkOn());
				}
			}
		}


		// Type 3 sets arrow labels on the time captions. The same no-profile drawable serves as
		// the placeholder and as the error image.
		if(mType == 3){
			holder.lblFirstIn.setText("\u2193 In");
			holder.lblFirstOut.setText("\u2191 Out");
			Picasso.get().load("https://images.example"+modelDTL.getPhoto())
					.placeholder(Generic.getIcNoProfileBig(mContext))
					.error(Generic.getIcNoProfileBig(mContext))
					.into(holder.civ_profile);
		}else {
			// An empty photo value becomes null because Picasso rejects an empty path but accepts
			// null and just shows the placeholder.
			Picasso.get().load(TextUtils.isEmpty(modelDTL.getPhoto()) ? null : modelDTL.getPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).
					error(Generic.getIcNoProfileBig(mContext)).into(holder.civ_profile);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return modelDTLArrayList != null ? modelDTLArrayList.size() : 0;
	}

	/**
	 * Looks up each child view once per inflated row, so binding does not search the view tree
	 * again.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder
	{
		public CircleImageView civ_profile;
		TextView tv_code,tv_name,tv_dese,tv_active_user_tick,iv_sg_no_record,tv_late_by_value;
		TextView tv_first_in,tv_first_out,tv_second_in,tv_second_out,lblFirstIn,lblFirstOut;
		LinearLayout ll_in_out,ll_second_in,ll_second_out,llLateBy;
		ImageView iv_i;
		View view_one;
		/**
		 * Every id looked up here must exist in item_executive_attendence; a missing id leaves its
		 * field null, and binding that view then throws.
		 */
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			civ_profile = itemView.findViewById(R.id.civ_profile);
			tv_code =  itemView.findViewById(R.id.tv_code);
			tv_name = itemView.findViewById(R.id.tv_name);
			tv_dese =  itemView.findViewById(R.id.tv_dese);
			tv_active_user_tick = itemView.findViewById(R.id.tv_active_user_tick);
			ll_in_out = itemView.findViewById(R.id.ll_in_out);
			ll_second_in = itemView.findViewById(R.id.ll_second_in);
			ll_second_out = itemView.findViewById(R.id.ll_second_out);
			iv_sg_no_record = itemView.findViewById(R.id.iv_sg_no_record);
			tv_late_by_value = itemView.findViewById(R.id.tv_late_by_value);
			tv_first_in = itemView.findViewById(R.id.tv_first_in);
			tv_first_out = itemView.findViewById(R.id.tv_first_out);
			tv_second_in = itemView.findViewById(R.id.tv_second_in);
			tv_second_out = itemView.findViewById(R.id.tv_second_out);
			lblFirstIn = itemView.findViewById(R.id.lblFirstIn);
			lblFirstOut = itemView.findViewById(R.id.lblFirstOut);
			llLateBy = itemView.findViewById(R.id.llLateBy);
			view_one = itemView.findViewById(R.id.view_one);
		}
	}

}
