package com.obsato.mine.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.therouter.TheRouter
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
    @JvmField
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
        // Every row of this list is a hotel row.
        onItemViewType { _, _ -> TYPE_HOTEL }
    }

    /**
     * "全选" checked or unchecked: every row takes the same choice and is redrawn.
     */
    fun notifyCheckAllItems(checked: Boolean) {
        items.forEach { it.isChoose = checked }
        notifyDataSetChanged()
    }

    /**
     * A tap on a row's content opens that hotel's detail page.
     */
    fun onContentClicked(item: FootprintHotelEntity.HotelEntity) {
        TheRouter.build("lingyou://hotel/detail")
            .withString("hotelId", item.hotelId)
            .navigation(context)
    }
}
