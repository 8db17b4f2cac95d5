// Stand-in for Google Maps (com.google.android.gms.maps), which is not served in this build:
// told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
