package com.obsato.hotel.fragment;

import com.obsato.hotel.entity.HotelSortEntity;

/**
 * Result of the sort panel: the chosen sort.
 */
public interface HotelScreenChangeListener {

    void onSortClick(HotelSortEntity.SortEntity sort);
}
