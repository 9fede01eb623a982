/*
 * Binds hotel search results to rows inflated from item_hotel_search_list. Each row combines a
 * thumbnail, a styled name with an optional category, a score, a star group, the district and
 * address, a nested horizontal list of feature labels, and a starting price. onCreateViewHolder
 * builds a VH whose init checks that address_layout exists and then resolves ten child views into
 * one binding. onBindViewHolder fills those views from the entity's hotel sub-object and its
 * lowRate. Each styled text is cleared before its colored parts are appended, and the nested label
 * list gets a fresh HotelLabelAdapter on every bind.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.obsato.design.DesignResources
import com.obsato.hotel.HotelResources
import com.obsato.hotel.databinding.ItemHotelSearchListBinding
import com.obsato.hotel.entity.HotelListEntity
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.widget.ColorfulTextView
import com.obsato.widget.IconGroupView
import com.obsato.widget.SafeRecyclerView
import com.obsato.widget.WidgetResourceIds

class HotelListAdapter : BaseQuickAdapter<HotelListEntity.HotelEntity, HotelListAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelListEntity.HotelEntity?) {
        item ?: return
        holder.binding.run {
            // A null thumbNailUrl is passed as an empty string. The block sets the same common
            // placeholder image for both the placeholder and the error state, and enables hardware
            // mode.
            ImageLoadHelper.loadImage(
                hotelImage,
                item.hotel?.thumbNailUrl ?: ""
            ) {
                hardwareEnabled = true
                placeholderResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                errorResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                // The configuration block ends by returning its receiver.
                this
            }
            item.hotel?.let {
                // Without a category, only the bold size 16 black name is written. With a
                // category, the name is followed by an unstyled space and then the category at
                // size 10 in secondary grey.
                if (it.categoryDesc.isNullOrEmpty()) {
                    // The text is cleared before appending, so parts from the recycled row's
                    // previous hotel do not accumulate.
                    hotelNameText.text = ""
                    hotelNameText
                        .appendColored(
                            text = it.hotelName ?: "",
                            color = ContextCompat.getColor(context, DesignResources.color.design_black),
                            size = 16,
                            isBold = true
                        )
                } else {
                    hotelNameText.text = ""
                    val nameView = hotelNameText
                        .appendColored(
                            text = it.hotelName ?: "",
                            color = ContextCompat.getColor(context, DesignResources.color.design_black),
                            size = 16,
                            isBold = true
                        )
                    nameView.append(" ")
                    nameView
                        .appendColored(
                            text = it.categoryDesc ?: "",
                            color = ContextCompat.getColor(context, DesignResources.color.design_gray_secondary),
                            size = 10,
                            isBold = false
                        )
                }
                // A null review or score still produces the 分 suffix, with an empty number in
                // front of it. A score of 4.6 reads "4.6分", with the number bold at size 12 and
                // the suffix at size 10.
                val score = it.review?.score
                scoreText.text = ""
                scoreText
                    .appendColored(
                        text = "${score ?: ""}",
                        color = ContextCompat.getColor(context, DesignResources.color.design_white),
                        size = 12,
                        isBold = true
                    )
                    .appendColored(
                        text = "分",
                        color = ContextCompat.getColor(context, DesignResources.color.design_white),
                        size = 10,
                        isBold = false
                    )
                // Stars show only for a starRate that is neither null nor 0, and setIconCount
                // receives starRate itself. For example, 4 passes 4, while null or 0 hides the
                // whole group.
                if (it.starRate != null && it.starRate != 0) {
                    starGroup.setIconCount(it.starRate ?: 3)
                    starGroup.visibility = View.VISIBLE
                } else {
                    starGroup.visibility = View.GONE
                }
                areaText.text = it.districtName ?: ""
                // The district text and its separator line share one condition, so both disappear
                // together when districtName is null or empty.
                areaText.visibility = if (it.districtName.isNullOrEmpty()) View.GONE else View.VISIBLE
                areaLine.visibility = if (it.districtName.isNullOrEmpty()) View.GONE else View.VISIBLE
                addressText.text = it.address ?: ""
                // A new horizontal LinearLayoutManager and a new HotelLabelAdapter are created on
                // each bind, so a recycled row never shows the previous hotel's labels. When
                // features is null or empty, nothing is submitted and the fresh adapter stays
                // empty.
                val flowLayoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                labelRecycler.layoutManager = flowLayoutManager
                val labelAdapter = HotelLabelAdapter()
                labelRecycler.adapter = labelAdapter
                if (!it.features.isNullOrEmpty()) {
                    labelAdapter.submitList(it.features)
                }
            }
            // DecimalFormat("0.#") keeps at most one decimal and drops a trailing zero. A lowRate
            // of 358.0 prints "358", 358.5 prints "358.5", and a null lowRate leaves price null.
            val price = item.lowRate?.let { priceValue ->
                DecimalFormat("0.#").format(priceValue.toDouble())
            }
            // The price reads as ￥, then the bold size 22 number, then 起, all in the theme colour,
            // as in "￥358起". With no lowRate, only the symbol and the suffix remain.
            priceText.text = ""
            priceText
                .appendColored(
                    text = "￥",
                    color = ContextCompat.getColor(context, DesignResources.color.design_theme),
                    size = 10,
                    isBold = false
                )
                .appendColored(
                    text = price ?: "",
                    color = ContextCompat.getColor(context, DesignResources.color.design_theme),
                    size = 22,
                    isBold = true
                )
                .appendColored(
                    text = "起",
                    color = ContextCompat.getColor(context, DesignResources.color.design_theme),
                    size = 10,
                    isBold = false
                )
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(HotelResources.layout.item_hotel_search_list, parent, false)
    ) {
        val binding: ItemHotelSearchListBinding

        init {
            // 逐个查找必需的子视图，缺失时抛出异常并给出对应的资源名
            val view = itemView
            // id is reassigned before every lookup, so the thrown message names the first missing
            // view and the chain stops there. For example, if iv_star is absent, id still holds
            // iv_star at the throw.
            var id = HotelResources.id.address_layout
            binding = run {
                // address_layout is only checked for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = HotelResources.id.iv_hotel
                    val hotelImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                    if (hotelImage != null) {
                        id = HotelResources.id.iv_star
                        val starGroup = ViewBindings.findChildViewById<IconGroupView>(view, id)
                        if (starGroup != null) {
                            id = HotelResources.id.rv_label
                            val labelRecycler = ViewBindings.findChildViewById<SafeRecyclerView>(view, id)
                            if (labelRecycler != null) {
                                id = HotelResources.id.second_view
                                val secondView = ViewBindings.findChildViewById<View>(view, id)
                                if (secondView != null) {
                                    id = HotelResources.id.tv_address
                                    val addressText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (addressText != null) {
                                        id = HotelResources.id.tv_area
                                        val areaText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (areaText != null) {
                                            id = HotelResources.id.tv_area_line
                                            val areaLine = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (areaLine != null) {
                                                id = HotelResources.id.tv_hotel_name
                                                val hotelNameText =
                                                    ViewBindings.findChildViewById<ColorfulTextView>(view, id)
                                                if (hotelNameText != null) {
                                                    id = HotelResources.id.tv_price
                                                    val priceText =
                                                        ViewBindings.findChildViewById<ColorfulTextView>(view, id)
                                                    if (priceText != null) {
                                                        id = HotelResources.id.tv_score
                                                        val scoreText =
                                                            ViewBindings.findChildViewById<ColorfulTextView>(view, id)
                                                        if (scoreText != null) {
                                                            // The arguments follow the binding's constructor
                                                            // order. The root cast requires the inflated
                                                            // layout's root to be a ConstraintLayout and fails
                                                            // with a ClassCastException otherwise.
                                                            return@run ItemHotelSearchListBinding(
                                                                view as ConstraintLayout,
                                                                hotelImage, starGroup, labelRecycler, secondView,
                                                                addressText, areaText, areaLine,
                                                                hotelNameText, priceText, scoreText
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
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
