// Stand-in for the map client: a plain renderer written from the app's calls; it draws a flat background and keeps its camera where the code moves it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
