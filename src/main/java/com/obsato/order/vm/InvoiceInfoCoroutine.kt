/*
 * Loads invoice info for one order with a GET request and posts the result to the view model: the
 * payload on invoiceData, or a FailEntity on failData. The request is built inside an async block
 * on Dispatchers.IO, wrapped in NetDeferred and awaited, so this function suspends until
 * conversion ends. The converted InvoiceEntity counts as success only for code 200 with non-null
 * data.
 */
package com.obsato.order.vm

import androidx.constraintlayout.core.parser.a_2
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.ConvertException
import com.obsato.network.exception.NetworkException
import com.obsato.network.internal.NetDeferred
import com.obsato.network.request.Method
import com.obsato.network.request.UrlRequest
import com.obsato.network.request.converter
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.InvoiceEntity
import kotlin.reflect.typeOf
import kotlinx.coroutines.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.v_2
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.invoiceInfoCoroutine(model: OrderViewModel, orderNo: String) {
    try {
        // Parameters are held as a lambda and applied only inside the async block, after the path
        // and method are set.
        val block: UrlRequest.() -> Unit = {
            param("orderNo", orderNo)
        }
        // GET request: build it, run the interceptors, then convert the response
        val data: InvoiceEntity = NetDeferred(async(Dispatchers.IO + B_2.b()) {
            val request = a_2.d(this)
            request.setPath("api/hotel/order/getInvoiceInfo")
            request.method = Method.GET
            a_2.B(coroutineContext, v_2.a, request, null)
            request.block()
            // Interceptors run after the block, so they see the orderNo parameter.
            NetworkConfig.requestInterceptorList.forEach { it.intercept(request) }
            val response = a_2.s(request, a_2.q(InvoiceEntity::class.java, request.okHttpRequest, request))
            // Cancellation and NetworkException pass through unchanged. Any other converter
            // failure is wrapped in a ConvertException that carries the response.
            try {
                response.request.converter().convert(response, typeOf<InvoiceEntity>()) as InvoiceEntity
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetworkException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(
                    response,
                    message = "An unexpected error occurred in the converter",
                    cause = e
                )
            }
        }).await()
        if (data.code == 200 && data.data != null) {
            model.invoiceData.postValue(data.data!!)
        } else {
            model.failData.postValue(FailEntity(data.code, data.message ?: "Null data!"))
        }
    } catch (e: Exception) {
        // Any exception from building, sending, converting or awaiting ends here and is reported
        // with code -1.
        e.printStackTrace()
        model.failData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
    }
}
