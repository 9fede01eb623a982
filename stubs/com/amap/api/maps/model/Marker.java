// Stand-in for the AMap SDK's Marker (com.amap.api:3dmap): a marker's state; remove() takes it
// off the map that added it.
package com.amap.api.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> owner;
    private final LatLng position;
    private String title;
    private Object object;
    private float zIndex;
    private boolean clickable = true;
    private boolean infoWindowEnable = true;

    /** Made by AMap.addMarker; {@code owner} is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.owner = owner;
        // Only the position is taken from the options; the icon and anchor they carry are ignored
        // here, whereas an AMap marker is drawn with them.
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
    }
}
