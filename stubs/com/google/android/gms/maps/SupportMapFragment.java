// Stand-in for Google Maps (com.google.android.gms.maps), which is not served in this build:
// a support Fragment whose view is a plain panel showing the last marker's icon and its info
// contents (through the map's InfoWindowAdapter); getMapAsync hands out the map on the main loop.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * Draws no map tiles, unlike the real SupportMapFragment: its view is a plain vertical panel that
 * shows only the newest marker, with its info view (the adapter's getInfoWindow, then
 * getInfoContents, else a TextView of the title) above its icon, and the panel is rebuilt on every
 * change to the map.
 */
public class SupportMapFragment extends Fragment {
    private LinearLayout panel;
    private final GoogleMap map = new GoogleMap(new Runnable() {
        @Override
        public void run() {
            showMarkers();
        }
    });

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE4));
        showMarkers();
        return panel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        panel = null;
    }

    private void showMarkers() {
        if (panel == null) return;
        panel.removeAllViews();
        if (map.markers.isEmpty()) return;
        Marker marker = map.markers.get(map.markers.size() - 1);
        View info = null;
        if (map.infoWindowAdapter != null) {
            info = map.infoWindowAdapter.getInfoWindow(marker);
            if (info == null) info = map.infoWindowAdapter.getInfoContents(marker);
        }
        if (info == null && marker.getTitle() != null) {
            TextView title = new TextView(panel.getContext());
            title.setText(marker.getTitle());
            info = title;
        }
        if (info != null) panel.addView(info);
        if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
            ImageView icon = new ImageView(panel.getContext());
            icon.setImageBitmap(marker.getIcon().getBitmap());
            panel.addView(icon);
        }
    }
}
