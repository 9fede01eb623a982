/*
 * Binds one room offer: breakfast and cancellation text, optional package rows, a horizontal strip
 * of sale tags and an average price. Whether packageInfo is null decides if the package section is
 * shown or hidden. Inside it, the food rows and the enjoy rows each depend on their own name being
 * non-empty. Visibility is set on every path because holders are reused. Tags go to a new
 * SonRoomTagAdapter on each bind. The price is drawn as a small currency sign followed by a larger
 * bold number through chained appendColorText calls.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.DesignResources
import com.obsato.hotel.HotelResources
import com.obsato.hotel.databinding.ItemHotelSonRoomBinding
import com.obsato.hotel.entity.HotelDetailEntity

class HotelSonRoomAdapter: BaseQuickAdapter<HotelDetailEntity.RoomInfoEntity, HotelSonRoomAdapter.VH>() {
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(HotelResources.layout.item_hotel_son_room, parent, false)
    )  {
        val binding: ItemHotelSonRoomBinding
        init {
            binding = ItemHotelSonRoomBinding.bind(itemView)
        }
    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: HotelDetailEntity.RoomInfoEntity?
    ) {
        val context = this.context
        // Nothing is bound for a null item. Inside this let, it is the room entity until the inner
        // let below shadows it.
        item?.let {
            holder.binding.tvSonName.text = it.breakDesc
            holder.binding.tvSonLight.text = it.freeCancelRuleShowDesc
            // The safe-call apply runs only for a non-null packageInfo. Inside it, foodName,
            // enjoyName and their descriptions are read from the package.
            it.packageInfo?.apply {
                holder.binding.tvPackage.visibility = View.VISIBLE
                // The description shows only with a non-empty name. A null or empty foodName hides
                // both views, even when a description exists.
                if (!foodName.isNullOrEmpty()) {
                    holder.binding.tvFood.visibility = View.VISIBLE
                    holder.binding.tvFoodDesc.visibility = View.VISIBLE
                    holder.binding.tvFood.text = foodName
                    holder.binding.tvFoodDesc.text = foodDescription
                } else {
                    holder.binding.tvFood.visibility = View.GONE
                    holder.binding.tvFoodDesc.visibility = View.GONE
                }
                if (!enjoyName.isNullOrEmpty()) {
                    holder.binding.tvEnjoy.visibility = View.VISIBLE
                    holder.binding.tvEnjoyDesc.visibility = View.VISIBLE
                    holder.binding.tvEnjoy.text = enjoyName
                    holder.binding.tvEnjoyDesc.text = enjoyDescription
                } else {
                    holder.binding.tvEnjoy.visibility = View.GONE
                    holder.binding.tvEnjoyDesc.visibility = View.GONE
                }
            }
            // This check covers the case the safe call above skips. It hides all five package
            // views so a recycled row keeps none from an earlier item.
            if (it.packageInfo==null) {
                holder.binding.tvPackage.visibility = View.GONE
                holder.binding.tvFood.visibility = View.GONE
                holder.binding.tvFoodDesc.visibility = View.GONE
                holder.binding.tvEnjoy.visibility = View.GONE
                holder.binding.tvEnjoyDesc.visibility = View.GONE
            }

            // A horizontal manager is built on each bind but attached only when saleRoomTags is
            // non-null. When the list is null, rvLabel is left as it was.
            val linearLayoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            // 设置LayoutManager
            it.saleRoomTags?.let {
                holder.binding.rvLabel.layoutManager = linearLayoutManager
                // Here it is the tag list, which shadows the room item. The list is handed to a
                // freshly created SonRoomTagAdapter.
                holder.binding.rvLabel.adapter = SonRoomTagAdapter().apply {
                    submitList(it)
                }
            }

            // The pattern 0.# keeps at most one decimal and drops a trailing zero. For example,
            // 299.0 formats as 299 and 299.56 as 299.6.
            val decimalFormat = DecimalFormat("0.#")
            val price = it.averageRate?.let { it1 -> decimalFormat.format(it1.toDouble()) }
            holder.binding.tvPrice.apply {
                // The text is reset before the chained appends, so each bind starts from empty.
                text = ""
                // The sign is size 10 and not bold. The number is size 24 and bold. Both use
                // design_theme, and each call continues on the value returned by the previous one.
                appendColorText("￥", ContextCompat.getColor(context, DesignResources.color.design_theme), 10, false)
                    .appendColorText(price.toString(),ContextCompat.getColor(context, DesignResources.color.design_theme), 24, true)
            }
        }
    }
}
