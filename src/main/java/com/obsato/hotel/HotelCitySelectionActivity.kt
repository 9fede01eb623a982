/*
 * Lets the user pick a destination from a grouped city list or by keyword search, and returns the
 * choice as JSON in the activity result. onCreate wires up the search box, the city list with its
 * location and hot-city header and side index, and the paged search list. It then registers
 * view-model observers and asks for the city list. Each keystroke restarts a 300 ms coroutine, so
 * only the last text reaches handleTextChange, which resets paging and calls searchPoi; load-more
 * raises pageIndex and calls it again. The observers read the shared pageIndex to decide whether
 * to replace or append results, and a picked result goes through historyCity and addHistoryCity,
 * which saves it and finishes.
 */
package com.obsato.hotel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import app.hotel.storage.HotelCache
import com.obsato.base.BaseActivity
import com.obsato.hotel.adapter.CitySelectionHeaderAdapter
import com.obsato.hotel.adapter.HotelCityGroupAdapter
import com.obsato.hotel.adapter.HotelPoiSearchAdapter
import com.obsato.hotel.adapter.PoiSearchHeaderAdapter
import com.obsato.hotel.databinding.ActivityHotelCitySelectionBinding
import com.obsato.hotel.databinding.HotelEmptyDataLayoutBinding
import com.obsato.hotel.databinding.WidgetNetworkErrorLayoutBinding
import com.obsato.hotel.entity.CitySearchEntity
import com.obsato.hotel.entity.CitySearchParams
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.hotel.widget.SideIndexBar
import com.obsato.location.LocationEngine
import com.obsato.location.LocationInfo
import com.obsato.utils.GsonUtils
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import R.PermissionRequest

class HotelCitySelectionActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens in onCreate at setContentView, so every later use
     * sees the same view tree.
     */
    internal val binding: ActivityHotelCitySelectionBinding by lazy {
        ActivityHotelCitySelectionBinding.inflate(layoutInflater)
    }
    private val viewModel: HotelViewModel by viewModels()

    internal lateinit var headerAdapter: CitySelectionHeaderAdapter
    internal lateinit var cityGroupAdapter: HotelCityGroupAdapter
    private lateinit var helper: QuickAdapterHelper
    internal lateinit var searchHelper: QuickAdapterHelper
    internal lateinit var searchPoiAdapter: HotelPoiSearchAdapter
    /**
     * The entry that addHistoryCity saves and returns; it must be set before that call, or the
     * call does nothing.
     */
    var historyCity: HotelPoiHistoryEntity? = null
    internal var locationInfo: LocationInfo? = null

    private var isCity: Boolean = false
    private var poiName: String? = null
    /**
     * The pending debounce coroutine; it is cancelled and replaced on every text change.
     */
    internal var job: Job? = null
    internal var pendingLocation: Boolean = false
    private val debounceMillis = 300L
    internal var keyword = ""
    /**
     * One-based page of keyword results; reset to 1 for each new keyword and raised by load-more,
     * and the observers use it to choose between replacing and appending.
     */
    internal var pageIndex = 1

    companion object {
        /** Read by SwitchListener kind 18 to load this class; holds no state. */
        const val defaultInt = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        isCity = intent.getBooleanExtra("isCity", false)
        poiName = intent.getStringExtra("poiName")

        // The watcher is added before the prefilled poiName is set below, so that text also starts
        // a search once the debounce delay has passed.
        binding.editSearch.addTextChangedListener(onTextChangedListener)

        binding.tvCancelSearch.setOnClickListener {
            finish()
        }

        binding.ivClear.setOnClickListener {
            binding.editSearch.setText("")
        }

        binding.editSearch.setOnEditorActionListener(onEditorActionListener)

        if (poiName?.isNotEmpty() == true) {
            // This triggers the debounced search; the 300 ms delay means it runs after
            // initSearchTable has created the search adapters.
            binding.editSearch.setText(poiName)
        }

        initCityTable()
        initCityIndex()
        initSearchTable()
        bindResult()
    }

    private val onTextChangedListener by lazy {
        object : TextWatcher {
            //文本变化之前
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            //文本正在变化 300ms
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                job?.cancel() // 取消之前的任务
                // Typing "abc" quickly cancels the jobs for "a" and "ab", so only one search runs,
                // for "abc", 300 ms after the last key.
                job = lifecycleScope.launch {
                    delay(debounceMillis)
                    handleTextChange(s?.toString() ?: "")
                }
            }

            //文本变化之后 立即
            override fun afterTextChanged(s: Editable?) = Unit
        }
    }

    private val onEditorActionListener by lazy {
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Search on the keyboard only closes it; the search itself is already driven by
                // the text watcher.
                hideKeyboard()
                return@OnEditorActionListener true
            }
            false
        }
    }

    private fun initCityTable() {
        headerAdapter = CitySelectionHeaderAdapter()
        val historyList = HotelCache.getHistoryPoi()
        // With either location permission granted, locating starts now and the header shows its
        // locating state; otherwise the header asks for permission.
        if (PermissionRequest.isGranted(
                this,
                *arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            )
        ) {
            requestLocation()
            headerAdapter.setLocationState(locating = true)
        } else {
            headerAdapter.setLocationState(needPermission = true)
        }
        headerAdapter.listener = CitySelectionHistoryHelper(this)
        headerAdapter.historyList = historyList
        // The header list holds a single marker string and is resubmitted after each change to the
        // header state so that it redraws; the same pattern recurs in the location and hot-city
        // callbacks.
        headerAdapter.submitList(listOf("update-init"))
        binding.rvGroupCity.layoutManager = LinearLayoutManager(this)
        cityGroupAdapter = HotelCityGroupAdapter()
        // The header adapter is placed before the city groups, so adapter position 0 is the header
        // and group i sits at position i + 1.
        helper = QuickAdapterHelper.Builder(cityGroupAdapter).setConfig(ConcatAdapter.Config.DEFAULT).build()
        helper.addBeforeAdapter(headerAdapter)
        binding.rvGroupCity.adapter = helper.adapter
        cityGroupAdapter.listener = CitySelectionHolder(this)
    }

    private fun initCityIndex() {
        binding.sideIndexBar.setOverlayTextView(binding.tvOverlay)
        binding.sideIndexBar.setOnIndexChangedListener(object : SideIndexBar.OnIndexChangedListener {
            override fun onIndexChanged(index: String?, position: Int) {
                // The groups hold only the letters that have cities, so the group is found by its
                // letter; the header row comes before the groups.
                val group = cityGroupAdapter.items.indexOfFirst { it.letter == index }
                if (group < 0) return
                (binding.rvGroupCity.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(group + 1, 0)
            }
        })
    }

    private fun initSearchTable() {
        binding.emptyLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.rvSearch.layoutManager = LinearLayoutManager(this)
        searchPoiAdapter = HotelPoiSearchAdapter()
        val loadMoreAdapter = CustomLoadMoreAdapter()
        // Loading starts on its own when the list scrolls to within preloadSize items of the end.
        loadMoreAdapter.isAutoLoadMore = true
        loadMoreAdapter.preloadSize = 2
        loadMoreAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // pageIndex is raised before the request so that the observers see a value above 1
                // and append instead of replacing.
                pageIndex++
                searchPoi()
            }

            override fun onFailRetry() = Unit
        })
        searchHelper = QuickAdapterHelper.Builder(searchPoiAdapter).setTrailingLoadStateAdapter(loadMoreAdapter)
            .setConfig(ConcatAdapter.Config.DEFAULT).build()
        searchHelper.addBeforeAdapter(PoiSearchHeaderAdapter())
        binding.rvSearch.adapter = searchHelper.adapter
        searchPoiAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            historyCity = item.toHistoryEntity()
            // Saving the picked result also sets the activity result and finishes the screen.
            addHistoryCity()
        }
        binding.errorLayout.btnReload.setOnClickListener {
            binding.errorLayout.root.visibility = View.GONE
            // The retry reuses the current keyword and pageIndex, so it asks for the same page
            // again.
            searchPoi()
        }
    }

    internal fun requestLocation() {
        // Posts a one-off location request; the callback is given this activity.
        LocationEngine.postCallback(this, HotelLocationCallback(this, 0))
    }

    internal fun locationSuccess(info: LocationInfo) {
        locationInfo = info
        headerAdapter.setLocationState(locationInfo = info)
        // The located info is kept in locationInfo as well as passed to the header.
        headerAdapter.submitList(listOf("update"))
    }

    internal fun handelLocationView(isError: Boolean) {
        if (isError) {
            headerAdapter.setLocationState(false, false, true, null)
            // The error marker and the permission marker differ only in the third flag passed to
            // setLocationState.
            headerAdapter.submitList(listOf("update-location-error"))
        } else {
            headerAdapter.setLocationState(false, false, false, null)
            headerAdapter.submitList(listOf("update-location-permission"))
        }
    }

    internal fun handleTextChange(text: String) {
        if (text.isNotEmpty()) {
            binding.ivClear.visibility = View.VISIBLE
        } else {
            binding.ivClear.visibility = View.GONE
        }
        keyword = text
        // A new keyword always restarts paging, so its first response replaces the old results.
        pageIndex = 1
        searchPoi()
    }

    internal fun searchPoi() {
        // Empty text sends no request and hides the old results, empty and error views. This
        // includes the empty text set by the clear button.
        if (keyword.isEmpty()) {
            binding.rvSearch.visibility = View.GONE
            binding.emptyLayout.root.visibility = View.GONE
            binding.errorLayout.root.visibility = View.GONE
            return
        }
        val city = HotelCache.getCheckedCity()
        // For a city search, the keyword is scoped to the checked city's id and name; otherwise
        // only the keyword and dates are sent, and any city fields keep their defaults.
        val params = if (isCity) {
            CitySearchParams(
                keyword, city?.cityId, city?.cityName, pageIndex,
                arrivalDate = HotelCache.getCheckedInDate()?.dateStr,
                departureDate = HotelCache.getCheckedOutDate()?.dateStr
            )
        } else {
            CitySearchParams(
                keyword = keyword, pageIndex = pageIndex,
                arrivalDate = HotelCache.getCheckedInDate()?.dateStr,
                departureDate = HotelCache.getCheckedOutDate()?.dateStr
            )
        }
        // Results and failures come back through sortListResult and searchPoiResult, which are
        // observed in bindResult.
        viewModel.searchCity(params)
    }

    // 保存搜索历史（同城市同类型去重，最多10条）并返回所选结果
    fun addHistoryCity() {
        val city = historyCity ?: return
        val history = HotelCache.getHistoryPoi()
        val list: MutableList<HotelPoiHistoryEntity>
        if (history != null && history.isNotEmpty()) {
            // Drops older entries with the same city id and type; when the new entry has no city
            // id, nothing is removed, so duplicates of it can stay.
            history.removeAll {
                city.cityId != null && it.cityId == city.cityId && it.poiType == city.poiType
            }
            // The newest entry goes first, so position 0 is always the latest pick.
            history.add(0, city)
            list = history
        } else {
            list = arrayListOf(city)
        }
        // One entry is added per call, so removing index 10 keeps at most 10 entries as long as
        // the stored list already held 10 or fewer.
        if (list.size > 10) {
            list.removeAt(10)
        }
        // The history is stored as JSON under key history_poi in the MMKV instance with id hotel.
        MMKV.mmkvWithID("hotel").encode("history_poi", GsonUtils.toJson2(list))
        val intent = Intent()
        // The caller receives the chosen entry as JSON in the city extra, together with RESULT_OK.
        intent.putExtra("city", GsonUtils.toJson2(city))
        setResult(RESULT_OK, intent)
        finish()
    }

    //隐藏键盘
    internal fun hideKeyboard() {
        binding.editSearch.clearFocus()
        val editView = binding.editSearch
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editView.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Location is requested again only if a request was left pending and permission is now
        // granted; in every other case the pending flag is cleared.
        if (pendingLocation && PermissionRequest.isGranted(
                this,
                *arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            )
        ) {
            requestLocation()
        } else {
            pendingLocation = false
        }
    }

    private fun bindResult() {
        viewModel.reverseInfoResult.observe(this) { bean ->
            if (bean.hotCities.isNullOrEmpty()) {
                headerAdapter.hotCityList = mutableListOf()
                headerAdapter.submitList(listOf("hot-empty"))
            } else {
                // The header gets its own mutable copy of the hot cities.
                headerAdapter.hotCityList = bean.hotCities!!.toMutableList()
                headerAdapter.submitList(listOf("hot-data"))
            }

            if (bean.cities.isNullOrEmpty()) {
                showToast("未获取到城市数据，请稍后重试！")
            } else {
                // Groups are submitted only when the list is non-empty, so an empty response keeps
                // whatever groups were already shown.
                cityGroupAdapter.submitList(bean.cities)
            }
        }
        viewModel.screenListResult.observe(this) { failBean ->
            showToast(failBean.message)
        }
        viewModel.sortListResult.observe(this) { beans ->
            if (beans.isNullOrEmpty()) {
                if (pageIndex == 1) {
                    searchPoiAdapter.submitList(ArrayList())
                    binding.errorLayout.root.visibility = View.VISIBLE
                }
                // NotLoading(true) marks the end of paging, so no further load-more requests
                // follow.
                searchHelper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                searchPoiAdapter.keyword = keyword
                if (pageIndex == 1) {
                    searchPoiAdapter.submitList(beans)
                } else {
                    searchPoiAdapter.addAll(beans)
                }
                // A full page means more may follow: 10 items gives NotLoading(false) and keeps
                // loading, while 7 items gives NotLoading(true) and stops.
                val loadMore = beans.size >= 10
                searchHelper.trailingLoadState = LoadState.NotLoading(!loadMore)
                binding.rvSearch.visibility = View.VISIBLE
                binding.emptyLayout.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.GONE
            }
        }
        viewModel.searchPoiResult.observe(this) { failBean ->
            if (pageIndex == 1) {
                // On the first page, an empty result shows the empty view, while any other failure
                // shows a toast and the retry layout.
                if (failBean.isEmpty) {
                    binding.emptyLayout.root.visibility = View.VISIBLE
                    binding.emptyLayout.tvEmptyData.text = "没有搜索到结果，换个搜索词试试！"
                } else {
                    showToast(failBean.message)
                    binding.errorLayout.root.visibility = View.VISIBLE
                }
            } else {
                // A failure on a later page only ends paging; the results already shown stay in
                // place.
                searchHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
        // Called after all observers are registered; its result arrives through reverseInfoResult
        // and fills both the header and the city groups.
        viewModel.getCityList()
    }

}

/**
 * A keyword result as a history entry: a city (type 1) is shown under its city name, any other
 * type under its item name.
 */
private fun CitySearchEntity.SearchEntity.toHistoryEntity(): HotelPoiHistoryEntity {
    return HotelPoiHistoryEntity(
        cityId, cityName, cityLongitude, cityLatitude, hotelId, type,
        if (type == 1) cityName else itemName
    )
}
