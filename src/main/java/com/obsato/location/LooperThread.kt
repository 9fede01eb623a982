/*
 * Makes the calling thread the engine's message thread, then blocks inside Looper.loop.
 */
package com.obsato.location

import android.os.Looper

// 在当前线程建立消息循环，定位请求消息由 MessageHandler 处理
fun startLooperThread(engine: LocationEngine2) {
    Looper.prepare()
    engine.mHandler = MessageHandler(engine, Looper.myLooper()!!)
    Looper.loop()
}
