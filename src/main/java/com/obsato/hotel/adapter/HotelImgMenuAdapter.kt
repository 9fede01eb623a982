/*
 * Binds a list of BannerEntity menu entries to rows inflated from item_hotel_image_menu. Each row
 * shows the entry's name, an arrow that appears only for one name, and a text colour and
 * background chosen by the entry's isChoose flag. onCreateViewHolder builds a VH whose init
 * resolves the child views once into a binding. onBindViewHolder then only writes text, colour,
 * visibility and background through that binding. Selection state lives in the entities, so a
 * change to isChoose shows only when the row is bound again.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.design.DesignResources
import com.obsato.hotel.HotelResources
import com.obsato.hotel.databinding.ItemHotelImageMenuBinding
import com.obsato.hotel.entity.BannerEntity

class HotelImgMenuAdapter : BaseQuickAdapter<BannerEntity, HotelImgMenuAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: BannerEntity?) {
        // A null item is skipped without touching the row.
        item ?: return
        holder.binding.run {
            menuText.text = item.name
            // 只有"相册"菜单显示箭头图标
            arrowsView.visibility = if (item.name == "相册") View.VISIBLE else View.GONE
            // 根据选中状态动态设置文字颜色
            if (item.isChoose) {
                menuText.setTextColor(
                    ContextCompat.getColor(context, DesignResources.color.design_primary)
                )
            } else {
                menuText.setTextColor(
                    ContextCompat.getColor(context, DesignResources.color.design_white)
                )
            }
            // 动态设置背景（选中/未选中）
            rootLayout.setBackgroundResource(
                if (item.isChoose) {
                    HotelResources.drawable.hotel_image_menu_selected_bg
                } else {
                    HotelResources.drawable.hotel_image_menu_normal_bg
                }
            )
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(HotelResources.layout.item_hotel_image_menu, parent, false)
    ) {
        val binding: ItemHotelImageMenuBinding

        init {
            // 逐个查找必需的子视图，缺失时抛出异常并给出对应的资源名
            val view = itemView
            // id is reassigned before every lookup, so the exception message names the view that
            // is missing. For example, if tv_menu is absent, id still holds tv_menu when the throw
            // runs.
            var id = HotelResources.id.iv_arrows
            binding = run {
                val arrowsView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (arrowsView != null) {
                    id = HotelResources.id.tv_menu
                    val menuText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (menuText != null) {
                        // The inflated root must be a ConstraintLayout; any other root type fails
                        // here with a ClassCastException.
                        return@run ItemHotelImageMenuBinding(view as ConstraintLayout, arrowsView, menuText)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
    }
}
