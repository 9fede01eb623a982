/*
 * Turns the captured CitySearchParams into JSON and sets it as a BodyRequest's body when invoked.
 */
package com.obsato.hotel.vm

import com.obsato.hotel.entity.CitySearchParams
import com.obsato.network.request.BodyRequest
import com.obsato.utils.GsonUtils

// 以 JSON 形式提交搜索参数
internal class CitySearchBodyBlock(private val params: CitySearchParams) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(GsonUtils.toJson2(params))
    }
}
