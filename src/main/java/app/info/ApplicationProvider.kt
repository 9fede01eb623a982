/*
 * Finds the running process's Application by reflection the first time the object is accessed. It
 * tries three hidden platform entry points in turn and keeps the first non-null result in a public
 * mutable field.
 */
package app.info

import android.app.Application
import java.lang.reflect.Method

object ApplicationProvider {


	/**
	 * Set during init; since it is a public var, callers can also replace it later.
	 */
	@JvmField
	var application: Application? = null

	init {
		val application2 = try {
			//通过 ActivityThread 获取 Application 对象
			val activityThreadClass = Class.forName("android.app.ActivityThread")
			val currentApplicationMethod: Method = activityThreadClass.getMethod("currentApplication")
			currentApplicationMethod.isAccessible = true
			// The safe cast turns a non-Application result into null, so the next fallback runs.
			currentApplicationMethod.invoke(null) as? Application?
		} catch (e: Throwable) {
			null
		}

		if(application2 != null){
			application = application2
		} else {
			application = application ?: try {
				//通过 ActivityThread 获取 Application 对象
				val activityThreadClass = Class.forName("android.app.ActivityThread")
				val activityThreadInitialApplicationMethod: Method = activityThreadClass.getDeclaredMethod("currentActivityThread")
				activityThreadInitialApplicationMethod.isAccessible = true
				var activityThread: Any? = activityThreadInitialApplicationMethod.invoke(null)

				val getApplicationMethod: Method = activityThreadClass.getMethod("getApplication")
				getApplicationMethod.isAccessible = true
				getApplicationMethod.invoke(activityThread) as? Application?
			} catch (e: Throwable) {
				null
			}
			if (application == null) {
				// 所有方式都失败时抛出异常
				application = (try {
					//通过 AppGlobals 获取 Application 对象
					val appGlobalsClass = Class.forName("android.app.AppGlobals")
					val appGlobalsInitialApplicationMethod: Method = appGlobalsClass.getDeclaredMethod("getInitialApplication")
					appGlobalsInitialApplicationMethod.isAccessible = true
					// This cast is unchecked, so a wrong type is caught below and yields null. The
					// !! then throws NullPointerException, which fails the object's
					// initialization.
					appGlobalsInitialApplicationMethod.invoke(null) as Application
				} catch (e: Throwable) {
					null
				})!!
			}
		}
	}

}
