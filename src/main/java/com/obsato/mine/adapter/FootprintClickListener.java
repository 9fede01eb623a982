/*
 * Handles a click on one footprint hotel row. In mode 0 it reaches the fragment through the
 * adapter's owner, a FootprintPagingCallback. It narrows the fragment's selectedIds and
 * selectedPositions to this one item, then asks the fragment to delete the selection. Every other
 * mode does nothing.
 */
package com.obsato.mine.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsato.mine.entity.FootprintHotelEntity;
import com.obsato.mine.fragment.FootprintFragment;
import com.obsato.mine.fragment.FootprintPagingCallback;

import java.util.ArrayList;

public final class FootprintClickListener implements View.OnClickListener {

   /**
    * Selects the click behaviour; only 0 acts.
    */
   public final int mode;

   public final RecyclerView.Adapter adapter;

   /**
    * The row's data, cast to HotelEntity in mode 0.
    */
   public final Object item;

   /**
    * Adapter position stored into the fragment's selectedPositions.
    */
   public final int position;

   public FootprintClickListener(RecyclerView.Adapter adapter, Object item, int position, int tag) {
      this.mode = tag;
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      FootprintPagingCallback owner ;
      ArrayList selectedPositions ;
      switch (this.mode) {
         default:
            // Other modes forwarded the click to the Banner library's internal click handler,
            // which has no public form; nothing constructs this listener with another mode.
            break;
         case 0:
            FootprintListAdapter adapter = (FootprintListAdapter)this.adapter;
            owner = adapter.owner;
            // With no owner set on the adapter there is no fragment to reach, so the click is
            // ignored.
            if (owner == null) {
               break;
            }
            String id = ((FootprintHotelEntity.HotelEntity)this.item).getHotelId();
            // A missing hotel id is stored as "" so selectedIds never receives null.
            if (id == null) {
               id = "";
            }

            // Make the clicked hotel the only selected entry
            FootprintFragment fragment = owner.fragment;
            fragment.selectedIds.clear();
            fragment.selectedIds.add(id);

            selectedPositions = fragment.selectedPositions;
            selectedPositions.clear();
            selectedPositions.add(this.position);

            // Called only after both collections have been reduced to this single row.
            fragment.deleteSelected();
      }
   }
}
