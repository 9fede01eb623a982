/*
 * Shows a bottom sheet where the user picks a hotel price range and star levels, starting from the
 * picks passed in. Init lays out a two-thumb slider and two grids, then fetches the bucket lists
 * off the main thread and posts the result back, marking buckets and stars whose text matches the
 * passed-in picks and fitting the slider to the buckets. Slider and grid taps go to listener
 * objects that are handed this dialog. Clear wipes the picks here, on the entrance screen and in
 * storage; complete hands them over, stores them and closes.
 */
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
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import app.hotel.storage.HotelCache

/**
 * The current picks live in selectedPrice and selectedStars, and results go back through
 * callback.activity.
 */
@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class HotelStarPriceDialog(
    activity: HotelEntranceActivity,
    var selectedPrice: PriceEntity?,
    var selectedStars: List<StarEntity>?,
    private val callback: HotelEntranceHolder
) : BottomSheetDialog(activity, R.style.HotelBottomSheetDialog), View.OnClickListener {
    /**
     * Inflated lazily on first use, which is the setContentView call at the start of init.
     */
    internal val binding: HotelStarPriceViewBinding by lazy {
        HotelStarPriceViewBinding.inflate(layoutInflater)
    }

    internal lateinit var starAdapter: HotelStarAdapter
    internal lateinit var priceAdapter: HotelPriceAdapter

    /**
     * Upper end of the slider in 50-yuan steps; it stays 34 unless the fetched buckets carry low
     * bounds.
     */
    internal var maxPrice = 34f
    internal var isDefaultState = false

    init {
        setContentView(binding.root)
        // With hiding off, a downward swipe cannot hide the sheet.
        behavior.isHideable = false
        isDefaultState = true
        // The range is 0..34 in steps of 50 yuan until the price list gives its maximum. Both
        // thumbs at the ends is the default and means no price limit.
        binding.priceSeekbar.setRange(0f, maxPrice, 1f)
        binding.priceSeekbar.setProgress(0f, maxPrice)
        //滑动监听：拖动即选中该价格区间（每格50元）
        binding.priceSeekbar.setOnRangeChangedListener(PriceRangeListener(this))

        //间距
        val space = CommonUtils.dpToPx(6, context)
        val color = ContextCompat.getColor(context, DesignR.color.design_transparent)
        // Both grids lay items out three to a row with the same 6dp spacing.
        val layoutmanger = GridLayoutManager(context, 3)
        binding.rvPrice.layoutManager = layoutmanger
        binding.rvPrice.addItemDecoration(GridItemDecoration(space, color))

        priceAdapter = HotelPriceAdapter()
        binding.rvPrice.adapter = priceAdapter
        // Price buckets are single-choice; the tapped one also moves the slider to its range.
        priceAdapter.setOnItemClickListener(StarPriceClickListener(this, 1)::onItemClick)


        val layoutmanger2 = GridLayoutManager(context, 3)
        binding.rvStar.layoutManager = layoutmanger2
        binding.rvStar.addItemDecoration(GridItemDecoration(space, color))
        starAdapter = HotelStarAdapter()
        binding.rvStar.adapter = starAdapter

        // The same listener type serves both grids; the second argument, 0 here and 1 for prices,
        // is all that differs.
        starAdapter.setOnItemClickListener(StarPriceClickListener(this, 0)::onItemClick)
        // The request runs on the IO dispatcher, so every outcome posts its view updates to the
        // main looper, since views may only be touched there.
        scopeNetwork(Dispatchers.IO) {
            runCatching {
                val entity = Get<HotelPriceStarEntity>("api/hotel/search/filter/getRateStar/v1").await()
                if (entity.code == 200 && entity.data != null) {
                    val data = entity.data!!
                    Handler(Looper.getMainLooper()).post {
                        isDefaultState = true
                        // Marking happens on the fetched objects before submitList, so the grids
                        // first draw with the passed-in picks already chosen.
                        val prices = data.priceRangeVOs.orEmpty()
                        //是否有选中的价格并赋值（按 text 匹配）
                        selectedPrice?.let {
                            // A passed-in price with null or empty text marks nothing, and every
                            // bucket sharing its text is marked.
                            prices.forEach { pe ->
                                if (!it.text.isNullOrEmpty() && pe.text == it.text) pe.isChoose = true
                            }
                        }
                        priceAdapter.submitList(prices)
                        // The slider spans the smallest plus the largest low, at 50 yuan a step
                        // (lows 100 and 1500 give 32 steps); 34 without a price list.
                        val lows = prices.mapNotNull { it.low }
                        if (lows.isNotEmpty()) maxPrice = ((lows.min() + lows.max()) / 50).toFloat()
                        binding.priceSeekbar.setRange(0f, maxPrice, 1f)
                        val low = selectedPrice?.low
                        if (low != null) {
                            // A missing high bound collapses the range onto low ("以上").
                            val high = selectedPrice?.high ?: low
                            binding.tvSelectPrice.text =
                                if (high == low) "￥" + low + "以上" else "￥" + low + "-" + high
                            // Example: low 300 and high 500 show ￥300-500 with thumbs at 6 and 10;
                            // low 1000 with no high shows ￥1000以上 with both thumbs at 20.
                            binding.priceSeekbar.setProgress(low / 50f, high / 50f)
                        } else {
                            // With no passed-in low bound the label is left as it is and the
                            // thumbs sit at both ends.
                            binding.priceSeekbar.setProgress(0f, maxPrice)
                        }
                        //是否有选中的星级并赋值（按 text 匹配）
                        val stars = data.starRatingVOs.orEmpty()
                        selectedStars?.let {
                            // Each fetched star is marked when its text equals that of any
                            // passed-in star.
                            stars.forEach { star ->
                                it.forEach { c ->
                                    if (c.text == star.text) star.isChoose = true
                                }
                            }
                        }
                        starAdapter.submitList(stars)
                    }
                } else {
                    //接口错误联动
                    Handler(Looper.getMainLooper()).post {
                        // A non-200 code or null data is handled like a thrown error: both grids
                        // go empty and the slider spans its current full range.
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
     * Unmarks every price bucket and redraws; selectedPrice, the label and the slider are left for
     * the caller to reset.
     */
    internal fun clearPriceSelection() {
        priceAdapter.items.forEach {
            it.isChoose = false
        }
        priceAdapter.notifyDataSetChanged()
    }

    /**
     * Dispatches on the tapped view's id; any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close_view -> {
                dismiss()
            }

            // Clear resets three places so they agree on no filter: this dialog's marks, label,
            // slider and picks; the entrance screen's fields, label and icon; and the cached price
            // and stars. The sheet stays open.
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
                activity.priceEntity = null
                activity.starList = null
                activity.binding.hotelQueryLayout.tvPriceStar.text = ""
                activity.binding.hotelQueryLayout.ivPriceStar.visibility = View.GONE
                HotelCache.clearCheckedPrice()
                HotelCache.clearCheckedStar()
            }

            // Stars are read from the grid's marks, while the price is whatever selectedPrice
            // holds at this moment.
            R.id.btn_complete -> {
                val stars = starAdapter.items.filter { it.isChoose }
                selectedStars = stars
                callback.activity.setPriceStarView(selectedPrice, stars.toMutableList())
                // A price is stored only when its low bound is set, and stars only when at least
                // one is chosen. Otherwise the stored value is cleared, as the list's panel does.
                val price = selectedPrice
                // Both picks go to the hotel MMKV store as JSON under the checked_price and
                // checked_star keys.
                if (price?.low != null) MMKV.mmkvWithID("hotel").encode("checked_price", GsonUtils.toJson2(price))
                else HotelCache.clearCheckedPrice()
                if (stars.isNotEmpty()) MMKV.mmkvWithID("hotel").encode("checked_star", GsonUtils.toJson2(stars))
                else HotelCache.clearCheckedStar()
                dismiss()
            }
        }
    }
}
