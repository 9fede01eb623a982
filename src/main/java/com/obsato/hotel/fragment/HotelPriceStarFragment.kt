/*
 * Shows a price-range seek bar and two three-column grids, one of price options and one of star
 * options, and hands the chosen price and stars to invokeListener. onViewCreated reads the saved
 * choices from HotelCache, sets up the views and asks HotelViewModel for the option lists. When
 * the lists arrive, the observer fills both adapters, then syncPriceRange and syncStarSelection
 * mark the saved choices. The clear button resets the views and the cache and sets clearing, so
 * the next onHiddenChanged that shows the fragment reads the cache again.
 */
package com.obsato.hotel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.obsato.base.BaseFragment
import com.obsato.hotel.HotelTouchListener
import com.obsato.hotel.PriceStarFilterCallback
import com.obsato.hotel.R
import com.obsato.hotel.adapter.HotelPriceAdapter
import com.obsato.hotel.adapter.HotelStarAdapter
import com.obsato.hotel.databinding.FragmentHotelScreenPriceStarBinding
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.utils.CommonUtils
import com.obsato.widget.decoration.GridItemDecoration
import app.common.SortingComparator
import app.hotel.storage.HotelCache
import app.text.StringHelper

class HotelPriceStarFragment : BaseFragment<FragmentHotelScreenPriceStarBinding>(), View.OnClickListener {

    internal var selectedPrice: HotelPriceStarEntity.PriceEntity? = null
    private var selectedStars: MutableList<HotelPriceStarEntity.StarEntity>? = null
    var priceChanged: Boolean = false
    internal lateinit var priceAdapter: HotelPriceAdapter
    internal lateinit var starAdapter: HotelStarAdapter
    private var clearing: Boolean = false
    lateinit var invokeListener: PriceStarFilterCallback
    private val hotelVM: HotelViewModel by viewModels<HotelViewModel>()
    /**
     * Upper end of the seek bar, in seek units of price divided by 50. It starts at 34 and is
     * replaced when the price list arrives.
     */
    private var defaultMaxPrice: Float = 34f

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentHotelScreenPriceStarBinding {
        return FragmentHotelScreenPriceStarBinding.inflate(inflater, parent, false)
    }

    internal fun clearPriceSelection() {
        priceAdapter.items.forEach { item -> item.isChoose = false }
        priceAdapter.notifyDataSetChanged()
    }

    /**
     * Moves the seek bar to the selected price, or to the full range when there is none. It then
     * marks the matching price item by its text, leaving other items' marks as they are.
     */
    private fun syncPriceRange() {
        val price = selectedPrice
        if (price != null && price.low != null) {
            // Seek bar values are prices divided by 50
            val startValue: Float = price.low!! / 50f
            val endValue: Float
            // A missing high makes a single point. For example, low 300 with no high gives
            // progress 6..6 and the text "￥300以上", while low 200 with high 400 gives 4..8 and
            // "￥200-400".
            var high = price.high
            if (high == null) {
                high = price.low
            }
            endValue = high!! / 50f
            priceChanged = true
            val priceText = if (startValue == endValue) "￥" + price.low + "以上" else "￥" + price.low + "-" + price.high
            binding!!.tvSelectPrice.setText(priceText)
            binding!!.priceSeekbar.setProgress(startValue, endValue)
        } else {
            binding!!.priceSeekbar.setProgress(0f, defaultMaxPrice)
        }

        val selected = selectedPrice ?: return
        if (selected.text.isNullOrEmpty()) return
        for (priceEntity in priceAdapter.items) {
            if (priceEntity.text == selected.text) {
                priceEntity.isChoose = true
            }
        }
        priceAdapter.notifyDataSetChanged()
    }

