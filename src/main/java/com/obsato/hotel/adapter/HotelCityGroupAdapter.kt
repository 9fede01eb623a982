/*
 * Shows cities grouped under a letter: each row sets the group's letter and fills a nested list
 * with that group's cities. A tap on a nested city is passed to listener.onCitySelected with the
 * tapped city. Every bind builds a new layout manager and a new HotelCityAdapter for the row's
 * inner list, so a recycled row drops the previous group's adapter and click handler. The view
 * holder inflates the row itself and fails fast when a required child view is absent.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.hotel.CitySelectionHolder
import com.obsato.hotel.R
import com.obsato.hotel.databinding.ItemHotelGroupCityBinding
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.widget.SafeRecyclerView

class HotelCityGroupAdapter : BaseQuickAdapter<HotelCityEntity.CityGroupEntity, HotelCityGroupAdapter.VH>() {
    /**
     * Read only when a nested city is tapped, so a listener set after rows are bound still takes
     * effect; while it is null, taps are ignored.
     */
    @JvmField
    var listener: CitySelectionHolder? = null

    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotelCityEntity.CityGroupEntity?
    ) {
        // A null item returns before any view is touched, leaving the row as its last bind set it.
        val item = item ?: return
        val binding = holder.binding
        binding.letterText.text = item.letter
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = HotelCityAdapter()
        // Cities are submitted only when the group's list is non-null and non-empty; otherwise the
        // fresh adapter is given nothing. The click handler reads the tapped city from this inner
        // adapter by its position.
        binding.recyclerView.adapter = adapter
        //设置数据源
        if (item.cityInfos?.isNotEmpty() == true) adapter.submitList(item.cityInfos!!)
        // Forwards a click on a city of this group to the listener
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener<HotelCityEntity.CityEntity> { _, _, position ->
            listener?.onCitySelected(adapter.getItem(position))
        })
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH private constructor(val binding: ItemHotelGroupCityBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.rootLayout) {
        constructor(parent: ViewGroup) : this(parent.run {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_group_city, parent, false)
            // id holds the view being looked up, so the exception below names the first one
            // missing: rv_city, then tv_label.
            var id = R.id.rv_city
            val recyclerView = ViewBindings.findChildViewById<SafeRecyclerView>(view, id)
            if (recyclerView != null) {
                id = R.id.tv_label
                val letterText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (letterText != null) {
                    return@run ItemHotelGroupCityBinding(view as ConstraintLayout, recyclerView, letterText)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        })
    }
}
