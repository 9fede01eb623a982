package com.obsato.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Both LiveData hold Any, so observers must cast the payload themselves.
 */
class SharedViewModel : ViewModel() {
    val messageLiveData = MutableLiveData<Any>()
    val dataLiveData = MutableLiveData<Any>()
}
