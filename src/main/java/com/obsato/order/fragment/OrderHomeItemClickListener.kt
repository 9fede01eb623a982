/*
 * Handles child-view clicks in the order home list, which work like the hotel list listener but
 * add an analytics event on the hotel detail path. Type 0 records the row in pendingDeleteIndex
 * and shows a confirm dialog whose affirm action receives the fragment and the order number. Type
 * 1 navigates to hotel detail. Afterwards, if a LoginService loads and reports a logged-in user,
 * it sends a hotel_detail_click event with user, hotel and source fields. Other types open order
 * detail.
 */
package com.obsato.order.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.order.entity.OrderEntity
import com.obsato.widget.dialog.UniversalDialog
import com.umeng.analytics.MobclickAgent
import com.therouter.TheRouter
import app.text.StringHelper
import login.LoginService
import service.UserService
import java.util.LinkedHashMap

/**
 * 订单首页列表项点击监听器
 *
 * 管理 OrderHomeFragment 订单列表中的三种点击事件：
 * - 0: 删除订单（弹出确认对话框）
 * - 1: 跳转酒店详情并上报统计事件
 * - 2（默认）: 跳转订单详情
 */
class OrderHomeItemClickListener(
    val fragment: OrderHomeFragment,
    val type: Int
) : BaseQuickAdapter.OnItemChildClickListener<OrderEntity.DataEntity> {

    /**
     * The type fixed at construction picks the action. Items are read from fragment.adapter,
     * not from the adapter passed in.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<OrderEntity.DataEntity, *>, view: View, position: Int) {
        when (type) {
            // 删除按钮点击 - 弹出确认对话框
            0 -> {
                val orderNo = (fragment.adapter.items[position] as OrderEntity.DataEntity).orderNo ?: ""
                // Set before the dialog shows so the row can be found once deletion is confirmed;
                // a later delete click overwrites it even if the first dialog is still open.
                fragment.pendingDeleteIndex = position
                val universalDialog = UniversalDialog(fragment.requireContext())
                universalDialog.setTitle("温馨提示")
                universalDialog.setDesc("订单删除后将无法恢复，请确认是否删除？")
                // 取消按钮
                universalDialog.setCancelButton("取消",
                    DeleteOrderDismissAction(universalDialog)
                )
                // 确认按钮
                universalDialog.setAffirmButton("确认",
                    DeleteOrderAction(fragment, orderNo)
                )
                universalDialog.setCancelable(true)
                universalDialog.show()
            }

            // 跳转酒店详情
            1 -> {
                val item = fragment.adapter.getItem(position) as OrderEntity.DataEntity?
                TheRouter.build("lingyou://hotel/detail")
                    .withString("hotelId", item?.hotelId).navigation(fragment)

                // 用户行为统计：酒店详情点击事件（仅在已登录时上报）
                val hotelId = item?.hotelId
                // Navigation has already happened by this point, so a null service or a logged-out
                // user only skips the event and never blocks the page change.
                val loginService = StringHelper.loadService(LoginService::class.java, "load(...)") as LoginService?
                if (loginService != null && LoginService.isLogin()) {
                    val eventMap = LinkedHashMap<String, String>()
                    // If no UserService loads, toString on null gives the text "null" as userId.
                    val userService = StringHelper.loadService(UserService::class.java, "load(...)") as UserService?
                    eventMap["userId"] = userService?.getUserId().toString()
                    // A missing item or hotel id is sent as an empty string rather than leaving
                    // the key out.
                    eventMap["hotelId"] = hotelId ?: ""
                    // The source value is the same for every event sent from this listener.
                    eventMap["source"] = "order_again"
                    val context = fragment.requireContext()
                    if (eventMap.isEmpty()) {
                        MobclickAgent.onEvent(context, "hotel_detail_click")
                    } else {
                        MobclickAgent.onEvent(context, "hotel_detail_click", eventMap)
                    }
                }
            }

            // 默认：跳转订单详情
            else -> {
                val item = fragment.adapter.getItem(position) as OrderEntity.DataEntity?
                TheRouter.build("lingyou://hotelOrder/detail")
                    .withString("orderNo", item?.orderNo).navigation(fragment)
            }
        }
    }
}
