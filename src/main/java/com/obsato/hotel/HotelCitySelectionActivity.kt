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
import app.hotel.storage.HotelCache
import com.obsato.base.BaseActivity
import com.obsato.hotel.adapter.CitySelectionHeaderAdapter
import com.obsato.hotel.adapter.HotelCityGroupAdapter
import com.obsato.hotel.adapter.HotelPoiSearchAdapter
import com.obsato.hotel.adapter.PoiSearchHeaderAdapter
import com.obsato.hotel.databinding.ActivityHotelCitySelectionBinding
import com.obsato.hotel.entity.CitySearchParams
import com.obsato.hotel.entity.HotelPoiHistoryEntity
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.hotel.widget.SideIndexBar
import com.obsato.location.LocationEngine
import com.obsato.location.LocationInfo
import com.obsato.utils.GsonUtils
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.tencent.mmkv.MMKV
import helper.ConcatAdapterHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loadstate.LoadMoreState
import R.PermissionRequest

class HotelCitySelectionActivity : BaseActivity() {

    private val binding: ActivityHotelCitySelectionBinding by lazy {
        ActivityHotelCitySelectionBinding.inflate(layoutInflater)
    }
    private val viewModel: HotelViewModel by viewModels()

    private lateinit var headerAdapter: CitySelectionHeaderAdapter
    private lateinit var cityGroupAdapter: HotelCityGroupAdapter
    private lateinit var helper: ConcatAdapterHelper
    private lateinit var searchHelper: ConcatAdapterHelper
    private lateinit var searchPoiAdapter: HotelPoiSearchAdapter
    private var historyCity: HotelPoiHistoryEntity? = null
    private var locationInfo: LocationInfo? = null

    private var isCity: Boolean = false
    private var poiName: String? = null
    private var job: Job? = null
    private var pendingLocation: Boolean = false
    private val debounceMillis = 300L
    private var keyword = ""
    private var pageIndex = 1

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

        // The watcher is attached before the prefill below, so a passed poiName starts a search.
        // That search runs after the debounce delay, when the tables below are already set up.
        binding.editSearch.addTextChangedListener(onTextChangedListener)

        binding.tvCancelSearch.setOnClickListener {
            finish()
        }

        binding.ivClear.setOnClickListener {
            binding.editSearch.setText("")
        }

        binding.editSearch.setOnEditorActionListener(onEditorActionListener)

