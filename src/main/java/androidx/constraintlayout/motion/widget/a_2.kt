package androidx.constraintlayout.motion.widget

import a.ServiceProvider__TheRouter__543641166
import a.ServiceProvider__TheRouter__982597798
import a.TheRouterServiceProvideInjecter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.graphics.lowlatency.LowLatencyCanvasView
import androidx.graphics.lowlatency.TextureProducer
import androidx.graphics.opengl.GLThread
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView

import callbacks.PayWayCallback
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.util.concurrent.ListenableFuture
import com.obsato.base.BaseActivity
import com.obsato.hotel.dialog.HotelStarPriceDialog
import com.obsato.hotel.entity.HotelPriceStarEntity
import com.obsato.location.`SystemEngine$setLifecycleObserver$1`
import com.obsato.location.LocationCallback
import com.obsato.location.LocationEngineProvider
import com.obsato.location.LocationPermissionCallback
import com.obsato.order.R
import com.obsato.order.fragment.OrderHomeFragment
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.obsato.permission.PermissionInterceptor
import com.obsato.utils.GsonUtils
import com.obsato.web.HTWebViewActivity
import com.obsato.web.entity.PayParams
import com.tencent.mmkv.MMKV
import com.therouter.inject.RouterInject
import graphics.TextureFrame
import permissions.PermissionChecker
import permissions.PermissionLists
import R.PermissionRequest
import app.route.base.RouteHandler
import tasks.HistoryRecordTask

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one of several deferred calls, selected by [a_5], with [b] and [c] as its arguments.
 */
class a_2 : Runnable {
    val a_5: Int
    val b: Any?
    val c: Any?

    constructor(a_5: Int, b: Any?, c: Any?) {
        this.a_5 = a_5
        this.b = b
        this.c = c
    }

