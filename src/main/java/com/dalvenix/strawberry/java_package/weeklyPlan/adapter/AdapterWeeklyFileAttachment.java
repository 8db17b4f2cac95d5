/*
 * Shows a list of attachment rows, each labelled by its place in the list. The constructor picks
 * the mode. In edit mode each row's icon is a cross, and tapping it passes the item and its
 * position to the listener. In view mode the icon is a view symbol, and tapping the row opens the
 * attachment in NoticeViewActivity after a network check. The URL for that is built from awsPath,
 * or from a fixed base address when awsPath is empty. The list given to the constructor is kept by
 * reference, so setItemData and removeItemData change the caller's list as well.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.notice.NoticeViewActivity;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterWeeklyFileAttachment extends RecyclerView.Adapter<AdapterWeeklyFileAttachment.ViewHolder> {

    /**
     * Replaced by the constructor's argument. Any add or remove made here also changes the list
     * the caller holds.
     */
    private ArrayList<AttachmentsInfo> mData = new ArrayList<>();
    private Context mContext;
    private IItemListener<AttachmentsInfo> mListener;
    /**
     * Starts as true, and only the first constructor leaves it that way. It decides both the icon
     * drawable and whether tapping a row opens the file.
     */
    private boolean isEdit = true;
    /**
     * Prefix put in front of each attachment's file URL. When it is null or empty, a fixed base
     * address is used instead.
     */
    private String awsPath;

    /**
     * Edit mode. This is the only constructor that sets mListener, so only here do icon taps reach
     * a listener.
     */
    public AdapterWeeklyFileAttachment(Context mContext, ArrayList<AttachmentsInfo> mData, IItemListener<AttachmentsInfo> mListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.mListener = mListener;
    }

    /**
     * View mode with no listener. The icon click handler checks mListener for null, so icon taps
     * do nothing.
     */
    public AdapterWeeklyFileAttachment(Context mContext, ArrayList<AttachmentsInfo> mData,String awsPath) {
        this.mContext = mContext;
        this.mData = mData;
        this.awsPath = awsPath;
        this.isEdit = false;
    }

    /**
     * The caller chooses the mode, but mListener stays null, so icon taps are ignored in either
     * mode.
     */
    public AdapterWeeklyFileAttachment(Context mContext, ArrayList<AttachmentsInfo> mData,boolean isEdit,String awsPath) {
        this.mContext = mContext;
        this.mData = mData;
        this.isEdit = isEdit;
        this.awsPath = awsPath;
    }

    /**
     * Creates the list if it is null, appends the new item at the end, and redraws every row.
     */
    public void setItemData(AttachmentsInfo bean) {
        if (mData == null)
            mData = new ArrayList<>();
        mData.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null. Otherwise index must lie in 0..size-1, or
     * ArrayList.remove throws.
     */
    public void removeItemData(int index) {
        if (mData == null)
            return;
        mData.remove(index);
        notifyDataSetChanged();
    }

    public ArrayList<AttachmentsInfo> getmData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_weekly_attachment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The label comes from the position, not from the item, so removing row 1 renames every
        // row after it. Position 0 shows "Attachment 1".
        holder.tvName.setText("Attachment "+ (holder.getAdapterPosition() + 1));
        if (!isEdit) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a BaseActivity, because the network check goes through
                    // that cast.
                    if(((BaseActivity) mContext).isNetworkAvailable()){
                        String url;
                        // For example, with an awsPath "P/" and a file URL "docs/a.pdf", the URL
                        // is "P/docs/a.pdf". With an empty awsPath, the fixed base comes first
                        // instead.
                        if(TextUtils.isEmpty(awsPath)){
                            url = "https://pro.school.example/"+mData.get(holder.getAdapterPosition()).getFileUrl();
                        } else {
                            url = awsPath+mData.get(holder.getAdapterPosition()).getFileUrl();
                        }
                        Intent intent = new Intent(mContext, NoticeViewActivity.class);
                        intent.putExtra("download_url", url);
                        // The same URL goes in as both the download URL and the destination path.
                        intent.putExtra("destination_path", url);

                        // The module tag and the URL are also stored in preferences, before the
                        // activity starts.
                        PreferenceUtils.setString("module_webview","WeeklyPlan",mContext);
                        PreferenceUtils.setString("webview_url",url,mContext);
                        PreferenceUtils.setString("destination_path",url,mContext);

                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext,Constant.INTERNET_CONNECTION,Toast.LENGTH_SHORT).show();
                    }

                }
            });
            holder.ivClose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_view_attachment));
        } else {
            holder.ivClose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_cross));
        }

        // Guards the mData.get below, which would throw on an empty or null list.
        if (mData == null || mData.size() == 0)
            return;
        // The item is captured when the row is bound. The position is read again at click time, so
        // the listener gets the row's current index.
        final AttachmentsInfo bean = mData.get(holder.getAdapterPosition());
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }
}
