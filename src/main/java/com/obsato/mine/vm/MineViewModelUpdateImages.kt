/*
 * Uploads the given files in one form POST with type 1, awaits the parsed UploadImageEntity and
 * reports through the view model's LiveData. A success code with non-empty data goes to
 * footprintListError, while any other code or a thrown exception becomes a FailEntity on
 * headListError.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.FailEntity
import com.obsato.mine.entity.UploadImageEntity
import com.obsato.network.Config
import com.obsato.network.Post
import com.obsato.network.request.MediaConst
import java.io.File
import kotlinx.coroutines.coroutineScope

suspend fun MineViewModel.uploadImages(files: List<File>) {
    coroutineScope {
        try {
            val result = Post<UploadImageEntity>("api/hotel/user/upload/images") {
                mediaType = MediaConst.FORM
                param("type", 1)
                param("files", files)
            }.await()
            result.apply {
                when (code) {
                    Config.SUCCESS -> {
                        // A success code with null or empty data is still reported as a failure,
                        // carrying code 200.
                        if (!data.isNullOrEmpty()) {
                            footprintListError.postValue(data!!)
                        } else {
                            headListError.postValue(FailEntity(code, message ?: "Null data!"))
                        }
                    }

                    else -> {
                        headListError.postValue(FailEntity(code, message ?: "Null data!"))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Code -1 stands for a failure thrown during the request or parsing, not a code sent
            // by the server.
            headListError.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
}
