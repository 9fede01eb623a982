/*
 * Sends CreateOrderParams as JSON to the create-order endpoint and posts either the
 * CreateOrderEntity to createOrderLiveData or a FailEntity to createOrderFailLiveData. A
 * ResponseException keeps its own code, while any other exception maps to -1.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.CreateOrderEntity
import com.obsato.hotel.entity.CreateOrderParams
import com.obsato.hotel.entity.FailEntity
import com.obsato.network.Post
import com.obsato.network.exception.ResponseException
import com.obsato.utils.GsonUtils
import kotlinx.coroutines.coroutineScope

internal suspend fun HotelViewModel.createOrderCoroutine(params: CreateOrderParams) =
    coroutineScope {
        try {
            val response = Post<CreateOrderEntity>("api/hotel/order/createOrder") {
                json(GsonUtils.toJson2(params))
            }.await()
            val entity = response.data
            if (response.code == 200 && entity != null) {
                createOrderLiveData.postValue(entity)
            } else {
                createOrderFailLiveData.postValue(
                    FailEntity(
                        response.code,
                        response.message ?: "Null data!"
                    )
                )
            }
        } catch (e: ResponseException) {
            // This handler must stay above the generic Exception one, or ResponseException would
            // never reach it; a null code falls back to -1.
            e.printStackTrace()
            createOrderFailLiveData.postValue(
                FailEntity(
                    e.code ?: -1,
                    e.message ?: "Network anomaly!"
                )
            )
        } catch (e: Exception) {
            // Network and parse errors are reported too, so the screen can close its loading dialog.
            e.printStackTrace()
            createOrderFailLiveData.postValue(FailEntity(-1, e.message ?: "Network anomaly!"))
        }
    }
