package com.obsato.hotel.fragment;

import com.obsato.hotel.entity.HotelDistrictEntity;

/**
 * Result of the district panel: back only closes it, otherwise the district is applied.
 */
public interface HotelScreenListener {

    void onDistrictConfirmed(boolean back, HotelDistrictEntity.DistrictEntity district);
}
