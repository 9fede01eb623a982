/*
 * Holds a case number and two arguments and, when run, performs one UI or location task chosen by
 * that number, so the work can be passed wherever a Runnable is accepted. Case 20 fills a hotel
 * price and star dialog from a response and restores its earlier selection. Case 21 registers an
 * activity and callback with the location engine, then either asks for location permission or
 * starts a request, and case 22 reports a permission failure. Case 23 reloads orders for the
 * checked tab, case 24 shows and caches pay ways, and case 25 opens the payment selection dialog.
 * Each case casts b and c to the types it needs, so a mismatched pair throws ClassCastException
 * when run. Apart from the location engine registry used by case 21, state lives in the objects
 * passed in.
 */
package androidx.constraintlayout.motion.widget

import android.widget.RadioGroup
import android.widget.TextView

import callbacks.PayWayCallback
import com.obsato.base.BaseActivity
import com.obsato.hotel.dialog.HotelStarPriceDialog
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.location.LifecycleEngineObserver
import com.obsato.location.LocationCallback
import com.obsato.location.LocationEngine
import com.obsato.location.PermissionResultCallback
import com.obsato.order.R
import com.obsato.order.fragment.OrderHomeFragment
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.obsato.pay.entity.PayWayEntity
import com.obsato.permission.PermissionDialogHandler
import com.obsato.utils.GsonUtils
import com.obsato.web.HTWebViewActivity
import com.obsato.web.entity.PayParams
import com.tencent.mmkv.MMKV
import R.PermissionRequest

/**
 * Runs one of several deferred calls, selected by [a_5], with [b] and [c] as its arguments.
 */
class a_2 : Runnable {
    /**
     * Case selector read once in run and fixed at construction, so an instance always performs the
     * same case.
     */
    val a_5: Int
    /**
     * First argument; its expected type depends on a_5, for example a RadioGroup in case 23 and a
     * dialog in case 24.
     */
    val b: Any?
    val c: Any?

    constructor(a_5: Int, b: Any?, c: Any?) {
        this.a_5 = a_5
        this.b = b
        this.c = c
    }

