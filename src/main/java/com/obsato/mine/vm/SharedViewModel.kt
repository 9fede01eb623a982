package com.obsato.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the collect screen and its footprint pages: messageLiveData tells the screen a delete
 * ended edit mode; editMode switches the pages in and out of edit mode.
 */
class SharedViewModel : ViewModel() {
    val messageLiveData = MutableLiveData<Boolean>()
    val editMode = MutableLiveData<Boolean>()
}
