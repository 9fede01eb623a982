/*
 * Immutable wrapper that carries one HotelScreenFragment reference, set once at construction.
 */
package com.obsato.hotel.fragment;

public final class HotelScreenFragmentHolder {

    public final HotelScreenFragment fragment;

    public HotelScreenFragmentHolder(HotelScreenFragment fragment) {
        this.fragment = fragment;
    }
}
