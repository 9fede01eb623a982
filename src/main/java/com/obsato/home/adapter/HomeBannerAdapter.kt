/*
 * Supplies pages to the banner widget by inflating item_home_banner for each entry. Each entry's
 * image is loaded through ImageLoadHelper, with home_banner_bg used as both the placeholder and
 * the error image.
 */
package com.obsato.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsato.home.R
import com.obsato.home.databinding.ItemHomeBannerBinding
import com.obsato.home.entity.BannerEntity
import com.obsato.imgloader.ImageLoadHelper
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(data: List<BannerEntity.DataEntity?>) :
    BannerAdapter<BannerEntity.DataEntity?,HomeBannerAdapter.VH>(data) {

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_home_banner, parent, false
        )
    ) {
        val binding = ItemHomeBannerBinding.bind(itemView)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH {
        // The parent is asserted non-null, so a null parent throws here.
        val s = parent!!
        return VH(s)
    }

    override fun onBindView(
        holder: VH?,
        data: BannerEntity.DataEntity?,
        position: Int,
        size: Int
    ) {
        // An empty banner skips binding. A null holder or null data is handled by the safe calls,
        // and a missing img loads an empty string.
        if (size == 0) return //置空安全处理
        holder?.binding?.ivBanner?.apply {
            ImageLoadHelper.loadImage(
                this,
                data?.img ?: ""
            ) {
                hardwareEnabled = true
                placeholderResId = R.drawable.home_banner_bg
                errorResId = R.drawable.home_banner_bg
                this
            }
        }
    }
}
