/*
 * Callback that asks the fragment's view model to delete one order.
 */
package com.obsato.order.fragment

internal class DeleteOrderAction(
    private val fragment: OrderHomeFragment,
    private val orderNo: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteOrder(orderNo)
    }
}
