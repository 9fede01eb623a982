/*
 * Keeps a final reference to a HotelDetailActivity and has no methods.
 */
package com.obsato.hotel;

public final class HotelDetailHolder {

    public final HotelDetailActivity activity;

    public HotelDetailHolder(HotelDetailActivity activity) {
        this.activity = activity;
    }

}
