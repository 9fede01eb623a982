/*
 * Shows a list of districts, each with its name and a check icon. When isChoose is set, the name
 * turns theme-colored and the icon is shown. The view holder finds the views by hand in the order
 * iv_choose, tv_desc, tv_name, and throws a NullPointerException naming the first one missing.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.R as DesignR
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelDistrictGroupBinding
import com.obsato.hotel.entity.HotelDistrictEntity

//位置区域集合
class HotelDistrictGroupAdapter : BaseQuickAdapter<HotelDistrictEntity.DistrictEntity, HotelDistrictGroupAdapter.VH>() {
    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotelDistrictEntity.DistrictEntity?
    ) {
        // Null items are skipped, leaving the recycled row unchanged.
        val item = item ?: return
        val binding = holder.binding

        binding.nameText.text = item.name

        if (item.isChoose) {
            binding.nameText.setTextColor(ContextCompat.getColor(context, DesignR.color.design_theme))
        } else {
            binding.nameText.setTextColor(ContextCompat.getColor(context, DesignR.color.design_black))
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row's layout is the same
        // whether or not the item is chosen.
        binding.chooseIcon.visibility = if(item.isChoose) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binding: ItemHotelDistrictGroupBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(parent.run {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_district_group, parent, false)
            // id is updated before each lookup, so the exception reports the id that failed.
            var id = R.id.iv_choose
            val chooseIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (chooseIcon != null) {
                id = R.id.tv_desc
                // tv_desc must exist but is not kept in the binding, and this adapter never sets
                // it.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    id = R.id.tv_name
                    val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (nameText != null) {
                        // The root is cast to ConstraintLayout, which throws if the layout's root
                        // has another type.
                        return@run ItemHotelDistrictGroupBinding(view as ConstraintLayout, chooseIcon, nameText)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        })
    }
}
