/*
 * Item-child click listener for screen-option rows of a BaseQuickAdapter whose rows are
 * HotelScreenEntity.DataEntity; its handler ignores every click.
 */
package com.obsato.hotel.fragment;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.obsato.hotel.entity.HotelScreenEntity;

public final class HotelScreenItemClickListener implements BaseQuickAdapter.OnItemChildClickListener<HotelScreenEntity.DataEntity> {

    /**
     * The body is empty, so a child click changes neither the adapter nor any selection.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<HotelScreenEntity.DataEntity, ?> adapter, View v, int position) {
    }
}
