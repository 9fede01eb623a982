package com.obsato.aitour

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.webdata.WebUrls
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.utils.DoubleUtils
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.obsato.aitour.AppTestSupport.login
import com.obsato.aitour.AppTestSupport.assertSnack
import com.obsato.aitour.AppTestSupport.tap
import com.obsato.hotel.HotelDetailActivity
import com.obsato.mine.R
import com.obsato.mine.activity.AboutUsActivity
import com.obsato.mine.activity.CollectHomeActivity
import com.obsato.mine.activity.FeedbackActivity
import com.obsato.mine.fragment.FootprintFragment
import com.obsato.web.HTWebViewActivity
import com.therouter.TheRouter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL

/** Feedback, collections and footprints, about and the app update. */
@RunWith(RobolectricTestRunner::class)
class FeedbackCollectTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppTestSupport.server
        }
    }

    /**
     * A getter, so every use reads the one lazily started instance that all the test classes
     * share.
     */
    private val server get() = AppTestSupport.server

    /** Opens [route] from a running screen as the mine tab does, and builds the screen it starts. */
    private fun <T : Activity> open(route: String, type: Class<T>, needLogin: Boolean = true): T {
        // A bare Activity is enough as the navigation host. The router starts the target through
        // it, and the test only captures the resulting intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // needLogin is added as the string "true" only when asked for. The about screen is opened
        // with needLogin set to false, so the extra is left out.
        TheRouter.build(route).apply { if (needLogin) withString("needLogin", "true") }.navigation(host)
        // The router starts the activity on its own thread, so the intent is polled for instead of
        // read right away.
        val intent = nextStarted()
        assertEquals(type.name, intent.component?.className)
        // Robolectric records the started intent but does not launch it. Building the activity
        // from that intent runs it up to resumed, with the router's extras in place.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next started screen
     * rather than the same one again.
     */
    private fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppTestSupport.waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    private fun row(list: RecyclerView, position: Int): View {
        // A row's view holder exists only after the adapter has data and the list has laid that
        // position out, so it is polled. A position beyond the data keeps waiting until the 15 s
        // timeout fails the test.
        AppTestSupport.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Uses a fresh OkHttpClient, so the app's own client and the dispatcher that settle watches
     * are left alone. Passing a JSON body makes the request a POST; without one it is a GET.
     */
    private fun api(token: String, path: String, json: String? = null): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path).header("HT-Token", token)
        if (json != null) request.post(json.toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(request.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    private fun bytesAt(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** The hotel ids the stand-in lists for this user under [behaviorType] (1 collected, 2 browsed). */
    private fun listed(token: String, behaviorType: Int): List<String> {
        // pageSize 30 is larger than any list these tests build (12 hotels at most), so this
        // single page is the whole list.
        val hotels = api(token, "api/hotel/search/list/user/behavior/v1", """{"behaviorType":$behaviorType,"pageIndex":1,"pageSize":30}""")
            .getJSONObject("data").getJSONArray("hotels")
        return (0 until hotels.length()).map { hotels.getJSONObject(it).getString("hotelId") }
    }

    /** Collects hotels on the stand-in through the app's favourite endpoint, the last one newest. */
    private fun collect(token: String, vararg hotelIds: String) {
        // Collects without going through the detail screen, which sets up data quickly. Each call
        // must answer code 200.
        hotelIds.forEach { assertEquals(200, api(token, "api/hotel/detail/favoriteHotel?hotelId=$it").getInt("code")) }
    }

    /** Opens the hotel's detail screen by its route, as the lists do; the stand-in notes it as browsed. */
    private fun openDetail(token: String, hotelId: String): HotelDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // hotelId travels as a route extra, and the detail screen is then built from the intent
        // that carries it.
        TheRouter.build("lingyou://hotel/detail").withString("hotelId", hotelId).navigation(host)
        val detail = Robolectric.buildActivity(HotelDetailActivity::class.java, nextStarted()).setup().get()
        AppTestSupport.waitUntil { listed(token, 2).firstOrNull() == hotelId }
        return detail
    }

    /** Collects the hotel with the collect icon of its detail screen. */
    private fun collectOnDetail(token: String, hotelId: String) {
        // The collect icon is polled until it is visible before it is tapped.
        val collect = openDetail(token, hotelId).findViewById<View>(com.obsato.hotel.R.id.iv_collect)
        AppTestSupport.waitUntil { collect.visibility == View.VISIBLE }
        tap(collect)
        // The list shows the newest collection first, so the tap's request has been handled once
        // this hotel heads the collected list.
        AppTestSupport.waitUntil { listed(token, 1).firstOrNull() == hotelId }
    }

    /**
     * Writes a solid-colour 30 px high JPEG. Different widths and colours give each file different
     * bytes, and the image comparisons rely on that.
     */
    private fun imageFile(name: String, width: Int, color: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick_$name.jpg")
        val bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Taps the add tile and answers the picker as PictureSelector does on "done": the app's compress
     * engine runs on each pick, and the picks come back through the activity result.
     */
    private fun pickImages(activity: FeedbackActivity, vararg files: File) {
        // Granted up front, so no permission prompt stands between tapping the add tile and the
        // picker starting.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // PictureSelector's double-tap guard keeps its last time in a static, against a clock that
        // Robolectric starts again in every test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -60_000L)
        // The add tile is the last item of the image list and comes after any picked images.
        val images = activity.findViewById<RecyclerView>(R.id.rv_img)
        tap(row(images, images.adapter!!.itemCount - 1))
        // The picker is started for a result. Its intent is kept so the result can be delivered
        // back against that same request.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PictureSelectorSupporterActivity::class.java.name, picker.intent.component?.className)
        // Each pick becomes a LocalMedia with an id of nanoTime plus its index, keeping the ids
        // distinct. Both path and realPath point at the file.
        val media = files.mapIndexed { i, file ->
            LocalMedia().apply { id = System.nanoTime() + i; path = file.absolutePath; realPath = file.absolutePath; mimeType = "image/jpeg" }
        }
        // Runs the app's own compress engine on the file URIs. Its callback gives the source URI
        // and the output path, which are matched back to the pick by file URI and stored as the
        // pick's compressPath.
        SelectorProviders.getInstance().selectorConfig.compressFileEngine.onStartCompress(activity,
            ArrayList(files.map { Uri.fromFile(it) })) { src, out ->
            media.first { Uri.fromFile(File(it.path)).toString() == src }.apply { compressPath = out; isCompressed = true }
        }
        // putIntentResult packs the picks into a result intent, and receiveResult hands it to the
        // activity's result handling as RESULT_OK.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(media)))
        // The upload runs behind the loading dialog.
        AppTestSupport.waitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Suppress("UNCHECKED_CAST")
    private fun lastFeedback() = server.feedbackReceived().last() as Map<String, Any?>

    /**
     * images is held as a Gson JsonArray of URL strings.
     */
    private fun images(sent: Map<String, Any?>) =
        (sent["images"] as com.google.gson.JsonArray).map { it.asString }

    /**
     * Row 1 of the type list is sent as feedbackType 2 here, and row 3 as 4 in a later test, so
     * the type sent is the row position plus one.
     */
    @Test
    fun feedbackOfTheChosenTypeIsStoredWithBothUploadedImages() {
        login("13900001401")
        val activity = open("lingyou://mine/feedback", FeedbackActivity::class.java)
        tap(row(activity.findViewById(R.id.rv_suggest), 1))
        activity.findViewById<EditText>(R.id.edit_suggest).setText("酒店图片加载太慢 1401")
        val a = imageFile("a", 40, Color.RED)
        val b = imageFile("b", 60, Color.BLUE)
        pickImages(activity, a, b)
        // 2/9 counts the two picked images.
        assertEquals("2/9", activity.findViewById<TextView>(R.id.tv_img_number).text.toString())
        tap(activity.findViewById(R.id.btn_update))
        assertSnack(activity, "反馈成功！")
        // A successful submit finishes the screen, so waiting for that also waits until the submit
        // has completed.
        AppTestSupport.waitUntil { activity.isFinishing }
        val sent = lastFeedback()
        assertEquals(2, sent["feedbackType"])
        assertEquals("酒店图片加载太慢 1401", sent["content"])
        // Each uploaded image is downloaded and compared byte for byte with the picked files in
        // the order they were picked.
        assertEquals(listOf(a, b).map { it.readBytes().toList() }, images(sent).map { bytesAt(it).toList() })
    }

    @Test
    fun feedbackWithoutTypeOrWithBlankTextIsRefused() {
        login("13900001402")
        val activity = open("lingyou://mine/feedback", FeedbackActivity::class.java)
        val received = server.feedbackReceived().size
        activity.findViewById<EditText>(R.id.edit_suggest).setText("没有选择类型")
        tap(activity.findViewById(R.id.btn_update))
        // The missing type is reported even though text is present.
        assertSnack(activity, "请选择反馈类型")
        tap(row(activity.findViewById(R.id.rv_suggest), 0))
        // Whitespace-only text counts as blank once a type is chosen.
        activity.findViewById<EditText>(R.id.edit_suggest).setText("   ")
        tap(activity.findViewById(R.id.btn_update))
        assertSnack(activity, "请填写反馈内容")
        // Gives any stray request time to arrive before the count is compared.
        AppTestSupport.pause(500)
        assertEquals(received, server.feedbackReceived().size)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aDeletedImageIsNotSubmitted() {
        login("13900001403")
        val activity = open("lingyou://mine/feedback", FeedbackActivity::class.java)
        tap(row(activity.findViewById(R.id.rv_suggest), 3))
        activity.findViewById<EditText>(R.id.edit_suggest).setText("只留第二张图")
        val a = imageFile("c", 40, Color.GREEN)
        val b = imageFile("d", 70, Color.BLACK)
        // The files must differ, or the single-image comparison at the end could pass with the
        // wrong image.
        assertFalse(a.readBytes().contentEquals(b.readBytes()))
        pickImages(activity, a, b)
        // Deleting row 0 drops the first pick, so only b remains and the counter reads 1/9.
        tap(row(activity.findViewById(R.id.rv_img), 0).findViewById(R.id.delete_bg))
        assertEquals("1/9", activity.findViewById<TextView>(R.id.tv_img_number).text.toString())
        tap(activity.findViewById(R.id.btn_update))
        AppTestSupport.waitUntil { activity.isFinishing }
        val sent = lastFeedback()
        assertEquals(4, sent["feedbackType"])
        assertEquals(1, images(sent).size)
        // The one image that was sent must be b's bytes.
        assertArrayEquals(b.readBytes(), bytesAt(images(sent)[0]))
    }

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its position. Page 0 is the collected
     * list and page 1 the browsed list. The lookup is polled until the fragment has a view.
     */
    private fun page(activity: CollectHomeActivity, position: Int): FootprintFragment {
        AppTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$position") as FootprintFragment
    }

    /**
     * The hotel ids the page's adapter holds, in display order.
     */
    private fun ids(page: FootprintFragment) = page.adapter.items.map { it.hotelId }

    private fun pageRow(page: FootprintFragment, position: Int) = row(page.requireView().findViewById(R.id.rv_list), position)

    @Test
    fun collectedHotelsAreListedAndEditSelectAndDeleteRemoveThem() {
        val token = login("13900001404")
        // Collected one by one through the UI. The newest comes first, so the list reads H1003,
        // H1002, H1001.
        listOf("H1001", "H1002", "H1003").forEach { collectOnDetail(token, it) }
        val activity = open("lingyou://mine/collect", CollectHomeActivity::class.java)
        val page = page(activity, 0)
        AppTestSupport.waitUntil { ids(page) == listOf("H1003", "H1002", "H1001") }
        val edit = activity.findViewById<TextView>(R.id.tv_edit)
        val bottom = page.requireView().findViewById<View>(R.id.bottom_lay)
        // Edit mode shows the bottom bar and a choose box on each row.
        tap(edit)
        assertEquals(View.VISIBLE, bottom.visibility)
        assertEquals(View.VISIBLE, pageRow(page, 1).findViewById<View>(R.id.choose_layout).visibility)
        tap(pageRow(page, 1).findViewById(R.id.choose_layout))
        tap(page.requireView().findViewById(R.id.btn_deleted))
        assertSnack(activity, "删除成功")
        assertEquals(listOf("H1003", "H1001"), ids(page))
        assertEquals(listOf("H1003", "H1001"), listed(token, 1))
        // After a delete, edit mode ends: the bottom bar is hidden and the button reads 编辑 again.
        assertEquals(View.GONE, bottom.visibility)
        assertEquals("编辑", edit.text.toString())

        tap(edit)
        // Select-all followed by delete removes every row, after which the empty layout shows.
        tap(page.requireView().findViewById(R.id.tv_all_check))
        tap(page.requireView().findViewById(R.id.btn_deleted))
        AppTestSupport.waitUntil { page.requireView().findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), listed(token, 1))
    }

    @Test
    fun deleteWithNothingChosenSendsNothingAndUnchoosingOneRowKeepsTheOthers() {
        val token = login("13900001405")
        // Collected in the order H2001, H2002, H3001, so the list reads H3001, H2002, H2001.
        collect(token, "H2001", "H2002", "H3001")
        val activity = open("lingyou://mine/collect", CollectHomeActivity::class.java)
        val page = page(activity, 0)
        AppTestSupport.waitUntil { ids(page).size == 3 }
        tap(activity.findViewById(R.id.tv_edit))
        tap(page.requireView().findViewById(R.id.btn_deleted))
        AppTestSupport.pause(500)
        // getLatestDialog can be null here, hence the safe call compared with true.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(3, listed(token, 1).size)

        tap(page.requireView().findViewById(R.id.tv_all_check))
        // After select-all, unchoosing row 0 keeps H3001. Only that row's flag flips, and the
        // select-all box clears.
        tap(pageRow(page, 0).findViewById(R.id.choose_layout))
        assertEquals(listOf(false, true, true), page.adapter.items.map { it.isChoose })
        assertFalse(page.requireView().findViewById<android.widget.CheckBox>(R.id.check_all).isChecked)
        tap(page.requireView().findViewById(R.id.btn_deleted))
        // The two chosen rows, H2002 and H2001, are deleted, leaving H3001.
        AppTestSupport.waitUntil { ids(page) == listOf("H3001") }
        assertEquals(listOf("H3001"), listed(token, 1))
    }

    @Test
    fun collectionsPageByTenAndPullToRefreshReloadsAndEnds() {
        val token = login("13900001406")
        // With eleven hotels, page 1 holds ten and page 2 holds the eleventh.
        val hotels = listOf("H4001", "H4002", "H4003", "H4004", "H4005", "H4006", "H4007", "H4008", "H4009", "H4010", "H4011")
        collect(token, *hotels.toTypedArray())
        val activity = open("lingyou://mine/collect", CollectHomeActivity::class.java)
        val page = page(activity, 0)
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Scrolling to the end shows the load-more footer, which asks for page 2 (one hotel).
        AppTestSupport.waitUntil { ids(page).size == 10 }
        list.scrollToPosition(10)
        AppTestSupport.waitUntil { ids(page).size == 11 }
        // The newest is listed first, so the order is the collect order reversed.
        assertEquals(hotels.reversed(), ids(page))

        // A twelfth collection is made after loading, so the refresh must fetch fresh data to show
        // it.
        collect(token, "H4012")
        val refresh = page.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // A pull: the spinner shows and the listener the page attached runs.
        refresh.isRefreshing = true
        // The page's listener is read from SwipeRefreshLayout's private field, so exactly the code
        // a pull would run is called.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The spinner is already off right after onRefresh returns, before the request answers.
        assertFalse(refresh.isRefreshing)
        // Page 1 again, then paging resumes from there, as the list is still scrolled to its end.
        AppTestSupport.waitUntil { ids(page) == listOf("H4012") + hotels.reversed() }
    }

    @Test
    fun browsedHotelsListTheDetailsOpenedAndARowOpensItsDetail() {
        val token = login("13900001407")
        // Each opened detail is recorded as browsed. openDetail waits for each one, so H3002 is
        // the newest.
        listOf("H1002", "H3002").forEach { openDetail(token, it) }
        val activity = open("lingyou://mine/collect", CollectHomeActivity::class.java)
        // Choosing the browsed tab brings page 1 into the pager.
        activity.findViewById<RadioButton>(R.id.look_btn).performClick()
        val page = page(activity, 1)
        AppTestSupport.waitUntil { ids(page) == listOf("H3002", "H1002") }
        // Tapping a row's content area opens that hotel's detail screen with its id as the hotelId
        // extra.
        tap(pageRow(page, 0).findViewById(R.id.content_lay))
        val detail = nextStarted()
        assertEquals(HotelDetailActivity::class.java.name, detail.component?.className)
        assertEquals("H3002", detail.getStringExtra("hotelId"))
    }

    /**
     * The update dialog is told apart from other dialogs by its tv_content view. The result is
     * null while the latest dialog is another kind or is hidden.
     */
    private fun updateDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_content) != null }

    /**
     * The file the download writes to. Tests delete it first, so a file left by another test
     * cannot pass for a new download.
     */
    private fun apkFile(activity: Activity) = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HT_AiTrip.apk")

    @Test
    fun aboutShowsTheVersionAndANewerVersionDownloadsToTheEnd() {
        // Mounted external storage is set so the downloads directory can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val about = open("lingyou://mine/about", AboutUsActivity::class.java, false)
        assertEquals("版本v1.1.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        val update = about.findViewById<View>(R.id.btn_update)
        // The update button is polled until the version check makes it visible.
        AppTestSupport.waitUntil { update.visibility == View.VISIBLE }
        apkFile(about).delete()
        tap(update)
        AppTestSupport.waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals("1. 新增定制游订单\n2. 修复已知问题", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btn_cancel).visibility)
        tap(dialog.findViewById(R.id.btn_update))
        // Starting the download shows the progress layout in the same dialog.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.progress_layout).visibility)
        // Waiting for the install intent also waits for the download to finish. The intent's data
        // comes from the app's file provider.
        val install = nextStarted()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.obsato.aitour.fileProvider", install.data?.authority)
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progress_bar).progress)
        assertEquals("100%", dialog.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertFalse(dialog.isShowing)
        val apk = apkFile(about).readBytes()
        assertEquals(4096, apk.size)
        assertArrayEquals(URL(server.baseUrl() + "download/app-1.2.0.apk").readBytes(), apk)
    }

    @Test
    fun withoutANewerVersionNothingIsOfferedAndTheStartCheckOffersANewerOne() {
        // With version code 5 published, nothing newer is offered, while code 6 is offered in the
        // forced-update test. publishVersion returns the earlier value, which finally restores so
        // later tests are not affected.
        val before = server.publishVersion(5)
        val about: AboutUsActivity
        try {
            about = open("lingyou://mine/about", AboutUsActivity::class.java, false)
            // Fired without appInfo, as the home page does at start.
            TheRouter.build("lingyou://update/version").navigation(about)
            // A fixed wait, because a check that offers nothing leaves no outcome to poll for.
            AppTestSupport.pause(1500)
            assertEquals(View.GONE, about.findViewById<View>(R.id.btn_update).visibility)
            assertEquals(null, updateDialog())
        } finally {
            server.publishVersion(before)
        }
        // With the earlier version restored, the same route without appInfo ends in the update
        // dialog.
        TheRouter.build("lingyou://update/version").navigation(about)
        AppTestSupport.waitUntil { updateDialog() != null }
    }

    @Test
    fun cancelStopsTheDownload() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val about = open("lingyou://mine/about", AboutUsActivity::class.java, false)
        val update = about.findViewById<View>(R.id.btn_update)
        AppTestSupport.waitUntil { update.visibility == View.VISIBLE }
        apkFile(about).delete()
        tap(update)
        AppTestSupport.waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!
        tap(dialog.findViewById(R.id.btn_update))
        // Clicked directly, skipping tap's 600 ms pause, so the cancel comes right after the
        // download starts.
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        AppTestSupport.pause(1500)
        // After the cancel, no install screen is started and no apk is left on disk.
        assertEquals(null, shadowOf(about.application).peekNextStartedActivity())
        assertFalse(apkFile(about).exists())
    }

    @Test
    fun aForcedUpdateHasNoCancelAndAnEmptyTextFallsBackToTheDefault() {
        val about = open("lingyou://mine/about", AboutUsActivity::class.java, false)
        // appInfo is given inline. updateWay 2 makes this a forced update, and the empty
        // updateDesc must fall back to the mine_update_content string.
        TheRouter.build("lingyou://update/version")
            .withString("appInfo", """{"onlineVersionCode":6,"downloadUrl":"${server.baseUrl()}download/app-1.2.0.apk","updateDesc":"","updateWay":2}""")
            .navigation(about)
        AppTestSupport.waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_cancel).visibility)
        assertEquals(about.getString(R.string.mine_update_content), dialog.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun documentRowsOpenTheirWebPages() {
        val about = open("lingyou://mine/about", AboutUsActivity::class.java, false)
        // Each row maps to the title and URL the web screen must receive.
        val rows = mapOf(R.id.tv_user_agreement to ("用户服务协议" to WebUrls.USER_AGREEMENT),
            R.id.tv_privacy_agreement to ("个人信息保护政策" to WebUrls.PRIVACY_POLICY),
            R.id.tv_children_agreement to ("儿童隐私保护声明" to WebUrls.CHILDREN_AGREEMENT),
            R.id.tv_third_list to ("第三方信息收集清单" to WebUrls.SDK_AGREEMENT),
            R.id.tv_business to ("营业执照" to WebUrls.BUSINESS_AGREEMENT))
        for ((id, page) in rows) {
            // tap's pause also keeps the fast-click guard from swallowing the taps on the
            // following rows.
            tap(about.findViewById(id))
            val web = nextStarted()
            assertEquals(HTWebViewActivity::class.java.name, web.component?.className)
            assertEquals(page, web.getStringExtra("title") to web.getStringExtra("url"))
        }
    }
}
