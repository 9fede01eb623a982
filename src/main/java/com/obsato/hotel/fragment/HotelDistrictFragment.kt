/*
 * Shows a two-level district picker: one list of district tags and one list of the districts under
 * the chosen tag. On view creation it asks HotelViewModel for the district data of the cached
 * city, and the result observer fills both adapters and marks the first tag as chosen. The two
 * click listeners receive this fragment, and its internal fields hold the shared selection state.
 * Reset clears the chosen district and reloads the hotel list through the activity reached from
 * selectListener, while complete reports confirmation to selectListener.
 */
package com.obsato.hotel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.base.BaseFragment
import com.obsato.hotel.DistrictFilterCallback
import com.obsato.hotel.HotelSearchListActivity
import com.obsato.hotel.HotelTouchListener
import com.obsato.hotel.R
import com.obsato.hotel.adapter.HotelDistrictGroupAdapter
import com.obsato.hotel.adapter.HotelDistrictTagAdapter
import com.obsato.hotel.databinding.FragmentHotelDistrictLayoutBinding
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelDistrictEntity.DataEntity
import com.obsato.hotel.entity.HotelDistrictEntity.DistrictEntity
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.utils.CommonUtils
import app.hotel.storage.HotelCache

class HotelDistrictFragment :
    BaseFragment<FragmentHotelDistrictLayoutBinding>(),
    View.OnClickListener {

    private val viewModelDelegate by viewModels<HotelViewModel>()

    internal lateinit var districtGroupAdapter: HotelDistrictGroupAdapter
    internal lateinit var districtTagAdapter: HotelDistrictTagAdapter
    /**
     * The district currently marked chosen; it is null until one is picked and again after reset.
     */
    internal var selectedDistrictEntity: DistrictEntity? = null
    internal var selectedDataEntity: DataEntity? = null
    /**
     * Set only by the data observer, so it stays uninitialized until the first result arrives.
     */
    internal lateinit var allList: ArrayList<DataEntity>
    var selectListener: DistrictFilterCallback? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHotelDistrictLayoutBinding =
        FragmentHotelDistrictLayoutBinding.inflate(inflater, container, false)

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Repeated rapid taps are dropped before any branch runs.
        if (CommonUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.layout_bg -> {
                selectListener?.let {
                    it.activity.goneSpecificFragment(3)
                }
            }

            R.id.btn_reset -> {
                // Reset does nothing before data has loaded; the isInitialized check avoids
                // reading the lateinit list too early.
                if (::allList.isInitialized && !allList.isEmpty()) {
                    selectedDistrictEntity?.isChoose = false
                    // The row index is looked up while selectedDistrictEntity still holds the old
                    // district, so that row redraws as unchosen before the reference is cleared.
                    districtGroupAdapter.notifyItemChanged(districtGroupAdapter.items.indexOf(selectedDistrictEntity))
                    selectedDistrictEntity = null
                    selectListener?.let {
                        // The filter is cleared and the page goes back to 1 before loadHotelList
                        // runs, so the reload starts from the first page with no district filter.
                        with(it.activity) {
                            skipLoading = true
                            filterEntity = null
                            districtUISelected()
                            pageIndex = 1
                            loadHotelList()
                        }
                    }
                }
            }

            R.id.btn_complete -> {
                // Confirmation is sent as true with a null district.
                selectListener?.onDistrictConfirmed(true, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rvDistrictLabel.layoutManager = LinearLayoutManager(requireContext())
        districtTagAdapter = HotelDistrictTagAdapter()
        binding!!.rvDistrictLabel.adapter = districtTagAdapter
        // A tag tap shows that tag's districts (HotelDistrictClickListener 0).
        districtTagAdapter.setOnItemClickListener(HotelDistrictClickListener(this, 0)::onItemClick)
        binding!!.rvDistrictGroup.layoutManager = LinearLayoutManager(requireContext())
        districtGroupAdapter = HotelDistrictGroupAdapter()
        binding!!.rvDistrictGroup.adapter = districtGroupAdapter
        // A district tap marks it and applies it to the list (HotelDistrictClickListener 1).
        districtGroupAdapter.setOnItemClickListener(HotelDistrictClickListener(this, 1)::onItemClick)

        // With no cached city, or a city whose cityId is null, the fixed id "0101" is requested
        // instead.
        HotelCache.getCheckedCity()?.let {
            if (it.cityId != null) {
                viewModelDelegate.getDistrictList(it.cityId!!)
            } else {
                viewModelDelegate.getDistrictList("0101")
            }
        } ?: viewModelDelegate.getDistrictList("0101")

        viewModelDelegate.hotelDetailResult.observe(viewLifecycleOwner) { list: List<DataEntity> ->
            allList = arrayListOf()
            allList.addAll(list)
            selectedDataEntity = allList.firstOrNull()
            allList.firstOrNull()?.isChoose = true
            districtTagAdapter.submitList(allList)
            // The district list is refreshed only when the first tag has a non-empty subFilters
            // list; otherwise the adapter keeps its previous items.
            allList.firstOrNull()?.subFilters?.let { districtList ->
                if (districtList.isNotEmpty()) {
                    districtGroupAdapter.submitList(allList.first().subFilters)
                }
            }
        }

        viewModelDelegate.districtListFailure.observe(viewLifecycleOwner) { entity: FailEntity ->
            showToast(entity.message)
        }
        binding!!.layoutBg.setOnClickListener(this)
        binding!!.btnReset.setOnClickListener(this)
        binding!!.btnComplete.setOnClickListener(this)
        // The background also gets a touch listener in addition to its click listener.
        binding!!.layoutBg.setOnTouchListener(HotelTouchListener(2))
    }
}
