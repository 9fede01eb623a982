package com.obsato.order.entity

import kotlinx.serialization.Serializable

/**
 * 接口返回的实体类
 * @property code Int
 * @property message String?
 * @property data Boolean?
 */
@Serializable
data class DeleteEntity(var code: Int = -1, var message: String? = null, var data: Boolean? = false)
