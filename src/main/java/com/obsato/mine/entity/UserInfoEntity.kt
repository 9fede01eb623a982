/*
 * Holds a serializable response with a status code, which defaults to -1, a message, and optional
 * user profile data.
 */
package com.obsato.mine.entity

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoEntity(
    var code:Int=-1,
    var message:String?=null,
    var data:DataEntity?=null,
){
    /**
     * Every profile field defaults to null, so keys missing from the input still decode.
     */
    @Serializable
    data class DataEntity(
        var userId:Long?=null,
        var nickname:String?=null,
        var gender:String?=null,
        var birthday:String?=null,
        var avatar:String?=null,
        var mobile:String?=null,
        var email:String?=null
    )
}
