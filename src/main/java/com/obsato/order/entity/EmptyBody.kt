package com.obsato.order.entity

import kotlinx.serialization.Serializable

/**
 * 接口返回的实体类
 * @property code Int
 * @property message String?
 * @property data String?
 */
@Serializable
data class EmptyBody(var code: Int = -1, var message: String? = null, var data: String? = null)
