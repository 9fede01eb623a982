/*
 * Binds hotel policy entries to rows from item_hotel_detail_policy, writing each entry's
 * policyTitle and description into a title and a content text view. The VH resolves both views
 * once at creation, so onBindViewHolder only assigns text.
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
import com.obsato.hotel.databinding.ItemHotelDetailPolicyBinding
import com.obsato.hotel.entity.HotelDetailEntity

class HotelPolicyAdapter : BaseQuickAdapter<HotelDetailEntity.PolicyInfoEntity, HotelPolicyAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: HotelDetailEntity.PolicyInfoEntity?) {
        item ?: return
        holder.binding.run {
            // Both fields are assigned on every bind, so a recycled row shows only the current
            // policy.
            tvTitle.text = item.policyTitle
            tvContent.text = item.description
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(HotelResources.layout.item_hotel_detail_policy, parent, false)
    ) {
        val binding: ItemHotelDetailPolicyBinding

        init {
            // 逐个查找必需的子视图，缺失时抛出异常并给出对应的资源名
            val view = itemView
            // tv_content is looked up before tv_title, matching the binding's constructor order.
            // id tracks the current lookup, so the exception names whichever of the two views is
            // missing.
            var id = HotelResources.id.tv_content
            binding = run {
                val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvContent != null) {
                    id = HotelResources.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvTitle != null) {
                        return@run ItemHotelDetailPolicyBinding(view as ConstraintLayout, tvContent, tvTitle)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
    }
}
