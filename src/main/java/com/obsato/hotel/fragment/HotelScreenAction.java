package com.obsato.hotel.fragment;

/**
 * Declares no members, so implementing it adds no behaviour.
 */
public interface HotelScreenAction {
}
