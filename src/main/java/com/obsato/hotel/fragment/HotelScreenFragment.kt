/*
 * Shows the hotel filter panel as a tag list and a group list, both fed from the screen list that
 * the view model loads for the cached city (or a fixed fallback id). Each time the result arrives,
 * both lists are rebuilt. Categories with a third level are split into one group row per
 * second-level entry. Any selection passed in the "filterList" argument is then restored. The
 * argument is parsed in onCreate, so it is ready before the observer runs. Reset clears every
 * choice and reloads the host activity's hotel list, while Complete hands off to filterCallback.
 */
package com.obsato.hotel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.obsato.base.BaseFragment
import com.obsato.hotel.HotelSearchListActivity
import com.obsato.hotel.HotelTouchListener
import com.obsato.hotel.R
import com.obsato.hotel.ScreenFilterCallback
import com.obsato.hotel.adapter.HotelScreenGroupAdapter
import com.obsato.hotel.adapter.HotelScreenTagAdapter
import com.obsato.hotel.databinding.FragmentHotelScreenLayoutBinding
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelScreenEntity
import com.obsato.hotel.entity.HotelScreenParams
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.hotel.widget.CenterItemScrollListener
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import app.dispatch.SwitchListener
import app.hotel.storage.HotelCache

class HotelScreenFragment : BaseFragment<FragmentHotelScreenLayoutBinding>(),
    View.OnClickListener {

    private val viewModelLazy by viewModels<HotelViewModel>()
    internal lateinit var screenTagAdapter: HotelScreenTagAdapter
    internal lateinit var screenGroupAdapter: HotelScreenGroupAdapter
    var filterCallback: ScreenFilterCallback? = null
    
    /**
     * Tags shown in the tag adapter; assigned only when the screen list arrives, so reading it
     * earlier throws.
     */
    internal lateinit var allList: ArrayList<HotelScreenEntity.DataEntity>
    private lateinit var groupList: ArrayList<HotelScreenEntity.DataEntity>
    internal var selectedTag: HotelScreenEntity.DataEntity? = null
    /**
     * Flattened group rows submitted to the group adapter; rebuilt on every emission.
     */
    internal lateinit var resultList: ArrayList<HotelScreenEntity.DataEntity>
    /**
     * Set to an empty list at the end of onViewCreated and cleared again by Reset.
     */
    var selectedFilters: ArrayList<HotelScreenEntity.SecondEntity>? = null
    /**
     * Filled at most once in onCreate and used only to pre-select items after the group list is
     * built.
     */
    private val initialFilters = ArrayList<HotelScreenParams.FilterEntity>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHotelScreenLayoutBinding {
        return FragmentHotelScreenLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "filterList" argument nothing is parsed and initialFilters stays empty, so no
        // selection is restored.
        val filterJson = arguments?.getString("filterList") ?: return
        val type = object : TypeToken<ArrayList<HotelScreenParams.FilterEntity>>() {}.type
        // A null parse result is ignored, leaving initialFilters empty.
        GsonUtils.fromJson<ArrayList<HotelScreenParams.FilterEntity>>(filterJson, type)
            ?.let { initialFilters.addAll(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Tag列表
        binding!!.rvScreenLabel.layoutManager = LinearLayoutManager(requireContext())
        screenTagAdapter = HotelScreenTagAdapter()
        binding!!.rvScreenLabel.adapter = screenTagAdapter
        screenTagAdapter.setOnItemClickListener(SwitchListener(this, 21)::onItemClick)
        
        // Group列表
        binding!!.rvScreenGroup.layoutManager = LinearLayoutManager(requireContext())
        screenGroupAdapter = HotelScreenGroupAdapter()
        binding!!.rvScreenGroup.adapter = screenGroupAdapter
        // Only clicks on the tv_shrink child view of a group row are routed to the listener.
        screenGroupAdapter.addOnItemChildClickListener(R.id.tv_shrink, HotelScreenItemClickListener())
        screenGroupAdapter.fragment = HotelScreenFragmentHolder(this)
        
        val centerListener = CenterItemScrollListener(binding!!.rvScreenGroup, ScreenCenterItemListener(this))
        binding!!.rvScreenGroup.addOnScrollListener(centerListener)

        // 筛选栏点击事件
        binding!!.layoutBg.setOnClickListener(this)
        binding!!.btnReset.setOnClickListener(this)
        binding!!.btnComplete.setOnClickListener(this)

        binding!!.layoutBg.setOnTouchListener(HotelTouchListener(4));
        // A missing city or a null cityId falls back to the fixed id below.
        val checkedCity = HotelCache.getCheckedCity()
        if (checkedCity != null && checkedCity.cityId != null) {
            viewModelLazy.getScreenList(checkedCity.cityId!!)
        } else {
            viewModelLazy.getScreenList("0101")
        }

        viewModelLazy.payInfoResult.observe(viewLifecycleOwner) {
                // Fresh lists on each emission mean a repeated result replaces the old state
                // instead of appending to it.
                allList = ArrayList()
                allList.addAll(it)
                // The first tag starts selected. An empty list leaves no tag selected.
                selectedTag = allList.firstOrNull()
                allList.firstOrNull()?.isChoose = true
                screenTagAdapter.submitList(allList)

                groupList = ArrayList()
                groupList.addAll(it)
                resultList = ArrayList()
                // 含三级筛选的分类按二级拆分成多个分组
                for (primary in groupList) {
                    // A primary with no sub filters still appears as a tag but gets no group row.
                    if (!(primary.subFilters != null && primary.subFilters!!.isNotEmpty())) continue
                    // Only the first sub filter is checked for a third level; when it has none,
                    // the primary is added unchanged as a single row.
                    if (!(primary.subFilters!!.first().subFilters != null && primary.subFilters!!.first().subFilters!!.isNotEmpty())) {
                        resultList.add(primary)
                        continue
                    }

                    // Example: primary P with subs S1 and S2, each having children, yields two
                    // rows; the S1 row carries P's name, the S2 row has a null name, and both
                    // carry their sub's name.
                    val subList = primary.subFilters!!
                    for (sub in subList) {
                        val newSub = HotelScreenEntity.DataEntity(
                            primary.typeId,
                            primary.filterId,
                            if (sub == subList.first()) primary.name else null,
                            null,
                            null,
                            null,
                            null,
                            sub.name,
                            false
                        )
                        // Children are rebuilt as new SecondEntity objects with isChoose false, so
                        // choices made in the panel are stored on these copies rather than on the
                        // loaded items.
                        if (sub.subFilters != null && sub.subFilters!!.isNotEmpty()) {
                            val secondList = ArrayList<HotelScreenEntity.SecondEntity>()
                            for (second in sub.subFilters!!) {
                                val newSecond = HotelScreenEntity.SecondEntity(
                                    second.typeId, second.filterId, second.name, second.nameEn, second.describe, null, second.multi, false
                                )
                                secondList.add(newSecond)
                            }
                            newSub.subFilters = secondList
                        }
                        resultList.add(newSub)
                    }
                }
                screenGroupAdapter.submitList(resultList)
                // 供回显
                if (initialFilters.isNotEmpty()) {
                    applySelection(initialFilters)
                }

        }

        viewModelLazy.priceStarListResult.observe(viewLifecycleOwner) {
                showToast(it.message)
        }
        this.selectedFilters = ArrayList<HotelScreenEntity.SecondEntity>()

    }

    /**
     * Clears isChoose on every second-level item in the adapter, then sets it on each item whose
     * typeId and filterId both match an entry in list. An empty list clears everything, and
     * duplicate entries just mark the same item again.
     */
    fun applySelection(list: ArrayList<HotelScreenParams.FilterEntity>) {
        for (primary in screenGroupAdapter.items) {
            if (primary.subFilters != null && primary.subFilters!!.isNotEmpty()) {
                for (isg in primary.subFilters!!) {
                    isg.isChoose = false
                }
            }
        }
        for (selected in list) {
            for (primary in screenGroupAdapter.items) {
                if (primary.subFilters != null && primary.subFilters!!.isNotEmpty()) {
                    for (isg in primary.subFilters!!) {
                        if (selected.typeId == isg.typeId && selected.filterId == isg.filterId) {
                            isg.isChoose = true
                        }
                    }
                }
            }
        }
        // A full refresh is used because any row may have changed.
        screenGroupAdapter.notifyDataSetChanged()

    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped.
        if (CommonUtils.isFastClick()) return

        val clickView = v
        val id = clickView?.id
        if (id == R.id.layout_bg) {
            if (filterCallback != null) {
                // A tap on the background hides the panel through the host activity when a
                // callback is attached.
                filterCallback!!.activity.goneSpecificFragment(4)
            }
        } else if (id == R.id.btn_reset) {
            // Reset clears every choice in the visible rows first, then the tracked selection and
            // the activity's filter list.
            for (primary in screenGroupAdapter.items) {
                if (primary.subFilters != null && primary.subFilters!!.isNotEmpty()) {
                    for (isg in primary.subFilters!!) {
                        isg.isChoose = false
                    }
                }
            }
            screenGroupAdapter.notifyDataSetChanged()
            selectedFilters?.clear()
            if (filterCallback != null) {
                val activity = filterCallback!!.activity
                // The activity's loading flag is set before its UI refresh and reload below.
                activity.skipLoading = true
                activity.filterList.clear()
                activity.screenUISelected()
                activity.updateQuickFilterUI()
                // On the map page the reload is also flagged as a city change.
                if (activity.isMapPage) {
                    activity.isCityChanged = true
                }

                // Paging restarts from the first page so the reloaded list is not appended to
                // stale results.
                activity.pageIndex = 1
                activity.loadHotelList()
            }
        } else if (id == R.id.btn_complete) {
            if (filterCallback != null) {
                // Complete does nothing when no callback is attached.
                filterCallback!!.onScreenConfirmed(null, true)
            }
        }
    }
}
