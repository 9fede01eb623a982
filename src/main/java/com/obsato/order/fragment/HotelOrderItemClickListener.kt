/*
 * Handles child-view clicks in the hotel order list. Type 0 asks for delete confirmation, type 1
 * opens the hotel detail route, and any other type opens the order detail route. Every branch
 * reads the row from the fragment's own adapter by position rather than from the adapter argument.
 * The delete path stores the row position on the fragment before the dialog shows, because the
 * confirm action only receives the order number and the fragment.
 */
package com.obsato.order.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.OrderEntity
import com.obsato.widget.dialog.UniversalDialog
import com.therouter.TheRouter

/**
 * 酒店订单项点击监听器
 *
 * 管理 HotelOrderFragment 列表中的三种点击事件：
 * - 0: 删除订单（弹出确认对话框）
 * - 1: 跳转酒店详情
 * - 2（默认）: 跳转订单详情
 */
class HotelOrderItemClickListener(
    val fragment: HotelOrderFragment,
    val type: Int
) : BaseQuickAdapter.OnItemChildClickListener<OrderEntity.DataEntity> {

    override fun onItemClick(adapter: BaseQuickAdapter<OrderEntity.DataEntity, *>, view: View, position: Int) {
        when (type) {
            // 跳转酒店详情
            1 -> {
                // The nullable cast lets a missing item pass a null hotelId to the route instead
                // of stopping navigation.
                val item = fragment.adapter.getItem(position) as OrderEntity.DataEntity?
                val request = TheRouter.build("lingyou://hotel/detail")
                    .withString("hotelId", item?.hotelId)
                request.navigation(fragment)
            }

            // 删除按钮点击（弹出确认对话框）
            0 -> {
                // Indexing items directly throws on a bad position, unlike the nullable getItem
                // reads in the other branches, and a null order number becomes an empty string.
                val orderNo = (fragment.adapter.items[position] as OrderEntity.DataEntity).orderNo ?: ""
                // 记录待删除订单的列表位置
                fragment.deletingIndex = position
                val universalDialog = UniversalDialog(fragment.requireContext())
                universalDialog.setTitle("温馨提示")
                universalDialog.setDesc("订单删除后将无法恢复，请确认是否删除？")
                // 取消按钮
                universalDialog.setCancelButton("取消",
                    DeleteOrderDismissAction(universalDialog)
                )
                // 确认按钮
                universalDialog.setAffirmButton("确认",
                    DeleteOrderRetryAction(fragment, orderNo)
                )
                universalDialog.setCancelable(true)
                universalDialog.show()
            }

            // 默认：跳转订单详情
            else -> {
                val item = fragment.adapter.getItem(position) as OrderEntity.DataEntity?
                val request = TheRouter.build("lingyou://hotelOrder/detail")
                    .withString("orderNo", item?.orderNo)
                request.navigation(fragment)
            }
        }
    }
}
