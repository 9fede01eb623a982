/*
 * Returns null for any options, so a load using it attaches no options.
 */
package com.obsato.imgloader.core

/**
 * 加载时使用的空配置，不附加任何加载选项
 */
internal object ImageLoaderEmptyConfig : (ImageRequestOptions) -> ImageRequestOptions? {
    override fun invoke(options: ImageRequestOptions): ImageRequestOptions? {
        return null
    }
}
