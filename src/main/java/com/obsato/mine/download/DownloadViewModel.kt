package com.obsato.mine.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DownloadViewModel: ViewModel() {
    val liveData = MutableLiveData<Any>()
}
