package com.obsato.hotel.fragment;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import listener.OnItemClickListener;

/**
 * Item clicks do nothing here, whatever the adapter or position.
 */
public final class HotelScreenItemClickListener implements OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
    }
}
