/*
 * Keeps a final reference to a HotelEntranceActivity and has no methods.
 */
package com.obsato.hotel;

public final class HotelEntranceHolder {

    public final HotelEntranceActivity activity;

    public HotelEntranceHolder(HotelEntranceActivity activity) {
        this.activity = activity;
    }

}
