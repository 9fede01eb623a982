/*
 * Holds one image's optional id, paths, network address and Uri; only isAdd and type are non-null,
 * defaulting to false and 0.
 */
package com.obsato.mine.entity

import android.net.Uri

data class ImgUrlAndPathEntity(
    var id: Long? = null,
    var path: String? = null,
    var compressPath: String? = null,  //压缩后的本地路径
    var imageUrl: String? = null,  //图片的网络地址
    var uri: Uri? = null,  //图片的本地地址
    var isAdd: Boolean = false,
    var type: Int = 0,
)