    /**
     * Marks each star item whose text equals a selected star's text. It never unmarks items, and a
     * null selectedStars leaves the adapter untouched.
     */
    private fun syncStarSelection() {
        selectedStars?.let { stars ->
            for (i in stars.indices) {
                val selectedStar = stars[i]
                for (j in starAdapter.items.indices) {
                    if (selectedStar.text == starAdapter.items[j].text) {
                        starAdapter.items[j].isChoose = true
                    }
                }
            }
            starAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds a fresh list of the chosen star items and stores it as selectedStars. It then reports
     * that list with the current price; the complete button does the same but passes true instead
     * of false.
     */
    fun applyStarFilter() {
        clearing = false
        val priceResult: ArrayList<HotelPriceStarEntity.StarEntity> = ArrayList()
        val defaultStar = starAdapter.items.filter { it!!.isChoose }
        defaultStar.forEach {
            priceResult.add(it!!)
        }
        selectedStars = priceResult
        // invokeListener is lateinit, so it is checked first; without it the choice is only kept
        // locally.
        if (this::invokeListener.isInitialized) {
            invokeListener.onPriceStarConfirmed(false, selectedPrice, priceResult)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_bg -> {
                if (this::invokeListener.isInitialized) {
                    invokeListener.activity.goneSpecificFragment(2)
                }
            }
            R.id.btn_complete -> {
                clearing = false
                val priceResult: ArrayList<HotelPriceStarEntity.StarEntity> = ArrayList()
                val defaultStar = starAdapter.items.filter { it!!.isChoose }
                defaultStar.forEach {
                    priceResult.add(it!!)
                }
                selectedStars = priceResult
                if (this::invokeListener.isInitialized) {
                    invokeListener.onPriceStarConfirmed(true, selectedPrice, priceResult)
                }
            }
            R.id.btn_clear -> {
                // Setting clearing makes onHiddenChanged reload the cached choices the next time
                // the fragment is shown.
                clearing = true
                clearPriceSelection()
                priceChanged = true

                binding!!.tvSelectPrice.setText("")
                binding!!.priceSeekbar.setProgress(0f, defaultMaxPrice)

                starAdapter.items.forEach { item -> item.isChoose = false }
                starAdapter.notifyDataSetChanged()
                selectedPrice = null
                selectedStars = null

                // The views and fields above are reset even without a listener, but the cache and
                // the activity are only touched when one is set.
                if (!this::invokeListener.isInitialized) return

                val activity = invokeListener.activity
                activity.skipLoading = true
                // The cache is cleared before the activity updates its selection UI and reloads.
                HotelCache.clearCheckedPrice()
                HotelCache.clearCheckedStar()
                activity.priceStarUISelected()
                activity.resetAndReload(true)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloading happens only when the fragment becomes visible after a clear; a later confirm
        // resets clearing to false.
        if (hidden || !clearing) return
        selectedPrice = HotelCache.getCheckedPrice()
        selectedStars = HotelCache.getCheckedStar()
        priceChanged = true
        syncPriceRange()
        syncStarSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedPrice = HotelCache.getCheckedPrice()
        selectedStars = HotelCache.getCheckedStar()

        // Provisional range of 0..34 in steps of 1, used until the price list supplies
        // defaultMaxPrice.
        binding!!.priceSeekbar.setRange(0f, 34f, 1f)
        binding!!.priceSeekbar.setProgress(0f, 34f)
        val rangeListener = HotelPriceRangeListener(this)
        binding!!.priceSeekbar.setOnRangeChangedListener(rangeListener)


        binding!!.rvPrice.layoutManager = GridLayoutManager(this.hostActivity, 3)
        val priceDecoration = GridItemDecoration(
            CommonUtils.dpToPx(6, this.hostActivity),
            ContextCompat.getColor(this.hostActivity, com.obsato.design.R.color.design_transparent)
        )
        binding!!.rvPrice.addItemDecoration(priceDecoration)
        priceAdapter = HotelPriceAdapter()
        binding!!.rvPrice.adapter = priceAdapter
        // One listener class serves both grids; 0 is passed for the price grid and 1 for the star
        // grid.
        priceAdapter.setOnItemClickListener(HotelPriceStarClickListener(this, 0)::onItemClick)

        binding!!.rvStar.layoutManager = GridLayoutManager(this.hostActivity, 3)
        val starDecoration = GridItemDecoration(
            CommonUtils.dpToPx(6, this.hostActivity),
            ContextCompat.getColor(this.hostActivity, com.obsato.design.R.color.design_transparent)
        )
        binding!!.rvStar.addItemDecoration(starDecoration)
        starAdapter = HotelStarAdapter()
        binding!!.rvStar.adapter = starAdapter
        starAdapter.setOnItemClickListener(HotelPriceStarClickListener(this, 1)::onItemClick)
        hotelVM.loadPriceStarList()
        hotelVM.priceStarList.observe(viewLifecycleOwner) { priceStarList ->
            val priceRangeVOs = priceStarList!!.priceRangeVOs
            if (!priceRangeVOs.isNullOrEmpty()) {
                priceAdapter.submitList(priceStarList.priceRangeVOs)
                // The upper bound is taken from the sorted list as the first entry's low plus the
                // low of the entry StringHelper.fromEnd picks, divided by 50 in integer
                // arithmetic. For example, 0 and 1520 give 30, not 30.4. If either low is null, it
                // falls back to 34.
                val sorted = priceStarList.priceRangeVOs?.sortedWith(SortingComparator(2))
                val priceS = sorted?.get(0)?.low
                val priceE = sorted?.let { StringHelper.fromEnd(1, it) as HotelPriceStarEntity.PriceEntity? }?.low
                defaultMaxPrice = if (priceS != null && priceE != null) {
                    (priceE + priceS) / 50
                } else {
                    34
                }.toFloat()
                priceChanged = true
                // The range is set before syncPriceRange so that the restored progress falls
                // inside the new range.
                binding!!.priceSeekbar.setRange(0f, defaultMaxPrice, 1f)
                syncPriceRange()
            }
            val starRatingVOs = priceStarList.starRatingVOs
            // Star items are marked only after submitList, because syncStarSelection matches
            // against the adapter's current items.
            if (!starRatingVOs.isNullOrEmpty()) {
                starAdapter.submitList(priceStarList.starRatingVOs)
                syncStarSelection()
            }
        }
        // Any result posted here is shown only as a toast of its message.
        hotelVM.createOrderResult.observe(viewLifecycleOwner) { cityFail ->
            showToast(cityFail.message)
        }
        binding!!.layoutBg.setOnClickListener(this)
        binding!!.btnClear.setOnClickListener(this)
        binding!!.btnComplete.setOnClickListener(this)
        binding!!.layoutBg.setOnTouchListener(HotelTouchListener(3))
    }
}
