// Stand-in for the AMap SDK's MapView (com.amap.api:3dmap, a native renderer): a plain
// FrameLayout that owns one AMap, counts its first onResume as the map's load, and keeps its
// camera across a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap();
    private boolean loaded;

    // No tiles are drawn: the map shows as one plain mid-tone, on which white titles and icons read.
    { setBackgroundColor(0xFF7F98A8); }

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(KEY_CAMERA) : null;
        if (camera != null && camera.length == 3) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void onResume() {
        if (!loaded) {
            loaded = true;
            map.notifyLoaded();
        }
    }

    public void onPause() {
    }

    // Nothing native to release: no tiles are drawn.
    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition position = map.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA,
                new double[]{position.target.latitude, position.target.longitude, position.zoom});
    }
}
