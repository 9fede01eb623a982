/*
 * Binds search suggestions to rows from item_hotel_poi_search, highlighting the first
 * case-insensitive match of keyword in each name. Rows of type 5 get the hotel icon, a price line
 * and a visible description that prefers the address over the review score. Every other type gets
 * the gray search icon, its typeName and a hidden description. keyword is read only during
 * binding, so the caller sets it before the list is submitted or refreshed.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.DesignResources
import com.obsato.hotel.HotelResources
import com.obsato.hotel.databinding.ItemHotelPoiSearchBinding
import com.obsato.hotel.entity.CitySearchEntity
import com.obsato.widget.WidgetResourceIds

class HotelPoiSearchAdapter : BaseQuickAdapter<CitySearchEntity.SearchEntity, HotelPoiSearchAdapter.VH>() {

    /**
     * An empty keyword means no highlighting. Changing it does not redraw rows already shown; they
     * pick up the new value only when bound again.
     */
    var keyword = ""

    override fun onBindViewHolder(holder: VH, position: Int, item: CitySearchEntity.SearchEntity?) {
        item ?: return
        holder.binding.run {
            if (keyword.isNotEmpty()) {
                tvName.text = item.itemName ?: ""
                // Only the first occurrence is highlighted. For example, the name "West Lake
                // Hotel" with keyword "lake" gives start 5 and colours positions 5 to 9, "Lake",
                // in the theme colour. When there is no match, the plain name set just above stays
                // in place.
                val start: Int? = item.itemName?.indexOf(keyword, ignoreCase = true)
                // 名称中包含关键字时高亮显示匹配部分
                if (start != null && start != -1) {
                    val builder = SpannableString(item.itemName)
                    builder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, DesignResources.color.design_theme)),
                        start,
                        start + keyword.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvName.text = builder
                }
            } else {
                tvName.text = item.itemName ?: ""
            }
            // Each branch sets the icon, tvType, and both the text and the visibility of tvDesc,
            // so a recycled row that switches type never keeps the other branch's state.
            if (item.type == 5) {
                ivIcon.setImageResource(HotelResources.drawable.icon_hotel_search_poi_hotel)
                // For example, a currencySymbol of "￥" and an itemPrice of 200 give "￥200起".
                val priceText = "${item.currencySymbol}${item.itemPrice}起"
                tvType.text = priceText
                tvDesc.visibility = View.VISIBLE
                // A missing address falls back to the review score with the 分 suffix, so a score
                // of 4.8 shows "4.8分".
                if (item.address.isNullOrEmpty()) {
                    tvDesc.text = "${item.reviewScore}分"
                } else {
                    tvDesc.text = item.address ?: ""
                }
            } else {
                ivIcon.setImageResource(WidgetResourceIds.drawable.icon_search_gray)
                tvDesc.text = ""
                tvDesc.visibility = View.GONE
                tvType.text = item.typeName
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(HotelResources.layout.item_hotel_poi_search, parent, false)
    ) {
        val binding: ItemHotelPoiSearchBinding

        init {
            // 逐个查找必需的子视图，缺失时抛出异常并给出对应的资源名
            val view = itemView
            // id is updated before each lookup, so the exception names the first missing view
            // among iv_icon, tv_desc, tv_name and tv_type, checked in that order.
            var id = HotelResources.id.iv_icon
            binding = run {
                val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivIcon != null) {
                    id = HotelResources.id.tv_desc
                    val tvDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvDesc != null) {
                        id = HotelResources.id.tv_name
                        val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvName != null) {
                            id = HotelResources.id.tv_type
                            val tvType = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvType != null) {
                                return@run ItemHotelPoiSearchBinding(
                                    view as ConstraintLayout, ivIcon, tvDesc, tvName, tvType
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
    }
}
