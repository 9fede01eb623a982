/*
 * Binds hotel cards for a horizontal list shown with a map: thumbnail, name with category, score,
 * star icons, district, address, feature labels and a starting price. onBindViewHolder first sets
 * each card's margins by its position. It then fills the views from the nested hotel record, while
 * lowRate is read from the outer entity. Styled text views are reset to empty and rebuilt with
 * chained appendColorText calls in different sizes and colors. A new HotelLabelAdapter is attached
 * to rvLabel on every bind and receives features only when that list has entries.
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
import com.obsato.hotel.databinding.ItemMapHotelListBinding
import com.obsato.hotel.entity.HotelListEntity
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.utils.CommonUtils
import com.obsato.widget.WidgetResourceIds

class MapHotelListAdapter : BaseQuickAdapter<HotelListEntity.HotelEntity, MapHotelListAdapter.VH>() {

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
        item: HotelListEntity.HotelEntity?
    ) {
        // A null item leaves the row as it was.
        if (item == null) return
        val context = this.context
        // 设置LayoutParams的margin值
        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        if (position==0) {
            layoutParams.marginStart = CommonUtils.dpToPx(8,context)
            layoutParams.marginEnd = CommonUtils.dpToPx(0,context)
        } else if (position == itemCount - 1) {
            layoutParams.marginStart = CommonUtils.dpToPx(4,context)
            layoutParams.marginEnd = CommonUtils.dpToPx(8,context)
        } else {
            layoutParams.marginStart = CommonUtils.dpToPx(4,context)
            layoutParams.marginEnd = CommonUtils.dpToPx(0,context)
        }
        // Assigning layoutParams back to the view makes it request a new layout with the changed
        // margins.
        holder.binding.root.layoutParams = layoutParams
        item?.apply {
            // A null hotel or null thumbNailUrl passes an empty string. Both the placeholder and
            // the error image are icon_common_placeholder_img.
            ImageLoadHelper.loadImage(holder.binding.ivHotel, hotel?.thumbNailUrl ?: "") {
                this.apply {
                    hardwareEnabled = true
                    placeholderResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                    errorResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                }
            }
            hotel?.apply {
                holder.binding.tvHotelName.apply {
                    // With a non-empty category, the name (16, bold, black) is followed by a space
                    // and the category (10, gray). Without one, only the name is written.
                    if (!categoryDesc.isNullOrEmpty()) {
                        text = ""
                        val nameView = this.appendColorText(hotelName ?: "",
                            ContextCompat.getColor(context, DesignResources.color.design_black),
                            16, true)
                        nameView.append(" ")
                        nameView.appendColorText(categoryDesc ?: "",
                                ContextCompat.getColor(context, DesignResources.color.design_gray_secondary),
                                10, false)
                    } else {
                        text = ""
                        this.appendColorText(hotelName ?: "",
                            ContextCompat.getColor(context, DesignResources.color.design_black),
                            16, true)
                    }
                }

                // score may be null, in which case an empty number is written before the smaller
                // suffix. Both parts are white.
                val score = review?.score
                holder.binding.tvScore.apply {
                    text = ""
                    appendColorText(score?.toString() ?: "", ContextCompat.getColor(context,DesignResources.color.design_white), 12, true)
                        .appendColorText("分", ContextCompat.getColor(context, DesignResources.color.design_white), 10, false)
                }

                // Stars show only when starRate is non-null and its toInt value is not 0, and that
                // value becomes the icon count. Every other case hides ivStar.
                if (starRate!=null && starRate?.toInt() != 0) {
                    holder.binding.ivStar.setIconCount(starRate?.toInt() ?: 3)
                    holder.binding.ivStar.visibility = View.VISIBLE
                } else {
                    holder.binding.ivStar.visibility = View.GONE
                }
                holder.binding.tvArea.text = districtName ?: ""
                holder.binding.tvAddress.text = address ?: ""

                // A new manager and a new label adapter replace the old ones on each bind. With
                // null or empty features the new adapter gets no list, so no labels from a
                // previous hotel remain.
                val linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                holder.binding.rvLabel.layoutManager = linearLayoutManager
                holder.binding.rvLabel.adapter = HotelLabelAdapter()
                if (!features.isNullOrEmpty()) {
                    (holder.binding.rvLabel.adapter as HotelLabelAdapter).submitList(features)
                }

            }
            // lowRate belongs to the outer entity, not to hotel. The 0.# pattern turns 358.0 into
            // 358 and 358.27 into 358.3, and a null lowRate gives an empty number.
            val decimalFormat = DecimalFormat("0.#")
            val price = lowRate?.let { it1 -> decimalFormat.format(it1.toDouble()) }
            // The price is the currency sign (10), the number (22, bold) and a suffix (10), all in
            // design_theme.
            holder.binding.tvPrice.apply {
                text = ""
                appendColorText("￥", ContextCompat.getColor(context, DesignResources.color.design_theme), 10, false)
                    .appendColorText(price ?: "",ContextCompat.getColor(context, DesignResources.color.design_theme), 22, true)
                    .appendColorText("起", ContextCompat.getColor(context, DesignResources.color.design_theme), 10, false)
            }
        }
    }

    /**
     * Inflation uses attachToRoot false because RecyclerView attaches item views itself. The
     * binding then wraps that itemView.
     */
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            HotelResources.layout.item_map_hotel_list,
            parent,
            false
        )
    ) {
        val binding: ItemMapHotelListBinding
        init {
            binding = ItemMapHotelListBinding.bind(itemView)
        }
    }
}
