/*
 * Shows each AppSettingModel as a labelled Switch and, on a tap, asks the server's SetSetting
 * endpoint to store the opposite of the row's active flag. The constructor parses the stored
 * "userDetails" JSON into a BoardLogo once, and every request takes the role name from it. A tap
 * disables the switch and calls hitSetAppSetting; only a reply with ErrorCode 0 writes the new
 * flag into the list and rebinds the row, while any other reply or a network failure re-enables
 * the switch and restores it to the model's flag. The list is the same ArrayList the activity
 * fills, so the activity's notifyDataSetChanged refreshes these rows.
 */
package com.dalvenix.strawberry.java_package.app_setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterAppSetting extends RecyclerView.Adapter<AdapterAppSetting.ViewHolder> {

    private Context context;
    private ArrayList<AppSettingModel> settingModelArrayList;
    private BoardLogo activeUserDetails;

    public AdapterAppSetting(Context context, ArrayList<AppSettingModel> settingModelArrayList) {
        this.context = context;
        this.settingModelArrayList = settingModelArrayList;

        String userDetails = PreferenceUtils.getString("userDetails", context);
        Gson gson = new Gson();

        // Kept for the adapter's lifetime; each SetSetting request reads the role name through it.
        activeUserDetails = gson.fromJson(userDetails, BoardLogo.class);

    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_activity_settings, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

         final AppSettingModel settingModel = settingModelArrayList.get(position);
        holder.swModule.setText(settingModel.getModule());
        // A click listener is used rather than a checked-change listener, so this setChecked and
        // the resets in the callbacks send no request; only a user tap does.
        holder.swModule.setChecked(settingModel.getIsActive());

        holder.swModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks further taps on this row until one of the callbacks re-enables it, so a
                // single request per row is in flight.
                holder.swModule.setClickable(false);
                // The flipped model flag; hitSetAppSetting derives the same value from the
                // isActive passed below, e.g. a model at true sends false and stores false on
                // success.
                final boolean requested = !settingModel.getIsActive();
                hitSetAppSetting(new InfoCallBack<AppSettingResponse>() {
                    @Override
                    public void Success(AppSettingResponse data) {
                        holder.swModule.setClickable(true);
                        if (data != null && data.getErrorCode() == 0) {
                            // A position of -1 means the holder no longer maps to a row when the
                            // reply arrives; then the list is left as it was.
                            if (holder.getAdapterPosition() != -1) {
                                // Writes through the holder's current position rather than the
                                // captured settingModel, and notifyItemChanged rebinds the row so
                                // the switch shows the stored flag.
                                settingModelArrayList.get(holder.getAdapterPosition()).setIsActive(requested);
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                        } else {
                            // Refused: the switch, which the tap flipped, shows the model again.
                            holder.swModule.setChecked(settingModel.getIsActive());
                        }
                    }

                    @Override
                    public void Failed(String message) {
                        holder.swModule.setClickable(true);
                        holder.swModule.setChecked(settingModel.getIsActive());
                    }
                }, settingModelArrayList.get(holder.getAdapterPosition()).getMdlID(), settingModel.getIsActive());
            }
        });
    }

    @Override
    public int getItemCount() {
        return settingModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Switch swModule;

        public ViewHolder(View itemView) {
            super(itemView);
            swModule = itemView.findViewById(R.id.sw_module);
        }
    }

    // Requested state of the last toggled module, as sent to the server
    private boolean value;

    private void hitSetAppSetting(final InfoCallBack<AppSettingResponse> infoCallBack, int mdlId, boolean isActive) {
        // For isActive true this stores false, and that is the isActive value put into the query
        // string.
        value = !isActive;

        // The complete request URL is built here and sent as is, with DeviceType fixed at 1 and
        // the device's Firebase token as DeviceID.
        String str = "https://school-portal.example/api/PushNotification/SetSetting?key=" + Constant.key +
                "&SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&MDLID=" + mdlId +
                "&&isActive=" + value +
                "&RoleName=" + activeUserDetails.getUserDTL().getRoleName() +
                "&DeviceType=1" +
                "&DeviceID=" + FirebaseInstanceId.getInstance().getToken();

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getAppSetting(str).enqueue(new Callback<AppSettingResponse>() {
            @Override
            public void onResponse(Call<AppSettingResponse> call, Response<AppSettingResponse> response) {
                // Retrofit gives a null body for a non-2xx reply; Success treats null like a
                // non-zero ErrorCode and restores the switch.
                infoCallBack.Success(response.body());
            }

            @Override
            public void onFailure(Call<AppSettingResponse> call, Throwable t) {
                // Covers network errors and replies that cannot be converted; the message is
                // passed on, but the adapter's Failed only resets the switch.
                infoCallBack.Failed(t.getMessage());
            }
        });

    }
}
