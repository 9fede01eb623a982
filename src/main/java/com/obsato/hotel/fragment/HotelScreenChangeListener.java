package com.obsato.hotel.fragment;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface HotelScreenChangeListener {
}
