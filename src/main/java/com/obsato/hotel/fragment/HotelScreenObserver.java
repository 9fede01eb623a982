package com.obsato.hotel.fragment;

import com.obsato.hotel.entity.HotelPriceStarEntity;

import java.util.ArrayList;

/**
 * Result of the price/star panel: the chosen price (null for none) and stars; back also closes
 * the panel.
 */
public interface HotelScreenObserver {

    void onPriceStarConfirmed(boolean back, HotelPriceStarEntity.PriceEntity price, ArrayList stars);
}
