/*
 * Binds the single header of the city picker: a location panel, a wrapped list of recent places
 * and a four-column grid of popular cities. The outer item is typed Any and never read, so every
 * bind takes its content from historyList, hotCityList, listener and the location state stored by
 * setLocationState. Each bind rebuilds both nested lists with fresh layout managers and adapters.
 * Taps on their items go to listener.onCitySelected, while taps on the location and history
 * controls go to CitySelectionClickListener with codes 0 to 4. None of the setters redraw
 * anything, so callers change the fields and then rebind the header.
 */
package com.obsato.hotel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.obsato.design.R
import com.obsato.hotel.CitySelectionListener
import com.obsato.hotel.databinding.HotelCitySelectionHeaderBinding
import com.obsato.hotel.entity.HotelCityEntity
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.location.LocationInfo
import com.obsato.utils.CommonUtils
import com.obsato.widget.decoration.GridItemDecoration

class CitySelectionHeaderAdapter: BaseQuickAdapter<Any, CitySelectionHeaderAdapter.VH>() {

    //-----------------------------------------------城市列表相关---------------------------------------------------------------------
    /**
     * 历史城市列表
     */
    var historyList: MutableList<HotelPoiHistoryEntity>? = null

    /**
     * 热门城市列表
     */
    var hotCityList: List<HotelCityEntity.CityEntity>? = null
    //-----------------------------------------------城市列表相关---------------------------------------------------------------------

    //-----------------------------------------------定位相关---------------------------------------------------------------------
    /**
     * 是否需要权限
     */
    private var needPermission = false

    /**
     * 是否显示没有权限
     */
    private var showNoPermission = false

    /**
     * 是否正在定位
     */
    private var locating = false

    /**
     * 城市定位信息
     */
    var locationInfo: LocationInfo? = null

    /**
     * 设置城市定位状态
     */
    fun setLocationState(needPermission: Boolean = false, showNoPermission: Boolean = false, locating: Boolean = false, locationInfo: LocationInfo? = null) {
        this.needPermission = needPermission
        this.showNoPermission = showNoPermission
        this.locating = locating
        this.locationInfo = locationInfo
    }
    //-----------------------------------------------定位相关---------------------------------------------------------------------

    /**
     * 头部点击回调
     */
    var listener: CitySelectionListener? = null


