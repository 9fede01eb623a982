package com.obsato.hotel.fragment

import com.google.gson.reflect.TypeToken
import com.obsato.hotel.entity.HotelScreenParams

/**
 * Gson 解析筛选结果过滤器
 */
class FilterEntityListToken : TypeToken<List<HotelScreenParams.FilterEntity>>()