        if (poiName?.isNotEmpty() == true) {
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
                // Each keystroke cancels the pending search and restarts the 300 ms wait, so only
                // text left unchanged for debounceMillis reaches handleTextChange. lifecycleScope
                // also drops the wait when the activity is destroyed.
                job?.cancel() // 取消之前的任务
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
                hideKeyboard()
                return@OnEditorActionListener true
            }
            false
        }
    }

    private fun initCityTable() {
        headerAdapter = CitySelectionHeaderAdapter()
        val historyList = HotelCache.getHistoryPoiList()
        // Location starts at once only when permission is already held. Otherwise the header shows
        // the not-located state and waits for a tap.
        if (PermissionRequest.isPermissionGroupGranted(
                this,
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            )
        ) {
            requestLocation()
            headerAdapter.setLocationState(isLocating = true, isLocated = false)
        } else {
            headerAdapter.setLocationState(isLocating = false, isLocated = false)
        }
        headerAdapter.onHeaderClickListener = object : CitySelectionHeaderAdapter.OnHeaderClickListener {
            override fun onCityClick(city: HotelPoiHistoryEntity) {
                historyCity = city
                addHistoryCity()
            }

            override fun onLocationClick() {
                pendingLocation = true
                requestLocation()
            }
        }
        headerAdapter.historyList = historyList
        // A one-item marker list is submitted after the header fields change, to refresh the
        // header with them.
        headerAdapter.submitList(listOf("update-init"))
        binding.rvGroupCity.layoutManager = LinearLayoutManager(this)
        cityGroupAdapter = HotelCityGroupAdapter()
        helper = ConcatAdapterHelper(cityGroupAdapter, null, ConcatAdapter.Config.DEFAULT)
        helper.addHeaderAdapter(headerAdapter)
        binding.rvGroupCity.adapter = helper.concatAdapter
        cityGroupAdapter.onCityClickListener = { city ->
            historyCity = city
            addHistoryCity()
        }
    }

    private fun initCityIndex() {
        binding.sideIndexBar.setOverlayTextView(binding.tvOverlay)
        binding.sideIndexBar.setOnIndexChangedListener(object : SideIndexBar.OnIndexChangedListener {
            override fun onIndexChanged(index: String?, position: Int) {
                (binding.rvGroupCity.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        })
    }

    private fun initSearchTable() {
        binding.emptyLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.rvSearch.layoutManager = LinearLayoutManager(this)
        searchPoiAdapter = HotelPoiSearchAdapter()
        val loadMoreAdapter = CustomLoadMoreAdapter()
        loadMoreAdapter.isAutoLoadMore = true
        loadMoreAdapter.preloadSize = 2
        loadMoreAdapter.onLoadMoreListener = {
            pageIndex++
            searchPoi()
        }
        searchHelper = ConcatAdapterHelper(searchPoiAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        searchHelper.addHeaderAdapter(PoiSearchHeaderAdapter())
        binding.rvSearch.adapter = searchHelper.concatAdapter
        searchPoiAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            historyCity = item.toHistoryEntity()
            addHistoryCity()
        }
        // Retry repeats the last request with the same keyword and page.
        binding.errorLayout.btnRetry.setOnClickListener {
            binding.errorLayout.root.visibility = View.GONE
            searchPoi()
        }
    }

    private fun requestLocation() {
        LocationEngine.startLocation(this) { info ->
            if (info != null) {
                locationSuccess(info)
            } else {
                handelLocationView(true)
            }
        }
    }

    private fun locationSuccess(info: LocationInfo) {
        locationInfo = info
        headerAdapter.setLocationState(locationInfo = info)
        headerAdapter.submitList(listOf("update"))
    }

    private fun handelLocationView(isError: Boolean) {
        if (isError) {
            headerAdapter.setLocationState(false, false, true, null)
            headerAdapter.submitList(listOf("update-location-error"))
        } else {
            headerAdapter.setLocationState(false, false, false, null)
            headerAdapter.submitList(listOf("update-location-permission"))
        }
    }

    private fun handleTextChange(text: String) {
        if (text.isNotEmpty()) {
            binding.ivClear.visibility = View.VISIBLE
        } else {
            binding.ivClear.visibility = View.GONE
        }
        keyword = text
        // A new keyword restarts from page one, which makes the result observer replace the list
        // instead of appending to it.
        pageIndex = 1
        searchPoi()
    }

    private fun searchPoi() {
        // Empty text sends no request and leaves the shown results as they are. This includes the
        // empty text set by the clear button.
        if (keyword.isEmpty()) {
            return
        }
        val city = HotelCache.getCurrentCity()
        val params = if (isCity) {
            CitySearchParams(
                keyword, city?.cityId, city?.cityName, pageIndex,
                checkInDate = HotelCache.getCheckInDate()?.dateStr,
                checkOutDate = HotelCache.getCheckOutDate()?.dateStr
            )
        } else {
            CitySearchParams(
                keyword = keyword, pageIndex = pageIndex,
                checkInDate = HotelCache.getCheckInDate()?.dateStr,
                checkOutDate = HotelCache.getCheckOutDate()?.dateStr
            )
        }
        viewModel.searchCity(params)
    }

    // 保存搜索历史（同城市同类型去重，最多10条）并返回所选结果
    private fun addHistoryCity() {
        val city = historyCity ?: return
        val history = HotelCache.getHistoryPoiList()
        val list: MutableList<HotelPoiHistoryEntity>
        if (history != null && history.isNotEmpty()) {
            // An entry with the same cityId and poiType is replaced by the new pick, which moves
            // to the front. A pick without a cityId is never deduplicated.
            history.removeAll {
                city.cityId != null && it.cityId == city.cityId && it.poiType == city.poiType
            }
            history.add(0, city)
            list = history
        } else {
            list = arrayListOf(city)
        }
        // At most one entry is added per call, so dropping index 10 trims the list back to ten.
        // For example, ten stored entries plus a new city make eleven, and the oldest one goes.
        if (list.size > 10) {
            list.removeAt(10)
        }
        // History is saved as JSON in the "hotel" MMKV store. The chosen entry goes back to the
        // caller as JSON under "city" before the screen closes.
        MMKV.mmkvWithID("hotel").encode("history_poi", GsonUtils.toJson(list))
        val intent = Intent()
        intent.putExtra("city", GsonUtils.toJson(city))
        setResult(RESULT_OK, intent)
        finish()
    }

    //隐藏键盘
    private fun hideKeyboard() {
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
        // After a tap on the location entry, location is requested again on return only if
        // permission is now held. Otherwise the pending request is dropped.
        if (pendingLocation && PermissionRequest.isPermissionGroupGranted(
                this,
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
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
                headerAdapter.hotCityList = emptyList()
                headerAdapter.submitList(listOf("hot-empty"))
            } else {
                headerAdapter.hotCityList = bean.hotCities!!
                headerAdapter.submitList(listOf("hot-data"))
            }

            // If no city list arrives, a toast is shown and any groups already on screen stay.
            if (bean.cities.isNullOrEmpty()) {
                showToast("未获取到城市数据，请稍后重试！")
            } else {
                cityGroupAdapter.submitList(bean.cities)
            }
        }
        viewModel.screenListResult.observe(this) { failBean ->
            showToast(failBean.message)
        }
        viewModel.sortListResult.observe(this) { beans ->
            if (beans.isNullOrEmpty()) {
                // Only an empty first page clears the list and shows the error view. An empty
                // later page just stops paging and keeps the items already loaded.
                if (pageIndex == 1) {
                    searchPoiAdapter.submitList(ArrayList())
                    binding.errorLayout.root.visibility = View.VISIBLE
                }
                searchHelper.setLoadMoreState(LoadMoreState(true))
            } else {
                searchPoiAdapter.setKeyword(keyword)
                if (pageIndex == 1) {
                    searchPoiAdapter.submitList(beans)
                } else {
                    searchPoiAdapter.addAll(beans)
                }
                // A page with fewer than ten items is taken as the last one, so seven results end
                // paging. LoadMoreState(true) marks paging as finished.
                val loadMore = beans.size >= 10
                searchHelper.setLoadMoreState(LoadMoreState(!loadMore))
                binding.rvSearch.visibility = View.VISIBLE
                binding.emptyLayout.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.GONE
            }
        }
        viewModel.searchPoiResult.observe(this) { failBean ->
            if (pageIndex == 1) {
                if (failBean.isEmpty()) {
                    binding.emptyLayout.root.visibility = View.VISIBLE
                    binding.emptyLayout.tvEmptyData.text = "没有搜索到结果，换个搜索词试试！"
                } else {
                    showToast(failBean.message)
                    binding.errorLayout.root.visibility = View.VISIBLE
                }
            } else {
                searchHelper.setLoadMoreState(LoadMoreState(true))
            }
        }
        // The observers above are registered before the city list is requested.
        viewModel.getCityList()
    }

}
