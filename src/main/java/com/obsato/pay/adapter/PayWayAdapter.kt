/*
 * Binds payment method entries to list rows that show a name, an icon and a check mark. Each view
 * holder inflates item_pay_way and keeps its view binding. onBindViewHolder fills that binding
 * from the item at the given position.
 */
package com.obsato.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.pay.R
import com.obsato.pay.databinding.ItemPayWayBinding
import com.obsato.pay.entity.PayWayEntity
import com.obsato.widget.R as WidgetResourceIds

class PayWayAdapter : BaseQuickAdapter<PayWayEntity.DataEntity, PayWayAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: PayWayEntity.DataEntity?) {
        // A null item leaves the row with whatever it showed before.
        item ?: return
        holder.binding.apply {
            tvName.text = item.payName
            // A non-empty remote icon URL takes priority over iconResource. If both are missing,
            // the image view keeps its previous image, which on a recycled row may belong to
            // another item.
            if (item.payIcon.isNullOrEmpty()) {
                item.iconResource?.let {
                    ivIcon.setImageResource(it)
                }
            } else {
                ImageLoadHelper.loadImage(ivIcon, item.payIcon ?: "") {
                    hardwareEnabled = true
                    placeholderResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                    errorResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                    this
                }
            }
            // The check mark is set in both branches, so a recycled row never keeps the previous
            // item's selection.
            if (item.isChoose) {
                ivChoose.setImageResource(WidgetResourceIds.drawable.icon_check_selected_theme)
            } else {
                ivChoose.setImageResource(WidgetResourceIds.drawable.icon_check_normal_black)
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_pay_way, parent, false)
    ) {
        val binding: ItemPayWayBinding = ItemPayWayBinding.bind(itemView)
    }
}
