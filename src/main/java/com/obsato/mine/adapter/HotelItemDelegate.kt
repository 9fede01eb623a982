/*
 * Renders one hotel row of FootprintListAdapter. createViewHolder inflates the row, checks that
 * every required child exists and builds the binding. bindViewHolder then fills that binding from
 * a HotelEntity, reading the adapter's editMode, context and click callbacks. Edit mode shifts the
 * content sideways and reveals a checkbox whose icon follows item.isChoose. Styled text is built
 * by appending colored, sized spans, so each such view is cleared first. Clicks on the content,
 * the right menu and the chooser are routed back to the adapter with the item, its position, or
 * both.
 */
package com.obsato.mine.adapter

import android.content.Context
import android.icu.text.DecimalFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.obsato.design.R as DesignResources
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.mine.R as MineResources
import com.obsato.mine.databinding.ItemCollectHotelViewBinding
import com.obsato.mine.entity.FootprintHotelEntity
import com.obsato.widget.ColorfulTextView
import com.obsato.widget.IconGroupView
import com.obsato.widget.SafeHorizontalRecyclerView
import com.obsato.widget.R as WidgetResourceIds
import com.obsato.widget.swipe.SwipeLayout
import delegate.ItemViewDelegate

class HotelItemDelegate(val adapter: FootprintListAdapter) :
    ItemViewDelegate<FootprintHotelEntity.HotelEntity, FootprintListAdapter.HotelVH> {
    override fun bindViewHolder(
        vh: FootprintListAdapter.HotelVH, position: Int, item: FootprintHotelEntity.HotelEntity?
    ) {
        if (item == null) return
        val hotel = item.hotel
        // In edit mode the content slides right by the widget_translation_x dimension to make room
        // for the checkbox. The else branch undoes the offset, visibility and icon, so a recycled
        // row does not keep them.
        if (adapter.editMode) {
            vh.binding.chooseLayout.visibility = View.VISIBLE
            if (item.isChoose) {
                vh.binding.ivChoose.setImageResource(WidgetResourceIds.drawable.icon_check_selected_theme)
            } else {
                vh.binding.ivChoose.setImageResource(WidgetResourceIds.drawable.icon_check_normal_black)
            }
            vh.binding.contentLay.translationX =
                adapter.context.resources.getDimension(WidgetResourceIds.dimen.widget_translation_x)
        } else {
            vh.binding.chooseLayout.visibility = View.GONE
            vh.binding.contentLay.translationX = 0f
            vh.binding.ivChoose.setImageResource(WidgetResourceIds.drawable.icon_check_normal_black)
        }
        // Called even when hotel is null, so the image view gets a new load request with the
        // placeholder options on every bind.
        ImageLoadHelper.loadImage(vh.binding.ivHotel, item.hotel?.thumbNailUrl ?: "", FootprintPlaceholderOptions)
        if (hotel != null) {
            // With no category, the name is the bold 16sp black hotel name alone. Otherwise a
            // plain space and a 10sp gray category follow the name.
            if (hotel.categoryDesc.isNullOrEmpty()) {
                // appendSpan adds to whatever text is already there, so the view is emptied first.
                // Without this, a recycled row would show the previous hotel's name in front of
                // the new one.
                vh.binding.tvHotelName.setText("")
                vh.binding.tvHotelName.appendSpan(
                    str = hotel.hotelName ?: "",
                    colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_black),
                    sizeSp = 16,
                    isBold = true
                )
            } else {
                vh.binding.tvHotelName.setText("")
                val nameView = vh.binding.tvHotelName.appendSpan(
                    str = hotel.hotelName ?: "",
                    colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_black),
                    sizeSp = 16,
                    isBold = true
                )
                // The separator is appended as plain text to the value appendSpan returned, and
                // the category span is then added after it.
                nameView.append(" ")
                nameView.appendSpan(
                    str = hotel.categoryDesc ?: "",
                    colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_gray_secondary),
                    sizeSp = 10,
                    isBold = false
                )
            }
            val score = hotel.review?.score
            // The score reads as a bold 12sp white number followed by a 10sp white suffix, chained
            // onto the value the first appendSpan returns.
            vh.binding.tvScore.setText("")
            vh.binding.tvScore.appendSpan(
                str = score.toString(),
                colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_white),
                sizeSp = 12,
                isBold = true
            ).appendSpan(
                str = "分",
                colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_white),
                sizeSp = 10,
                isBold = false
            )
            // A null or zero starRate hides the star group. Any other value, for example 4, is
            // passed to setIconCount and the group is shown.
            if (hotel.starRate == null || hotel.starRate == 0) {
                vh.binding.ivStar.visibility = View.GONE
            } else {
                vh.binding.ivStar.setIconCount(hotel.starRate ?: 3)
                vh.binding.ivStar.visibility = View.VISIBLE
            }
            vh.binding.tvArea.text = hotel.districtName ?: ""
            vh.binding.tvAddress.text = hotel.address ?: ""
            // Each bind installs a new horizontal LinearLayoutManager and a fresh
            // FootprintTagAdapter, so tags never carry over from the item the row showed before.
            val layoutManager = LinearLayoutManager(adapter.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            vh.binding.rvLabel.layoutManager = layoutManager
            val footprintTagAdapter = FootprintTagAdapter()
            vh.binding.rvLabel.adapter = footprintTagAdapter
            // Features are submitted only when present; otherwise the freshly created adapter
            // stays empty.
            if (!hotel.features.isNullOrEmpty()) {
                footprintTagAdapter.submitList(hotel.features)
            }
        }
        val lowRate = item.lowRate
        // lowRate is formatted with at most one decimal and no trailing zero. For example, 128.0
        // becomes "128", 99.5 stays "99.5", and 0.04 rounds to "0", which the check below treats
        // like a missing price.
        val priceVal: String? = if (lowRate != null) {
            val doubleVal = lowRate.toDouble()
            val deFormat = DecimalFormat("0.#")
            deFormat.format(doubleVal)
        } else {
            null
        }
        // A missing price or one that formats to exactly "0" shows the no-quote label; everything
        // else gets currency sign, amount and suffix.
        if (priceVal == null || priceVal == "0") {
            vh.binding.tvPrice.setText("")
            vh.binding.tvPrice.appendSpan(
                str = "暂无报价",
                colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_theme),
                sizeSp = 12,
                isBold = false
            )
        } else {
            vh.binding.tvPrice.setText("")
            // The price is three theme-colored spans: a 10sp currency sign, the amount in bold
            // 22sp and a 10sp suffix. priceVal is non-null here because the null case took the
            // branch above.
            vh.binding.tvPrice.appendSpan(
                str = "￥",
                colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_theme),
                sizeSp = 10,
                isBold = false
            ).appendSpan(
                str = priceVal.toString(),
                colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_theme),
                sizeSp = 22,
                isBold = true
            ).appendSpan(
                str = "起",
                colorId = ContextCompat.getColor(adapter.context, DesignResources.color.design_theme),
                sizeSp = 10,
                isBold = false
            )
        }
        // Listeners are replaced on every bind so they refer to the current item and position. The
        // content click passes the item, the chooser passes only the position, and the right menu
        // passes both plus a fixed 0.
        vh.binding.contentLay.setOnClickListener {
            adapter.onContentClicked(item)
        }
        vh.binding.rightMenu.setOnClickListener(
            FootprintClickListener(adapter, item, position, 0)
        )
        vh.binding.chooseLayout.setOnClickListener(
            FootprintItemClickListener(adapter, position)
        )
    }

    override fun createViewHolder(context: Context, parent: ViewGroup): FootprintListAdapter.HotelVH {
        // attachToRoot is false, so the row comes back unattached and RecyclerView adds it itself.
        val view = LayoutInflater.from(context).inflate(MineResources.layout.item_collect_hotel_view, parent, false)

        // Reports a required child view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup fails fast with the missing id's resource name. swipe_layout and
        // tv_area_line are only checked and are not passed to the binding.
        val chooseLayout = ViewBindings.findChildViewById<RelativeLayout>(view, MineResources.id.choose_layout)
            ?: missingView(MineResources.id.choose_layout)
        val contentLay = ViewBindings.findChildViewById<ConstraintLayout>(view, MineResources.id.content_lay)
            ?: missingView(MineResources.id.content_lay)
        val ivChoose = ViewBindings.findChildViewById<AppCompatImageView>(view, MineResources.id.iv_choose)
            ?: missingView(MineResources.id.iv_choose)
        val ivHotel = ViewBindings.findChildViewById<ShapeableImageView>(view, MineResources.id.iv_hotel)
            ?: missingView(MineResources.id.iv_hotel)
        val ivStar = ViewBindings.findChildViewById<IconGroupView>(view, MineResources.id.iv_star)
            ?: missingView(MineResources.id.iv_star)
        val leftView = ViewBindings.findChildViewById<View>(view, MineResources.id.left_view)
            ?: missingView(MineResources.id.left_view)
        val rightMenu = ViewBindings.findChildViewById<ConstraintLayout>(view, MineResources.id.right_menu)
            ?: missingView(MineResources.id.right_menu)
        val rightView = ViewBindings.findChildViewById<View>(view, MineResources.id.right_view)
            ?: missingView(MineResources.id.right_view)
        val rvLabel = ViewBindings.findChildViewById<SafeHorizontalRecyclerView>(view, MineResources.id.rv_label)
            ?: missingView(MineResources.id.rv_label)
        val secondView = ViewBindings.findChildViewById<View>(view, MineResources.id.second_view)
            ?: missingView(MineResources.id.second_view)
        ViewBindings.findChildViewById<SwipeLayout>(view, MineResources.id.swipe_layout)
            ?: missingView(MineResources.id.swipe_layout)
        val tvAddress = ViewBindings.findChildViewById<AppCompatTextView>(view, MineResources.id.tv_address)
            ?: missingView(MineResources.id.tv_address)
        val tvArea = ViewBindings.findChildViewById<AppCompatTextView>(view, MineResources.id.tv_area)
            ?: missingView(MineResources.id.tv_area)
        ViewBindings.findChildViewById<TextView>(view, MineResources.id.tv_area_line)
            ?: missingView(MineResources.id.tv_area_line)
        val tvHotelName = ViewBindings.findChildViewById<ColorfulTextView>(view, MineResources.id.tv_hotel_name)
            ?: missingView(MineResources.id.tv_hotel_name)
        val tvPrice = ViewBindings.findChildViewById<ColorfulTextView>(view, MineResources.id.tv_price)
            ?: missingView(MineResources.id.tv_price)
        val tvScore = ViewBindings.findChildViewById<ColorfulTextView>(view, MineResources.id.tv_score)
            ?: missingView(MineResources.id.tv_score)

        // The binding constructor takes the root and the found views in this fixed order, which
        // has to match its parameter list.
        return FootprintListAdapter.HotelVH(
            ItemCollectHotelViewBinding(
                view as ConstraintLayout,
                chooseLayout, contentLay, ivChoose, ivHotel, ivStar,
                leftView, rightMenu, rightView, rvLabel, secondView,
                tvAddress, tvArea, tvHotelName, tvPrice, tvScore
            )
        )
    }
}
