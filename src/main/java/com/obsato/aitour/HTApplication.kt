package com.obsato.aitour

import a.HotelRoutes
import a.MineRoutes
import a.OrderRoutes
import a.RouterMap__TheRouter__1713450034
import a.RouterMap__TheRouter__326749117
import a.RouterMap__TheRouter__543641166
import a.ServiceProvider__TheRouter__543641166
import a.ServiceProvider__TheRouter__982597798
import android.app.Application
import android.content.Context
import app.request.headers.RequestHeaderInjector
import app.route.guard.LoginRouteInterceptor
import com.obsato.aitour.network.converter.SerializationConverter
import com.obsato.network.NetworkConfig
import com.obsato.utils.process.ActivityStackHolder
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.therouter.router.RouteItem
import com.therouter.router.addRouterReplaceInterceptor
import com.therouter.router.interceptor.RouterReplaceInterceptor
import kotlin.properties.Delegates

class HTApplication : Application() {

    companion object {
        var instance: HTApplication by Delegates.notNull()
        var context: Context by Delegates.notNull()

        /** System property that points the app at another backend (e.g. a local test server). */
        const val HOST_URL_PROPERTY = "aitour.hostUrl"

        /** The application the set-up last ran for (one per process on a device). */
        private var initializedApp: Application? = null

        /** The router and the request interceptors are process-wide: registered once. */
        private var routerInitialized = false

        /**
         * The app-wide set-up the launch path needs, run once per application: MMKV first (the
         * launch screen reads it at once), then the network layer, then (once per process) the
         * request headers and the router with its route maps, actions and the login guard.
         */
        @JvmStatic
        @Synchronized
        fun initApp(app: Application) {
            if (initializedApp === app) return
            initializedApp = app
            MMKV.initialize(app)

            // The base URL is a setting; requests are encrypted only for the release host, whose
            // server holds the private key.
            val baseUrl = System.getProperty(HOST_URL_PROPERTY) ?: BuildConfig.HOST_URL
            NetworkConfig.initialize(baseUrl, app, baseUrl == BuildConfig.HOST_URL)
            NetworkConfig.converter = SerializationConverter()
            if (routerInitialized) return
            routerInitialized = true
            NetworkConfig.requestInterceptorList += RequestHeaderInjector

            // Without TheRouter's build plugin nothing finds the generated route maps and
            // providers, so they are registered here, before the router starts: its own route map
            // task runs on another thread after it reports itself ready.
            RouterMap__TheRouter__1713450034.addRoute()
            RouterMap__TheRouter__326749117.addRoute()
            RouterMap__TheRouter__543641166.addRoute()
            HotelRoutes.register()
            MineRoutes.register()
            OrderRoutes.register()
            ServiceProvider__TheRouter__543641166.addFlowTask(app, TheRouter.digraph)
            ServiceProvider__TheRouter__982597798.addFlowTask(app, TheRouter.digraph)
            addRouterReplaceInterceptor(object : RouterReplaceInterceptor() {
                override fun replace(routeItem: RouteItem?): RouteItem? =
                    LoginRouteInterceptor.redirectToLoginIfNeeded(routeItem)
            })
            TheRouter.init(app)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        registerActivityLifecycleCallbacks(ActivityStackHolder.tracker)
        initApp(this)
    }
}
