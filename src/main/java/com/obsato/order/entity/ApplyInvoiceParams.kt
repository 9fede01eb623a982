/*
 * Carries invoice application fields, all nullable strings defaulting to null; unlike the reply
 * type it has no serialization annotation.
 */
package com.obsato.order.entity

data class ApplyInvoiceParams(var orderNo: String? = null, var invoiceType: String? = null, var customerType: String? = null,
                              var title: String? = null, var itin: String? = null, var amount: String? = null,
                              var email: String? = null, var phone: String? = null, var type: String? = null)
