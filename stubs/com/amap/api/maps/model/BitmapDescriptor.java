// Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api:3dmap): the source of a marker
// icon (a drawable resource or a view), kept as is since nothing is drawn.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {

    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
