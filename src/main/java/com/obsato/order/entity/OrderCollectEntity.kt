/*
 * Kotlinx-serializable response with a code (default -1), a message, and a nested boolean result.
 */
package com.obsato.order.entity

import kotlinx.serialization.Serializable

@Serializable
data class OrderCollectEntity(var code:Int=-1,var message:String?=null,var data:DataEntity?=null){

    @Serializable
    data class DataEntity(var result:Boolean=false){

    }
}
