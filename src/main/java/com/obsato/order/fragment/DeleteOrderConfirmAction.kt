/*
 * Confirm-delete callback that asks the fragment's view model to delete the given order.
 */
package com.obsato.order.fragment

/**
 * 确认删除按钮点击动作
 */
internal class DeleteOrderConfirmAction(private val fragment: TourOrderFragment, private val orderNo: String) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteTourOrder(orderNo)
    }
}
