/*
 * Binds cancel-reason entries to rows that show the reason text and reflect whether it is chosen.
 * The holder inflates the row itself and builds the view binding by hand. Each bind of a non-null
 * entry sets both the colour and the background, so the row's look comes from that entry alone.
 */
package com.obsato.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.R
import com.obsato.order.databinding.ItemCancelReasonBinding
import com.obsato.order.entity.CancelReasonEntity

class CancelReasonAdapter : BaseQuickAdapter<CancelReasonEntity.ReasonEntity, CancelReasonAdapter.VH>() {

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_reason, parent, false)
    ) {
        val bind: ItemCancelReasonBinding

        init {
            val reasonId = R.id.tv_reason
            // A layout without tv_reason fails here with a NullPointerException naming the missing
            // resource; the root is then cast to ConstraintLayout.
            val reasonText = ViewBindings.findChildViewById<AppCompatTextView>(itemView, reasonId)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(reasonId)
                )
            bind = ItemCancelReasonBinding(itemView as ConstraintLayout, reasonText)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CancelReasonEntity.ReasonEntity?) {
        if (item == null) {
            return
        }
        // A null cancelReason clears the text rather than leaving a recycled row's old reason.
        holder.bind.tvReason.text = item.cancelReason ?: ""
        // A chosen reason gets the theme colour and the selected background; any other gets black
        // and the normal background.
        val textColor = if (item.isChoose) ContextCompat.getColor(context, com.obsato.design.R.color.design_theme)
            else ContextCompat.getColor(context, com.obsato.design.R.color.design_black)
        holder.bind.tvReason.setTextColor(textColor)
        val checkBg = if (item.isChoose) R.drawable.order_filter_item_selected_bg
            else R.drawable.order_filter_item_normal_bg
        holder.bind.rootLayout.setBackgroundResource(checkBg)
    }
}
