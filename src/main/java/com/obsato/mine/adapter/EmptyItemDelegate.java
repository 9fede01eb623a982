/*
 * Builds the view holder that FootprintListAdapter uses for its empty state. It inflates
 * item_collect_empty and wraps its root in an EmptyVH. Binding leaves the view as inflated,
 * whatever item or position is passed.
 */
package com.obsato.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import delegate.ItemViewDelegate;

import com.obsato.mine.MineResources;
import com.obsato.mine.entity.FootprintHotelEntity;

public final class EmptyItemDelegate implements ItemViewDelegate<FootprintHotelEntity.HotelEntity, FootprintListAdapter.EmptyVH> {

   @Override
   public final FootprintListAdapter.EmptyVH createViewHolder(Context context, ViewGroup parent) {
      // attachToRoot is false because the RecyclerView adds the holder's view itself; the parent
      // only supplies layout params.
      View view = LayoutInflater.from(context).inflate(MineResources.layout.item_collect_empty, parent, false);
      // Fails at once with a named exception instead of handing a null root to the holder.
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) view;
      return new FootprintListAdapter.EmptyVH(rootLayout);
   }

   @Override
   public final void bindViewHolder(FootprintListAdapter.EmptyVH holder, int position, FootprintHotelEntity.HotelEntity data) {
      // The empty state has nothing to bind
      FootprintListAdapter.EmptyVH vh = (FootprintListAdapter.EmptyVH) holder;
      FootprintHotelEntity.HotelEntity entity = (FootprintHotelEntity.HotelEntity) data;
   }
}