    /**
     * Generic casts below cannot be checked at run time, so a wrong element type shows up only
     * later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Cases 0 to 27 each expect a fixed pair of types in b and c. Any other value falls
        // through to the else branch.
        when (a_5) {
            // Cases 0 to 19 cast to nullable types, so a null argument is passed on unchanged. An
            // argument of the wrong type throws ClassCastException here.
            0 -> ViewTransition.a(b as ViewTransition?, c as Array<View?>?)
            1 -> ResourcesCompat.FontCallback.a(b as ResourcesCompat.FontCallback?, c as Typeface?)
            2 -> LowLatencyCanvasView.b(b as LowLatencyCanvasView?, c as LowLatencyCanvasView.Callback?)
            3 -> TextureProducer.d(b as TextureProducer?, c)
            4 -> TextureProducer.b(b as TextureProducer?, c as TextureFrame?)
            5 -> GLThread.b(b as GLThread?, c as ArrayList<*>?)
            6 -> GLThread.g(b as GLThread?, c as Runnable?)
            7 -> DispatchQueue.a(b as DispatchQueue?, c as Runnable?)
            8 -> SimpleBasePlayer.p(b as SimpleBasePlayer?, c as ListenableFuture<*>?)
            9 -> AudioManagerCompat.a(b as Context?, c as ConditionVariable?)
            10 -> MediaMetricsListener.d(b as MediaMetricsListener?, c as TrackChangeEvent?)
            11 -> MediaMetricsListener.c(b as MediaMetricsListener?, c as NetworkEvent?)
            12 -> MediaMetricsListener.a(b as MediaMetricsListener?, c as PlaybackErrorEvent?)
            13 -> MediaMetricsListener.b(b as MediaMetricsListener?, c as PlaybackMetrics?)
            14 -> MediaMetricsListener.e(b as MediaMetricsListener?, c as PlaybackStateEvent?)
            15 -> AudioRendererEventListener.EventDispatcher.l(
                b as AudioRendererEventListener.EventDispatcher?, c as String?
            )

            16 -> androidx.media3.exoplayer.audio.DefaultAudioSink.a(
                b as AudioSink.Listener?, c as AudioSink.AudioTrackConfig?
            )

            17 -> SphericalGLSurfaceView.b(b as SphericalGLSurfaceView?, c as SurfaceTexture?)
            18 -> PlayerView.a(b as PlayerView?, c as Bitmap?)
            19 -> RemovalListeners.a(
                b as RemovalListener<Any?, Any?>?, c as RemovalNotification<Any?, Any?>?
            )

            20 -> {
                // These casts are non-null, so a null b or c throws before the dialog is touched.
                val data = b as HotelPriceStarEntity.DataEntity
                val dialog = c as HotelStarPriceDialog
                val priceList = data.priceRangeVOs
                // The whole price block is skipped when the list is null or empty. The star block
                // below still runs.
                if (priceList != null && !priceList.isEmpty()) {
                    dialog.priceAdapter.submitList(data.priceRangeVOs)
                    // Sorting by low only serves to find the smallest and largest low values. The
                    // adapter keeps the unsorted order.
                    val sortedPriceList = data.priceRangeVOs?.sortedBy { it.low }

                    val lowestLow: Int? = sortedPriceList?.get(0)?.low
                    val highestLow: Int? = sortedPriceList?.let { it[it.size - 1] }?.low

                    val maxProgress: Int
                    if (lowestLow != null && highestLow != null) {
                        // The range is the smallest low plus the largest low, divided by 50 and
                        // truncated. For example, lows 100 and 1500 give 1600 / 50 = 32 steps. If
                        // either low is null, 34 is used instead.
                        maxProgress = (highestLow + lowestLow) / 50
                    } else {
                        maxProgress = 34
                    }

                    val maxPrice: Float = maxProgress.toFloat()
                    dialog.maxPrice = maxPrice
                    dialog.binding.priceRangeBar.k(0.0f, maxPrice, 1.0f)

                    if (dialog.selectedPrice?.low != null) {
                        // Prices map to bar positions at 50 per step, matching the 1.0 step set
                        // above. For example, a selection of 300 to 600 places the thumbs at 6 and
                        // 12.
                        val lowPrice: Float = dialog.selectedPrice?.low?.toFloat()!!
                        val step: Float = 50f
                        val lowProgress: Float = lowPrice / step
                        val highPrice: Float
                        // A missing high bound collapses the range onto low.
                        if (dialog.selectedPrice?.high == null) {
                            highPrice = dialog.selectedPrice?.low?.toFloat()!!
                        } else {
                            highPrice = dialog.selectedPrice?.high?.toFloat()!!
                        }

                        val highProgress: Float = highPrice / step
                        dialog.defaultState = true
                        val priceText: TextView
                        // Equal positions, from a missing high or from high equal to low, take the
                        // "以上" label. Otherwise both bounds are shown.
                        if (lowProgress == highProgress) {
                            priceText = dialog.binding.priceText
                            priceText.text = "￥" + dialog.selectedPrice?.low.toString() + "以上"
                        } else {
                            priceText = dialog.binding.priceText
                            val low: Int? = dialog.selectedPrice?.low
                            val high: Int? = dialog.selectedPrice?.high
                            priceText.text = "￥" + low + "-" + high
                        }

                        dialog.binding.priceRangeBar.j(lowProgress, highProgress)
                    } else {
                        dialog.binding.priceRangeBar.j(0.0f, maxPrice)
                    }

                    val selectedPrice = dialog.selectedPrice
                    if (selectedPrice != null) {
                        val selectedText: CharSequence? = selectedPrice.text
                        if (selectedText != null && selectedText.length != 0) {
                            // Items are matched by text, and every item with that text is marked.
                            // Flags already set are never cleared here.
                            for (item in dialog.priceAdapter.items) {
                                if (item.text == dialog.selectedPrice?.text) {
                                    item.choose = true
                                }
                            }

                            dialog.priceAdapter.notifyDataSetChanged()
                        }
                    }
                }

                val starList = data.starRatingVOs
                if (starList != null && !starList.isEmpty()) {
                    dialog.starAdapter.submitList(data.starRatingVOs)
                    val selectedStars = dialog.selectedStars
                    if (selectedStars != null) {
                        val selectedCount: Int = selectedStars.size

                        // Each selected star is compared by text against every adapter item, which
                        // costs selected × items comparisons.
                        for (selectedIndex in 0 until selectedCount) {
                            val itemCount: Int = dialog.starAdapter.items.size

                            for (itemIndex in 0 until itemCount) {
                                if (dialog.selectedStars!![selectedIndex].text ==
                                    dialog.starAdapter.items[itemIndex].text
                                ) {
                                    dialog.starAdapter.items[itemIndex].choose = true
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
                val engine = LocationEngineProvider.engine
                // The id is epoch seconds truncated to Int. Two requests in the same second share
                // one id and one activity list. Once the seconds exceed Int.MAX_VALUE, the value
                // wraps to a negative number.
                val requestId: Int = (System.currentTimeMillis() / 1000).toInt()
                // The observer is added before the maps are filled, so it sees this activity under
                // both entries.
                activity.lifecycle.addObserver(`SystemEngine$setLifecycleObserver$1`(engine))
                val activities = engine.activitiesByRequest[requestId]
                if (activities != null) {
                    activities.add(activity)
                } else {
                    engine.activitiesByRequest[requestId] = arrayListOf(activity)
                }

                val callbacks = engine.callbacksByActivity[activity]
                if (callbacks != null) {
                    callbacks.add(callback)
                } else {
                    engine.callbacksByActivity[activity] = arrayListOf(callback)
                }

                // runCatching swallows any exception from the permission check, the request or
                // startLocation. The caller is never told about such a failure.
                runCatching {
                    // The request is made only when neither permission is held. Either fine or
                    // coarse alone is enough to start locating.
                    if (!PermissionChecker.isGranted(
                            activity, PermissionLists.asList("android.permission.ACCESS_FINE_LOCATION")
                        ) && !PermissionChecker.isGranted(
                            activity, PermissionLists.asList("android.permission.ACCESS_COARSE_LOCATION")
                        )
                    ) {
                        val request = PermissionRequest(activity)
                        request.permission("android.permission.ACCESS_COARSE_LOCATION")
                        request.permission("android.permission.ACCESS_FINE_LOCATION")
                        request.interceptor = PermissionInterceptor()
                        request.request(LocationPermissionCallback(engine, activity, requestId, callback))
                    } else {
                        val applicationContext = activity.applicationContext
                        engine.startLocation(requestId, applicationContext)
                    }
                }
            }

            22 -> {
                val callback = c as LocationCallback
                // runCatching keeps a throwing callback from escaping run().
                runCatching {
                    callback.onFailure(10001, "no permission")
                }
            }

            23 -> {
                val fragment = c as OrderHomeFragment
                val checkedId: Int = (b as RadioGroup).checkedRadioButtonId

                // Checked ids map to statuses: all is null, pay is 0, trip is 2 and completed is
                // 4. Each choice resets the page to 1 before loading. Any other id leaves the
                // state and the list untouched.
                if (checkedId == R.id.all_btn) {
                    fragment.orderStatus = null
                    fragment.page = 1
                    fragment.loadOrders()
                } else {
                    if (checkedId == R.id.pay_btn) {
                        fragment.orderStatus = 0
                        fragment.page = 1
                        fragment.loadOrders()
                    } else {
                        if (checkedId == R.id.trip_btn) {
                            fragment.orderStatus = 2
                            fragment.page = 1
                            fragment.loadOrders()
                        } else {
                            if (checkedId == R.id.completed_btn) {
                                fragment.orderStatus = 4
                                fragment.page = 1
                                fragment.loadOrders()
                            }
                        }
                    }
                }
            }

            24 -> {
                val dialog: PaymentSelectionDialog = b as PaymentSelectionDialog
                val payWays = c as List<Nothing>?
                dialog.payWayAdapter.submitList(payWays)
                // The same list given to the adapter is serialised with GsonUtils.toJson and
                // passed under the key "pay_way" to the "ht_pay" instance.
                MMKV.mmkvWithID("ht_pay").f("pay_way", GsonUtils.toJson(payWays))
            }

            25 -> {
                val activity = b as HTWebViewActivity
                val params = c as PayParams
                var countDown = 0L
                // countDown stays 0 unless a count-down is requested and lTime consists only of
                // ASCII digits. A sign, spaces or an empty string are rejected. More than 19
                // digits can still make toLong throw.
                if (params.needCountDown == true) {
                    val lTime: String? = params.lTime
                    if (lTime != null) {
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
                val dialog = PaymentSelectionDialog(
                    activity, countDown, money, needCountDown, PayWayCallback(9, activity, params)
                )
                // Neither the back key nor a touch outside can close this dialog.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }

            26 -> {
                val inject = b as RouterInject
                // Each interceptor is added in its own try, so a failure in one does not stop the
                // other. Errors are only printed.
                try {
                    com.therouter.c_2.b.privateAddInterceptor(ServiceProvider__TheRouter__543641166())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                try {
                    com.therouter.c_2.b.privateAddInterceptor(ServiceProvider__TheRouter__982597798())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (!TheRouterServiceProvideInjecter.asm) {
                    com.therouter.inject.b_2.a(c as Context?)
                    inject.a.addAll(com.therouter.inject.b_2.a)
                }
            }

            27 -> {
                val path: String = b as String
                val key = com.therouter.router.c_2(path).d()
                val actionMap = com.therouter.router.action.a_2.a
                // Handlers are kept in lists keyed by the value d() returns for the path. A new
                // list is created when the key has none.
                var handlers: MutableList<RouteHandler?>? = actionMap.get(key) as MutableList<RouteHandler?>?
                if (handlers == null) {
                    handlers = ArrayList()
                }
                val handler: RouteHandler? = c as RouteHandler?
                if (!handlers.contains(handler)) {
                    handlers.add(handler)
                    Collections.sort(handlers, androidx.constraintlayout.core.utils.a_2(7))
                    actionMap.put(key, handlers)
                }
            }

            else -> {
                val navigator = b as com.therouter.router.c_2
                val finishedHandlers = ArrayList<RouteHandler>()
                var handlers: CopyOnWriteArrayList<RouteHandler?>? = null
                val registered = com.therouter.router.action.a_2.a.get(navigator.d()) as List<RouteHandler?>?
                if (registered != null) {
                    // Iterating over a copy means changes to the registered list during handling
                    // do not affect this pass.
                    handlers = CopyOnWriteArrayList(registered)
                }
                var bundle = Bundle()
                if (handlers != null) {
                    for (handler in handlers) {
                        if (handler != null) {
                            // Extras are chained. The first handler gets a fresh Bundle, and each
                            // later one gets the extras the previous one left.
                            handler.extras = bundle
                            navigator.e()
                            val history = com.therouter.history.a_2()
                            com.therouter.g_2.b(HistoryRecordTask(history, 21))
                            // A null c falls back to com.therouter.d.b. The !! throws if that is
                            // null as well.
                            var context = c as Context?
                            if (context == null) {
                                context = com.therouter.d.b!!
                            }
                            handler.handle(context, navigator)
                            bundle = handler.extras
                            finishedHandlers.add(handler)
                        }
                    }
                }

                // After the pass, every handler that ran shares the last handler's extras. For
                // example, with handlers A and B, both end up holding B's bundle.
                for (handler in finishedHandlers) {
                    handler.extras = bundle
                }
            }
        }
    }
}
