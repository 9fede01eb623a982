// Stand-in for the AMap SDK's AMapOptions (com.amap.api:3dmap): the logo position constant.
package com.amap.api.maps;

public final class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;

    private AMapOptions() {
    }
}
