/*
 * Function object that asks the activity's view model to delete this order.
 */
package com.obsato.order

internal class DeleteOrderConfirm(private val activity: OrderSearchActivity, private val orderNo: String) : () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteOrder(orderNo)
    }
}
