package callbacks

import com.obsato.pay.dialog.PaymentSelectionListener
import com.obsato.web.HTWebViewActivity
import com.obsato.web.entity.PayParams

/**
 * Passes the pay type chosen in the payment sheet on. Kind 9: the web page's payment, started by
 * [HTWebViewActivity.startPayments] with the page's pay parameters.
 */
class PayWayCallback(val kind: Int, val activity: HTWebViewActivity, val params: PayParams) : PaymentSelectionListener {

    override fun onPayTypeSelected(payType: String) {
        when (kind) {
            9 -> activity.startPayments(payType, params)
        }
    }
}
