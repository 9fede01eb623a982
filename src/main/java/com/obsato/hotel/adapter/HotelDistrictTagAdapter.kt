/*
 * Shows district tags as labels whose colors follow each item's isChoose flag. Chosen tags get
 * theme-colored text on white, and the rest get primary text on the sixth gray. The view holder
 * finds only tv_tag and throws a NullPointerException naming it if it is absent.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelDistrictTagBinding
import com.obsato.hotel.entity.HotelDistrictEntity

//区域标签
class HotelDistrictTagAdapter : BaseQuickAdapter<HotelDistrictEntity.DataEntity, HotelDistrictTagAdapter.VH>() {
    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotelDistrictEntity.DataEntity?
    ) {
        // A null item returns before any view is changed.
        val item = item ?: return
        val binding = holder.binding
        binding.tagText.text = item.name

        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous item's colors.
        val isChoose = item.isChoose
        if(isChoose){
            binding.tagText.setTextColor(ContextCompat.getColor(context, DesignR.color.design_theme))
            binding.tagBackground.setBackgroundColor(ContextCompat.getColor(context, DesignR.color.design_white))
        }else{
            binding.tagText.setTextColor(ContextCompat.getColor(context, DesignR.color.design_primary))
            binding.tagBackground.setBackgroundColor(ContextCompat.getColor(context, DesignR.color.design_gray_sixth))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binding: ItemHotelDistrictTagBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(parent.run {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_district_tag, parent, false)
            // The cast throws if the inflated root is not a ConstraintLayout.
            val layout = view as ConstraintLayout
            val id = R.id.tv_tag
            val tagText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The same ConstraintLayout is passed as both root and tagBackground, so setting
            // tagBackground's color paints the whole row.
            ItemHotelDistrictTagBinding(layout, layout, tagText)
        })
    }
}
