/*
 * Shows the latest GPS position of the user's vehicle on a Google map, along with its speed,
 * number and update time. initView reads the vehicle number from the stored user JSON, binds the
 * views and requests the map asynchronously. onMapReady keeps the map, installs the info window
 * adapter and starts the first fetch, and the refresh button fetches again once the map exists.
 * hitBusLocationData sends the request through Retrofit, and its callback places a single marker
 * and fills the detail views according to the reply's error code.
 */
package com.dalvenix.strawberry.java_package.busLocation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusLocationActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs. Every call to hitBusLocationData happens after that, because the
     * response handler uses mMap without a null check.
     */
    private GoogleMap mMap;
    private CustomTextView ctvRefresh, ctvNoData;
    private ImageView ivTopRightDownload;
    /**
     * Read once in initView and appended to every location request.
     */
    private String vehicleNumber;
    private TextView tvSpeed, tvBusNumber, tvUpdatedOn;
    private RelativeLayout rlMap;
    private LinearLayout llBusDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_loaction;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);

        String userDetails = PreferenceUtils.getString("userDetails", this);
        // Expects the "userDetails" preference to hold JSON for BoardLogo that includes a user
        // detail object; the vehicle number is taken from that object.
        vehicleNumber = new Gson().fromJson(userDetails, BoardLogo.class).getUserDTL().getVehicleNumber();

        ctvRefresh = findViewById(R.id.ctvRefresh);
        ctvNoData = findViewById(R.id.ctvNoData);
        rlMap = findViewById(R.id.rlMap);
        llBusDetails = findViewById(R.id.llBusDetails);
        tvSpeed = findViewById(R.id.tvSpeed);
        tvBusNumber = findViewById(R.id.tvBusNumber);
        tvUpdatedOn = findViewById(R.id.tvUpdatedOn);

        MainMenu.getInstanceMainMenu().setMainMenuForAll(this,
                (RecyclerView) findViewById(R.id.menu_recyclerview), 27);

        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later. If the fragment is not found, no map arrives and the
        // refresh button never fetches.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void initListener() {
        ctvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh does nothing until the map is ready, because the response handler draws
                // on mMap.
                if (mMap != null)
                    hitBusLocationData();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Info window content shows the marker title.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(final Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(final Marker marker) {
                View view = null;
                // If inflation or binding throws, view may still be null, and a null return makes
                // the map fall back to its default contents.
                try {
                    view = getLayoutInflater().inflate(R.layout.map_custom_marker, null);

                    TextView tvAddress = view.findViewById(R.id.tvAddress);
                    tvAddress.setText(marker.getTitle());
                } catch (Exception e) {
                    System.out.print(e.getMessage());
                }
                return view;
            }
        });

        // The first fetch starts here rather than in initView, so that mMap is already set when
        // the reply arrives.
        hitBusLocationData();
    }

    @Override
    public String setToolbarName() {
        return getResources().getString(R.string.lbl_bus_location);
    }

    private void hitBusLocationData() {
        // The loading dialog shown here is hidden in both onResponse and onFailure, so every
        // outcome closes it.
        showLoadingDialog();
        // The request query carries the app user's school code, Constant.key and the vehicle
        // number, concatenated straight into the URL.
        String schoolCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER, method = Constant.key;
        String currentURL = "https://pro.school-tracker.example/api/GPS/Location?" +
                "SchCode=" + schoolCode + "&key=" + method + "&VehicleNumber=" + vehicleNumber;

        RetrofitAdapter.createService(ApiInterface.class)
                .getBusLocationData(currentURL)
                .enqueue(new Callback<BusLocationResponse>() {
                    @Override
                    public void onResponse(Call<BusLocationResponse> call, Response<BusLocationResponse> response) {
                        hideLoadingDialog();
                        // Retrofit leaves body null for a non-successful HTTP reply, so that case
                        // falls through to the server error toast.
                        if (response.body() != null) {
                            if (response.body().getErrorCode() == 0) {
                                // Clearing first means that each refresh leaves only one marker on
                                // the map.
                                mMap.clear();
                                LatLng pos = new LatLng(response.body().getData().getLatitude(),
                                        response.body().getData().getLongitude());
                                mMap.addMarker(new MarkerOptions().position(pos).title(response.body().getData().getLocation_description())
                                        .icon(bitmapDescriptorFromVector(BusLocationActivity.this, R.drawable.ic_bus_location_green)));
                                // Zoom level 18 frames the marker at street level.
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 18.00f));

                                // The speed is shown with a unit suffix, so a speed of 40 becomes
                                // "40 Km/Hour".
                                tvSpeed.setText(response.body().getData().getSpeed() + " Km/Hour");
                                tvBusNumber.setText(response.body().getData().getVehicle_no());
                                tvUpdatedOn.setText(response.body().getData().getDate_time());

                                llBusDetails.setVisibility(View.VISIBLE);
                                rlMap.setVisibility(View.VISIBLE);
                                ctvNoData.setVisibility(View.GONE);
                            } else if (response.body().getErrorCode() == 1) {
                                rlMap.setVisibility(View.GONE);
                                ctvNoData.setVisibility(View.VISIBLE);
                            } else
                                Toast.makeText(BusLocationActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();

                        } else
                            Toast.makeText(BusLocationActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<BusLocationResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(BusLocationActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the marker icon by drawing the fixed green bus drawable as a background and the given
     * drawable over it, both at their intrinsic size from the top-left corner. The bitmap takes
     * the background's size, and here the same drawable is passed, so it is drawn twice in the
     * same place.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        Drawable background = ContextCompat.getDrawable(context, R.drawable.ic_bus_location_green);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());

        // ARGB_8888 keeps the alpha channel, so the parts of the icon outside the shape stay
        // transparent on the map.
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        background.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
