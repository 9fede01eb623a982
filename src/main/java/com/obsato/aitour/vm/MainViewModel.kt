package com.obsato.aitour.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.aitour.entity.EmptyBody
import com.obsato.network.Post
import com.obsato.network.exception.AuthorizationException
import com.obsato.network.request.MediaConst

class MainViewModel : ViewModel(){

    val refreshResult = MutableLiveData<Boolean>()

    fun refreshToken(){
        scopeNetLife {
            try {
                val url = "api/hotel/user/auth/renew"
                // True only when the response code is exactly 200; any other code posts false.
                val result = Post<EmptyBody>(url){

                    mediaType = MediaConst.JSON


                }.await().code == 200
                refreshResult.postValue(result)
            }catch (e:AuthorizationException){
                // A body code 401 has already started the expired logout (SerializationConverter);
                // an HTTP 401 has not, so it is reported as a failed renewal.
                if (e.response.code == 401) refreshResult.postValue(false)
            }catch (e:Exception){
                e.printStackTrace()
                refreshResult.postValue(false)
            }
        }
    }
}
