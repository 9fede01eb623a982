/*
 * Handles child-view clicks in the tour order list. Type 0 confirms deletion, type 1 opens a web
 * page with the tour details, and any other type routes the invoice button by invoicing status.
 * Both navigation branches set needRefresh on the fragment before leaving. The delete branch
 * stores the row in deletingPosition before showing the dialog, whose confirm action gets the
 * fragment and the order number.
 */
package com.obsato.order.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.TourOrderEntity
import com.obsato.widget.dialog.UniversalDialog
import com.therouter.TheRouter
import app.webdata.WebUrls

/**
 * 旅行订单项点击监听器
 *
 * 管理三种点击事件：
 * - 0: 删除按钮点击 - 弹出确认删除对话框
 * - 1: 跳转到旅行详情页面
 * - 2（默认）: 发票按钮点击 - 根据开票状态跳转开票或发票状态页面
 */
class TourOrderItemClickListener(
    val fragment: TourOrderFragment,
    val type: Int
) : BaseQuickAdapter.OnItemChildClickListener<TourOrderEntity.DataEntity> {

    override fun onItemClick(adapter: BaseQuickAdapter<TourOrderEntity.DataEntity, *>, view: View, position: Int) {
        when (type) {
            // 删除按钮点击 - 弹出确认删除对话框
            0 -> {
                // Direct indexing throws for an out-of-range position, while a null order number
                // is passed on as an empty string.
                val orderNo = (fragment.adapter.items[position] as TourOrderEntity.DataEntity).orderNo ?: ""
                // 记录待删除的订单位置，用于删除确认后更新列表
                fragment.deletingPosition = position
                val universalDialog = UniversalDialog(fragment.requireContext())
                universalDialog.setTitle("温馨提示")
                universalDialog.setDesc("订单删除后将无法恢复，请确认是否删除？")
                // 取消按钮
                universalDialog.setCancelButton("取消", DeleteOrderDismissAction(universalDialog))
                // 确认按钮
                universalDialog.setAffirmButton("确认", DeleteOrderConfirmAction(fragment, orderNo))
                universalDialog.setCancelable(true)
                universalDialog.show()
            }

            // 跳转到旅行详情页面
            1 -> {
                val item = fragment.adapter.getItem(position) as TourOrderEntity.DataEntity?

                fragment.needRefresh = true
                // With a null item the title is null, and string concatenation puts the text null
                // after the base detail URL.
                TheRouter.build("lingyou://web/page")
                    .withString("title", item?.productName)
                    .withString("url", WebUrls.CUSTOM_TOUR_DETAILS + item?.orderId)
                    .navigation(fragment)
            }

            // 发票按钮点击 - 开票状态为 0 时跳转在线开票，否则跳转发票状态
            else -> {
                val item = fragment.adapter.getItem(position) as TourOrderEntity.DataEntity?

                fragment.needRefresh = true
                // A null item or a null status opens nothing, but needRefresh is still set. Status
                // 0 opens online invoicing, and any other value, such as 1, opens invoice state;
                // both routes get businessType customTrip.
                if (item?.invoicingStatus != null) {
                    val invoicingStatus = item.invoicingStatus
                    if (invoicingStatus != 0) {
                        TheRouter.build("lingyou://invoice/state")
                            .withString("orderNo", item.orderNo)
                            .withString("businessType", "customTrip")
                            .navigation(fragment)
                    } else {
                        TheRouter.build("lingyou://online/invoice")
                            .withString("orderNo", item.orderNo)
                            .withString("businessType", "customTrip")
                            .navigation(fragment)
                    }
                }
            }
        }
    }
}
