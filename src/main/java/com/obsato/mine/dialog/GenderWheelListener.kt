/*
 * Turns a gender wheel position back into the stored code, the reverse of GenderSelectedDialog's
 * init mapping: 0 gives 1, 1 gives 2, and the third entry gives 0. Other listener methods go to
 * the ConstantInvocationHandler proxy.
 */
package com.obsato.mine.dialog

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import proxy.ConstantInvocationHandler
import java.lang.reflect.Proxy

class GenderWheelListener(
    private val dialog: GenderSelectedDialog
) : OnWheelChangedListener by Proxy.newProxyInstance(
    OnWheelChangedListener::class.java.classLoader,
    arrayOf(OnWheelChangedListener::class.java),
    ConstantInvocationHandler()
) as OnWheelChangedListener {
    override fun d(view: WheelView?, position: Int) {
        dialog.gender = when(position){
            0 -> 1
            1 -> 2
            else -> 0
        }
    }
}
