/*
 * Returns null for any options it is given, so a load using it, such as loadImageWithDefaults,
 * attaches no options to the request.
 */
package com.obsato.imgloader

import com.obsato.imgloader.core.ImageRequestOptions

/**
 * [ImageLoadHelper.loadImageWithDefaults]使用的空配置，不附加任何加载选项
 */
internal object ExtensionsLoadEmptyConfig : (ImageRequestOptions) -> ImageRequestOptions? {
    override fun invoke(options: ImageRequestOptions): ImageRequestOptions? {
        return null
    }
}
