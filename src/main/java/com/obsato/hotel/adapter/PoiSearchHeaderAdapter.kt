/*
 * Supplies one header row for a RecyclerView by inflating a fixed layout, and no item data ever
 * reaches the view.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.obsato.hotel.R

class PoiSearchHeaderAdapter : BaseSingleItemAdapter<Any, PoiSearchHeaderAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        // Inflating with attachToRoot false lets the RecyclerView add the view itself, while the
        // parent still supplies the layout params.
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.hotel_poi_search_header, parent, false)
        return VH(inflate)
    }

    override fun onBindViewHolder(
        holder: VH, item: Any?
    ) {
        // The header layout is static, so there is nothing to bind.
    }


    class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
