/*
 * Holds two nullable integer codes and a list of item ids, each defaulting to null.
 */
package com.obsato.order.entity

data class CancelCollectParams(var type: Int? = null, var behaviorType: Int? = null, var itemIds: List<String>? = null)
