package com.obsato.hotel.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.design.R as DesignR
import com.obsato.hotel.HotelEntranceActivity
import com.obsato.hotel.HotelEntranceHolder
import com.obsato.hotel.R
import com.obsato.hotel.adapter.HotelPriceAdapter
import com.obsato.hotel.adapter.HotelStarAdapter
import com.obsato.hotel.databinding.HotelStarPriceViewBinding
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.hotel.entity.HotelPriceStarEntity.PriceEntity
import com.obsato.hotel.entity.HotelPriceStarEntity.StarEntity
import com.obsato.network.Get
import com.obsato.network.utils.scopeNetwork
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.widget.decoration.GridItemDecoration
import com.jaygoo.widget.RangeSeekBar
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import app.hotel.storage.HotelCache

/**
 * Bottom sheet for picking one price bucket and any number of star levels. The selection passed in
 * is re-applied once the filter options load.
 */
@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class HotelStarPriceDialog(
    activity: HotelEntranceActivity,
    var selectedPrice: PriceEntity?,
    var selectedStars: List<StarEntity>?,
    private val callback: HotelEntranceHolder
) : BottomSheetDialog(activity, R.style.HotelBottomSheetDialog), View.OnClickListener {
    private val binding: HotelStarPriceViewBinding by lazy {
        HotelStarPriceViewBinding.inflate(layoutInflater)
    }

    private lateinit var starAdapter: HotelStarAdapter
    private lateinit var priceAdapter: HotelPriceAdapter

    private var maxPrice = 34f
    private var isDefaultState = false

    init {
        setContentView(binding.root)
        behavior.isHideable = false
        isDefaultState = true
        // The range is 0..34 in steps of 1, read as thousands. Both thumbs at the ends is the
        // default and means no price limit.
        binding.priceSeekbar.setRange(0f, maxPrice, 1f)
        binding.priceSeekbar.setProgress(0f, maxPrice)
        //滑动监听
        binding.priceSeekbar.setOnRangeChangedListener(object : RangeSeekBar.OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                val leftValueStr = view.leftSeekBar.format.format(leftValue) // 获取左滑块当前值
                val rightValueStr = view.rightSeekBar.format.format(rightValue)
                // Both thumbs at the ends shows no label. For example, 5 and 34 give "5千以上", 3 and
                // 3 give "3千", and 2 and 8 give "2~8千".
                if (leftValueStr.toInt() == 0 && rightValueStr.toInt() == maxPrice.toInt()) {
                    binding.tvSelectPrice.text = ""
                    return
                }
                if (rightValueStr.toInt() == maxPrice.toInt()) {
                    binding.tvSelectPrice.text = leftValueStr + "千以上"
                    return
                }
                if (leftValueStr.toInt() == rightValueStr.toInt()) {
                    binding.tvSelectPrice.text = rightValueStr + "千"
                    return
                }
                binding.tvSelectPrice.text = leftValueStr + "~" + rightValueStr + "千"
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                // 对左滑块或右滑块开始滑动时的监听, 参数: 当前滑动的seekbar, 是否是左边的滑块
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }
        })

        //间距
        val space = CommonUtils.dpToPx(6, context)
        val color = ContextCompat.getColor(context, DesignR.color.design_transparent)
        val layoutmanger = GridLayoutManager(context, 3)
        binding.rvPrice.layoutManager = layoutmanger
        binding.rvPrice.addItemDecoration(GridItemDecoration(space, color))

        priceAdapter = HotelPriceAdapter()
        binding.rvPrice.adapter = priceAdapter
        // Price buckets are single-choice. Items whose value matches the tapped one are marked and
        // all others are cleared.
        priceAdapter.setOnItemClickListener { _, _, position ->
            val price = priceAdapter.items
            val entity = price[position]
            price.forEach { pri ->
                pri.isChoose = entity.value == pri.value
            }
            selectedPrice = price[position]
            priceAdapter.notifyDataSetChanged()
        }


        val layoutmanger2 = GridLayoutManager(context, 3)
        binding.rvStar.layoutManager = layoutmanger2
        binding.rvStar.addItemDecoration(GridItemDecoration(space, color))
        starAdapter = HotelStarAdapter()
        binding.rvStar.adapter = starAdapter

        // Stars are multi-choice. Their flags are read back only when Complete is pressed.
        starAdapter.setOnItemClickListener { _, _, position ->
            val item = starAdapter.items
            item[position].isChoose = !(item[position].isChoose)
        }
        // The request runs on IO. Every view and adapter change is posted to the main looper,
        // since views may only be touched on the main thread.
        scopeNetwork(Dispatchers.IO) {
            runCatching {
                val entity = Get<HotelPriceStarEntity>("api/hotel/search/filter/getRateStar/v1").await()
                if (entity.code == 200 && entity.data != null) {
                    val data = entity.data!!
                    Handler(Looper.getMainLooper()).post {
                        isDefaultState = true
                        val prices = data.price
                        //是否有选中的价格并赋值
                        selectedPrice?.let {
                            prices.forEach { pe ->
                                if (pe.low == it.low && pe.high == it.high) pe.isChoose = true
                            }
                        }
                        priceAdapter.submitList(prices)
                        //是否有选中的星级并赋值
                        selectedStars?.let {
                            data.star.forEach { star ->
                                it.forEach { c ->
                                    if (c.value == star.value) star.isChoose = true
                                }
                            }
                        }
                        starAdapter.submitList(data.star)
                    }
                } else {
                    //接口错误联动
                    Handler(Looper.getMainLooper()).post {
                        isDefaultState = true
                        binding.priceSeekbar.setProgress(0f, maxPrice)
                        priceAdapter.submitList(arrayListOf())
                        starAdapter.submitList(arrayListOf())
                    }
                }
            }.onFailure {
                //接口错误联动
                Handler(Looper.getMainLooper()).post {
                    isDefaultState = true
                    binding.priceSeekbar.setProgress(0f, maxPrice)
                    priceAdapter.submitList(arrayListOf())
                    starAdapter.submitList(arrayListOf())
                }
            }
        }

        binding.btnClear.setOnClickListener(this)
        binding.btnComplete.setOnClickListener(this)
        binding.closeView.setOnClickListener(this)
    }

    /**
     * This clears only the flags and redraws. selectedPrice is reset by the caller.
     */
    private fun clearPriceSelection() {
        priceAdapter.items.forEach {
            it.isChoose = false
        }
        priceAdapter.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close_view -> {
                dismiss()
            }

            // Resets the dialog, the activity's checked filters, its search-bar label and clear
            // icon, and the cached price and star.
            R.id.btn_clear -> {
                clearPriceSelection()
                isDefaultState = true
                binding.tvSelectPrice.text = ""
                binding.priceSeekbar.setProgress(0f, maxPrice)

                starAdapter.items.forEach {
                    it.isChoose = false
                }
                selectedPrice = null
                selectedStars = null
                starAdapter.notifyDataSetChanged()
                val activity = callback.activity
                activity.checkedPrice = null
                activity.checkedStars = null
                activity.binding.layoutSearch.tvPriceStar.text = ""
                activity.binding.layoutSearch.ivPriceStarClear.visibility = View.GONE
                HotelCache.clearCheckedPrice()
                HotelCache.clearCheckedStar()
            }

            R.id.btn_complete -> {
                // Stars are taken from the flags at this moment, so none chosen passes an empty
                // list.
                val stars = starAdapter.items.filter { it.isChoose }
                selectedStars = stars
                callback.activity.onRefreshFilter(selectedPrice, stars)
                // A price is stored only when its low bound is set, and stars only when at least
                // one is chosen. Otherwise the stored value stays as it was.
                selectedPrice?.let {
                    if (it.low != null) MMKV.mmkvWithID("hotel").encode("checked_price", GsonUtils.toJson(it))
                }
                if (stars.isNotEmpty()) MMKV.mmkvWithID("hotel").encode("checked_star", GsonUtils.toJson(stars))
                dismiss()
            }
        }
    }
}
