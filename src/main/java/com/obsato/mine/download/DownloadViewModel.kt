package com.obsato.mine.download

import R.MultiHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsato.network.NetworkConfig
import okhttp3.Request
import okhttp3.ResponseBody

class DownloadViewModel: ViewModel() {
    val liveData = MutableLiveData<ResponseBody>()

    /**
     * Starts the APK download; the response body reaches [liveData] from OkHttp's thread and a
     * failed call posts nothing.
     */
    fun download(url: String) {
        val request = Request.Builder().url(url).get().build()
        NetworkConfig.okHttpClient.newCall(request).enqueue(MultiHandler(this, 0))
    }
}
