/*
 * Requests one page of the user's behavior hotel list with a JSON POST body and posts the outcome
 * to the shared MineViewModel. Hotels go to removeAccountResult, and every failure, including
 * exceptions, goes to updateImagesResult as a FailEntity. The caller supplies the coroutine scope.
 */
package com.obsato.mine.vm

import com.obsato.mine.entity.FailEntity
import com.obsato.mine.entity.FootprintHotelEntity
import com.obsato.network.Post
import kotlinx.coroutines.CoroutineScope

internal class FootprintListLoader(
    private val viewModel: MineViewModel,
    private val behaviorType: Int,
    private val pageNum: Int,
) {
    suspend fun load(scope: CoroutineScope) {
        try {
            // 使用库 DSL 发起 POST 请求
            val result = scope.Post<FootprintHotelEntity>("api/hotel/search/list/user/behavior/v1") {
                // Page size is fixed at 10 whatever pageNum is.
                json(
                    mapOf(
                        "behaviorType" to behaviorType,
                        "pageIndex" to pageNum,
                        "pageSize" to 10,
                    ),
                )
            }.await()
            // Success needs code 200 and non-null data. If data is present but hotels is null, a
            // FailEntity with code 200 and true is still posted.
            if (result.code == 200 && result.data != null) {
                result.data?.hotels?.let {
                    viewModel.removeAccountResult.postValue(it)
                } ?: run {
                    viewModel.updateImagesResult.postValue(
                        FailEntity(
                            200,
                            result.message ?: "Null data!",
                            true,
                        ),
                    )
                }
                // Returning here keeps the generic failure below from also being posted.
                return
            }
            viewModel.updateImagesResult.postValue(
                FailEntity(
                    result.code,
                    result.message ?: "Null data!",
                    result.code == 200,
                ),
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions map to code -1, with a fixed fallback message when the exception has
            // none.
            viewModel.updateImagesResult.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
}
