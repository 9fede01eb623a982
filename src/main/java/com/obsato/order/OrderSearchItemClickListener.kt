/*
 * Handles taps on child views of order result rows, with action choosing the effect. Action 0 asks
 * for confirmation before deleting, and the real delete work is left to DeleteOrderConfirm. Action
 * 1 opens hotel detail by hotelId. Any other value opens order detail by orderNo. Both routes use
 * request code 2 with the activity as the caller.
 */
package com.obsato.order

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.OrderEntity
import com.obsato.widget.dialog.UniversalDialog
import com.therouter.TheRouter

class OrderSearchItemClickListener(
    private val activity: OrderSearchActivity,
    private val action: Int
) : BaseQuickAdapter.OnItemChildClickListener<OrderEntity.DataEntity> {
    override fun onItemClick(adapter: BaseQuickAdapter<OrderEntity.DataEntity, *>,
                   view: View,
                   position: Int) {
        with(activity) {
            when (action) {
                // 删除订单前弹窗确认
                0 -> {
                    // This cast is non-null. A row whose orderNo is null gives the confirm handler
                    // an empty string.
                    val item = activity.adapter.items[position] as OrderEntity.DataEntity
                    val orderNo = item.orderNo ?: ""

                    // The tapped row's position is kept on the activity while the dialog is open,
                    // so the activity holds which row the pending delete refers to.
                    pendingDeleteIndex = position

                    val universalDialog = UniversalDialog(activity)

                    universalDialog.run {
                        setTitle("温馨提示")

                        setDesc("订单删除后将无法恢复，请确认是否删除？")

                        // The cancel handler is given the dialog it should dismiss. The confirm
                        // handler is given the activity and the order number.
                        setCancelButton("取消", DeleteOrderDialogDismiss(universalDialog))

                        setAffirmButton("确认", DeleteOrderConfirm(activity, orderNo))

                        // Because the dialog is cancelable, back or an outside tap closes it
                        // without either button running, and pendingDeleteIndex stays set.
                        setCancelable(true)

                        show()
                    }
                }

                // 打开酒店详情
                1 -> {
                    // The nullable cast means a missing item routes with a null hotelId instead of
                    // throwing.
                    val item = activity.adapter.getItem(position) as OrderEntity.DataEntity?

                    TheRouter.build("lingyou://hotel/detail")
                        .withString(
                            "hotelId",
                            item?.hotelId
                        )
                        .navigation(
                            activity,
                            2
                        )
                }

                // 打开订单详情
                else -> {

                    val item = activity.adapter.getItem(position) as OrderEntity.DataEntity?

                    TheRouter.build("lingyou://hotelOrder/detail")
                        .withString(
                            "orderNo",
                            item?.orderNo
                        )
                        .navigation(
                            activity,
                            2
                        )
                }

            }

        }
    }
}