    /**
     * viewType is ignored; every holder uses the same header layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * item is not used; the header shows whatever state the fields held when this bind runs.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: Any?) {
        val binding = holder.binding
        val locationInfo = this.locationInfo
        val locationBinding = binding.layLocation
        // Priority, traced: with locationInfo set, the info row shows whatever the flags are. With
        // it null and needPermission true, the gain layout shows. Otherwise showNoPermission shows
        // the no-permission layout, locating shows the gain layout, and with every flag false the
        // no-permission layout shows. Each path sets the visibility of every panel it relies on,
        // so a recycled holder does not keep a panel from an earlier state.
        if (locationInfo != null) {
            locationBinding.llNoPermission.visibility = View.GONE
            locationBinding.llGainPermission.visibility = View.GONE
            locationBinding.llLocationInfo.visibility = View.VISIBLE
            locationBinding.tvLocationCity.text = locationInfo.cityName
            locationBinding.tvLocationArea.text = locationInfo.districtName
            locationBinding.tvLocationAddress.text = locationInfo.address
        } else {
            if (needPermission) {
                locationBinding.llGainPermission.visibility = View.VISIBLE
                locationBinding.llLocationInfo.visibility = View.GONE
                locationBinding.llNoPermission.visibility = View.GONE
            } else {
                locationBinding.llLocationInfo.visibility = View.GONE
                val layGain = locationBinding.llGainPermission
                val layNoPermission = locationBinding.llNoPermission
                if (showNoPermission) {
                    layNoPermission.visibility = View.VISIBLE
                    layGain.visibility = View.GONE
                } else if (locating) {
                    layNoPermission.visibility = View.GONE
                    layGain.visibility = View.VISIBLE
                } else {
                    layNoPermission.visibility = View.VISIBLE
                    layGain.visibility = View.GONE
                }
            }
        }
        // Listeners are reattached on every bind, each created with this adapter and a fixed code:
        // 0 for the info row, 1 for the gain layout, 2 for the no-permission layout, 3 for clear
        // and 4 for delete.
        locationBinding.llLocationInfo.setOnClickListener(
            CitySelectionClickListener(
                this,
                0
            )
        )
        locationBinding.llGainPermission.setOnClickListener(
            CitySelectionClickListener(
                this,
                1
            )
        )
        locationBinding.llNoPermission.setOnClickListener(
            CitySelectionClickListener(
                this,
                2
            )
        )
        // A new FlexboxLayoutManager is made on every bind; row direction with wrapping lets
        // history entries of different widths flow across the row and onto new lines.
        val mFlexboxLayoutManager = FlexboxLayoutManager(context)
        mFlexboxLayoutManager.flexDirection = FlexDirection.ROW//设置主轴排列方式
        mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP
        val historyBinding = binding.layHistory
        val historyRecycler = historyBinding.rvHistory
        historyRecycler.layoutManager = mFlexboxLayoutManager
        // Rebinding runs this code again, so the count check stops the 4dp transparent spacing
        // from being added once per bind and piling up.
        if (historyRecycler.itemDecorationCount == 0) {
            historyRecycler.addItemDecoration(
                GridItemDecoration(
                    CommonUtils.dpToPx(4, context),
                    ContextCompat.getColor(context, R.color.design_transparent)
                )
            ) //为 RecyclerView 设置分割线
        }
        // A fresh nested adapter is made on every bind; its click handler looks up the tapped
        // entry by position and forwards it, skipping null entries.
        val historyCityAdapter = HotelCityHistoryAdapter()
        historyRecycler.adapter = historyCityAdapter
        historyCityAdapter.setOnItemClickListener { _, _, position ->
            historyCityAdapter.getItem(position)?.let { listener?.onCitySelected(it) }
        }
        // The list is submitted even when null or empty; whether the section shows is decided
        // separately just below.
        historyCityAdapter.submitList(historyList)

        // Null and empty are treated the same: an empty list is still bound to the adapter, but
        // the history block is set to GONE.
        val hasHistory = !historyList.isNullOrEmpty()
        if (hasHistory) {
            historyBinding.root.visibility = View.VISIBLE
        } else {
            historyBinding.root.visibility = View.GONE
        }
        val clearClickListener = CitySelectionClickListener(
            this,
            3
        )
        historyBinding.tvClear.setOnClickListener(clearClickListener)
        val deleteClickListener = CitySelectionClickListener(
            this,
            4
        )
        historyBinding.ivDelete.setOnClickListener(deleteClickListener)
        // Four equal columns, so a list of 12 hot cities lays out as three rows.
        val cityLm = GridLayoutManager(context, 4)
        val hotBinding = binding.layHot
        val cityRecycler = hotBinding.rvHotCity
        cityRecycler.layoutManager = cityLm
        // Same guard as for the history list, here with 6dp spacing.
        if (hotBinding.rvHotCity.itemDecorationCount == 0) {
            hotBinding.rvHotCity.addItemDecoration(
                GridItemDecoration(
                    CommonUtils.dpToPx(6, context),
                    ContextCompat.getColor(context, R.color.design_transparent)
                )
            ) //为 RecyclerView 设置分割线
        }
        // Created on every bind like the history adapter; a tapped city is forwarded to listener.
        val cityAdapter = HotelHotCityAdapter()
        cityRecycler.adapter = cityAdapter
        cityAdapter.setOnItemClickListener { _, _, position ->
            cityAdapter.getItem(position)?.let { listener?.onCitySelected(it) }
        }
        cityAdapter.submitList(hotCityList)
        val hasHotCity = !hotCityList.isNullOrEmpty()
        if (hasHotCity) {
            hotBinding.root.visibility = View.VISIBLE
        } else {
            hotBinding.root.visibility = View.GONE
        }
    }

    class VH(val binding: HotelCitySelectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates the header using parent for its layout params but does not attach it, because
         * RecyclerView adds the view itself.
         */
        constructor(parent: ViewGroup) : this(bind(parent))

        private companion object {
            private fun bind(parent: ViewGroup): HotelCitySelectionHeaderBinding {
                return HotelCitySelectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
    }

    companion object {
        /**
         * Value for the single header type; onCreateViewHolder does not compare viewType with it.
         */
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
