/*
 * Parses the label at a position in items, stores it in the dialog field chosen by mode, and
 * rebuilds the wheels that depend on it. Other OnWheelChangedListener methods go to a dynamic
 * proxy built with ConstantInvocationHandler.
 */
package com.obsato.mine.dialog

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import proxy.ConstantInvocationHandler
import java.lang.reflect.Proxy

class DialogWheelListener(
    private val dialog: BirthdaySelectedDialog,
    private val items: ArrayList<String>,
    private val mode: Int   //0 day 1 month 2 year
) : OnWheelChangedListener by Proxy.newProxyInstance(
    OnWheelChangedListener::class.java.classLoader,
    arrayOf(OnWheelChangedListener::class.java),
    ConstantInvocationHandler()
) as OnWheelChangedListener {
    override fun d(view: WheelView?, position: Int) {
        when(mode){
            0->dialog.selectedDay = items[position].toInt()
            1-> {
                dialog.selectedMonth = items[position].toInt()
                dialog.updateDays()
            }
            else -> {
                // A year change rebuilds months before days, because the day count depends on the
                // possibly clamped month.
                dialog.selectedYear = items[position].toInt()
                dialog.updateMonths()
                dialog.updateDays()
            }
        }
    }
}
