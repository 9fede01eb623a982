/*
 * Shows a list of plain strings as label rows inflated from item_hotel_label_view. The VH resolves
 * the single text view once, and onBindViewHolder only assigns the string to it; HotelListAdapter
 * creates one of these per hotel row for its features.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.HotelResources
import com.obsato.hotel.databinding.ItemHotelLabelViewBinding

class HotelLabelAdapter : BaseQuickAdapter<String, HotelLabelAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        val label = item ?: return
        holder.binding.run {
            labelText.text = label
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(HotelResources.layout.item_hotel_label_view, parent, false)
    ) {
        val binding: ItemHotelLabelViewBinding

        init {
            // 查找必需的子视图，缺失时抛出异常并给出对应的资源名
            val view = itemView
            val id = HotelResources.id.tv_label
            // With only one required view, a single elvis throw replaces the nested lookup chain.
            // The message carries the tv_label resource name.
            val labelText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            binding = ItemHotelLabelViewBinding(view as ConstraintLayout, labelText)
        }
    }
}
