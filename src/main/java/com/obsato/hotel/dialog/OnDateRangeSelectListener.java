package com.obsato.hotel.dialog;

import com.obsato.hotel.entity.DateEntity;

/**
 * 日期范围选择回调
 */
public interface OnDateRangeSelectListener {
    /**
     * 日期范围选择回调。
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    void onDateRangeSelected(DateEntity startDate, DateEntity endDate);
}
