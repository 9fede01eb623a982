/*
 * Re-sends the delete request for the stored order number through the fragment's view model when
 * called.
 */
package com.obsato.order.fragment

internal class DeleteOrderRetryAction(private val fragment: HotelOrderFragment, private val orderNo: String) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteOrder(orderNo)
    }
}
