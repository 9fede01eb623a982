package com.obsato.mine.adapter

import com.obsato.imgloader.core.ImageRequestOptions
import com.obsato.widget.R

/**
 * 占位图配置
 */
internal val SelectImageFirstOptions: (ImageRequestOptions) -> ImageRequestOptions = {
    it.hardwareEnabled = true
    it.placeholderResId = R.drawable.icon_common_placeholder_img
    it.errorResId = R.drawable.icon_common_placeholder_img
    it
}
