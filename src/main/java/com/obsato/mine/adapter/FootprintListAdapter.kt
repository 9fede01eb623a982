package com.obsato.mine.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.obsato.hotel.WindowInsetsListener
import com.obsato.mine.databinding.ItemCollectHotelViewBinding
import com.obsato.mine.entity.FootprintHotelEntity
import com.obsato.mine.fragment.FootprintPagingCallback

/**
 * 我的 - 足迹 - 内容列表adapter
 */
class FootprintListAdapter : BaseMultiItemAdapter<FootprintHotelEntity.HotelEntity>() {
    companion object {
        const val TYPE_HOTEL = 0
    }

    /**
     * Nullable; click handlers such as FootprintItemClickListener do nothing while it is unset.
     */
    var owner: FootprintPagingCallback? = null
    var editMode = false

    class HotelVH(val binding: ItemCollectHotelViewBinding) : RecyclerView.ViewHolder(binding.root)

    class EmptyVH(view: View) : RecyclerView.ViewHolder(view)


    /**
     * Registered view types are TYPE_HOTEL (0) and -1, so onItemViewType should only yield these.
     */
    init {
        addItemType(TYPE_HOTEL, HotelItemDelegate(this))
        addItemType(-1, EmptyItemDelegate())
        onItemViewType(WindowInsetsListener(5))
    }
}
