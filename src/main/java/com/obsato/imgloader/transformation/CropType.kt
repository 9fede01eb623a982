/*
 * Where a crop is anchored: at the top, the center or the bottom.
 */
package com.obsato.imgloader.transformation

enum class CropType {
    /**
     * 顶部裁剪
     */
    TOP,

    /**
     * 居中裁剪
     */
    CENTER,

    /**
     * 底部裁剪
     */
    BOTTOM
}