    /**
     * The cast of c to a list of pay ways in case 24 is unchecked because generic element types
     * are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Cases 20 to 25 each expect a fixed pair of types in b and c. Any other value runs
        // nothing. (Cases 0 to 19, 26, 27 and the else branch were ConstraintLayout, core,
        // graphics, media3, Guava and TheRouter internals, which the libraries now run themselves.)
        when (a_5) {
            20 -> {
                val data = b as HotelPriceStarEntity.DataEntity
                val dialog = c as HotelStarPriceDialog
                val priceList = data.priceRangeVOs
                // Price work runs only for a non-empty price list; stars are handled independently
                // below, so either list can be missing.
                if (priceList != null && !priceList.isEmpty()) {
                    dialog.priceAdapter.submitList(data.priceRangeVOs)
                    // Sorting by low puts the smallest low bound first and the largest low bound
                    // last.
                    val sortedPriceList = data.priceRangeVOs?.sortedBy { it.low }

                    val lowestLow: Int? = sortedPriceList?.get(0)?.low
                    val highestLow: Int? = sortedPriceList?.let { it[it.size - 1] }?.low

                    val maxProgress: Int
                    if (lowestLow != null && highestLow != null) {
                        // The seekbar range is counted in steps of 50: lows of 0 and 1500 give
                        // (1500 + 0) / 50 = 30 steps, and a null low at either end falls back to
                        // 34.
                        maxProgress = (highestLow + lowestLow) / 50
                    } else {
                        maxProgress = 34
                    }

                    val maxPrice: Float = maxProgress.toFloat()
                    dialog.maxPrice = maxPrice
                    dialog.binding.priceSeekbar.setRange(0.0f, maxPrice, 1.0f)

                    // A saved selection is converted to seekbar steps of 50, so low 200 and high
                    // 500 give progress 4 to 10.
                    if (dialog.selectedPrice?.low != null) {
                        val lowPrice: Float = dialog.selectedPrice?.low?.toFloat()!!
                        val step: Float = 50f
                        val lowProgress: Float = lowPrice / step
                        val highPrice: Float
                        // With no upper bound the high equals the low, which makes the two
                        // progress values equal and selects the open-ended label with the 以上
                        // suffix below.
                        if (dialog.selectedPrice?.high == null) {
                            highPrice = dialog.selectedPrice?.low?.toFloat()!!
                        } else {
                            highPrice = dialog.selectedPrice?.high?.toFloat()!!
                        }

                        val highProgress: Float = highPrice / step
                        dialog.isDefaultState = true
                        val priceText: TextView
                        if (lowProgress == highProgress) {
                            priceText = dialog.binding.tvSelectPrice
                            priceText.text = "￥" + dialog.selectedPrice?.low.toString() + "以上"
                        } else {
                            priceText = dialog.binding.tvSelectPrice
                            val low: Int? = dialog.selectedPrice?.low
                            val high: Int? = dialog.selectedPrice?.high
                            priceText.text = "￥" + low + "-" + high
                        }

                        dialog.binding.priceSeekbar.setProgress(lowProgress, highProgress)
                    } else {
                        dialog.binding.priceSeekbar.setProgress(0.0f, maxPrice)
                    }

                    // Price items are matched by text, so every item whose text equals the saved
                    // selection is marked, duplicates included; an empty or null text marks
                    // nothing.
                    val selectedPrice = dialog.selectedPrice
                    if (selectedPrice != null) {
                        val selectedText: CharSequence? = selectedPrice.text
                        if (selectedText != null && selectedText.length != 0) {
                            for (item in dialog.priceAdapter.items) {
                                if (item.text == dialog.selectedPrice?.text) {
                                    item.isChoose = true
                                }
                            }

                            dialog.priceAdapter.notifyDataSetChanged()
                        }
                    }
                }

                val starList = data.starRatingVOs
                if (starList != null && !starList.isEmpty()) {
                    dialog.starAdapter.submitList(data.starRatingVOs)
                    // Each saved star is compared with every adapter item by text; nothing is
                    // unmarked here, so earlier marks stay set.
                    val selectedStars = dialog.selectedStars
                    if (selectedStars != null) {
                        val selectedCount: Int = selectedStars.size

                        for (selectedIndex in 0 until selectedCount) {
                            val itemCount: Int = dialog.starAdapter.items.size

                            for (itemIndex in 0 until itemCount) {
                                if (dialog.selectedStars!![selectedIndex].text ==
                                    dialog.starAdapter.items[itemIndex].text
                                ) {
                                    dialog.starAdapter.items[itemIndex].isChoose = true
                                }
                            }
                        }

                        dialog.starAdapter.notifyDataSetChanged()
                    }
                }
            }

            21 -> {
                val activity = b as BaseActivity
                val callback = c as LocationCallback
                val engine = LocationEngine.registry
                // Epoch seconds truncated to Int serve as the request id, so calls in the same
                // second share an id and their activities are appended to one list.
                val requestId: Int = (System.currentTimeMillis() / 1000).toInt()
                activity.lifecycle.addObserver(LifecycleEngineObserver(engine))
                val activities = engine.requestCallbacks[requestId]
                if (activities != null) {
                    activities.add(activity)
                } else {
                    engine.requestCallbacks[requestId] = arrayListOf<androidx.lifecycle.LifecycleOwner>(activity)
                }

                // Kept where the engine's results (fix, timeout, no location) are delivered from.
                val callbacks = engine.pendingOwnerCallbacks[activity]
                if (callbacks != null) {
                    callbacks.add(callback)
                } else {
                    engine.pendingOwnerCallbacks[activity] = arrayListOf(callback)
                }

                // runCatching swallows any exception from the permission check, the request or
                // requestLocation. The caller is never told about such a failure.
                runCatching {
                    // Permission is requested only when neither fine nor coarse location is
                    // granted; either one alone goes straight to the location request.
                    if (!PermissionRequest.isGranted(
                            activity, listOf("android.permission.ACCESS_FINE_LOCATION")
                        ) && !PermissionRequest.isGranted(
                            activity, listOf("android.permission.ACCESS_COARSE_LOCATION")
                        )
                    ) {
                        val request = PermissionRequest(activity)
                        request.permission("android.permission.ACCESS_COARSE_LOCATION")
                        request.permission("android.permission.ACCESS_FINE_LOCATION")
                        request.interceptor = PermissionDialogHandler()
                        // The result callback receives the same engine, activity, request id and
                        // caller callback that were registered above.
                        request.request(PermissionResultCallback(engine, activity, requestId, callback))
                    } else {
                        val applicationContext = activity.applicationContext
                        engine.requestLocation(requestId, applicationContext)
                    }
                }
            }

            22 -> {
                val callback = c as LocationCallback
                runCatching {
                    // runCatching keeps an exception thrown by the caller's onFailure from
                    // escaping run.
                    callback.onFailure(10001, "no permission")
                }
            }

            23 -> {
                val fragment = c as OrderHomeFragment
                val checkedId: Int = (b as RadioGroup).checkedRadioButtonId

                // Each tab sets its status filter and resets paging to the first page before
                // reloading; a checked id matching no tab, including -1 when nothing is checked,
                // changes nothing.
                if (checkedId == R.id.all_btn) {
                    fragment.orderStatus = null
                    fragment.pageNo = 1
                    fragment.loadOrders()
                } else {
                    if (checkedId == R.id.pay_btn) {
                        fragment.orderStatus = 0
                        fragment.pageNo = 1
                        fragment.loadOrders()
                    } else {
                        if (checkedId == R.id.trip_btn) {
                            fragment.orderStatus = 2
                            fragment.pageNo = 1
                            fragment.loadOrders()
                        } else {
                            if (checkedId == R.id.completed_btn) {
                                fragment.orderStatus = 4
                                fragment.pageNo = 1
                                fragment.loadOrders()
                            }
                        }
                    }
                }
            }

            24 -> {
                val dialog: PaymentSelectionDialog = b as PaymentSelectionDialog
                val payWays = c as List<PayWayEntity.DataEntity>?
                dialog.payWayAdapter.submitList(payWays)
                // The same list is serialized to JSON and stored under key pay_way in the ht_pay
                // MMKV instance, replacing any earlier value.
                MMKV.mmkvWithID("ht_pay").encode("pay_way", GsonUtils.toJson(payWays))
            }

            25 -> {
                val activity = b as HTWebViewActivity
                val params = c as PayParams
                var countDown = 0L
                if (params.needCountDown == true) {
                    val lTime: String? = params.lTime
                    if (lTime != null) {
                        // The countdown is parsed only when needCountDown is true and lTime is all
                        // ASCII digits: "90" gives 90, while "", "-5" or "9a" leave it at 0.
                        if (Regex("^[0-9]+$").matches(lTime)) {
                            val digits: String? = params.lTime
                            if (digits != null) {
                                countDown = digits.toLong()
                            }
                        }
                    }
                }

                val money: String = "￥" + params.orderPayMoney
                val needCountDown: Boolean = params.needCountDown == true
                // The dialog gets the parsed countdown, the amount prefixed with the currency
                // sign, the countdown flag and a PayWayCallback built from the activity and the
                // same params.
                val dialog = PaymentSelectionDialog(
                    activity, countDown, money, needCountDown, PayWayCallback(9, activity, params)
                )
                // Both cancel paths are disabled, so the back key and touches outside leave the
                // dialog open.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }

            else -> {}
        }
    }
}
