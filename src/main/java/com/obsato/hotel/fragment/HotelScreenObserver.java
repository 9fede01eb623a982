package com.obsato.hotel.fragment;

/**
 * Declares no methods, so implementers have nothing to provide.
 */
public interface HotelScreenObserver {
}
