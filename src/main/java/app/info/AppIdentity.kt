/*
 * Reads the main app's manifest package name once, from a meta-data entry, when the object first
 * loads. It then uses that name to read APPLICATION_ID by reflection from that package's
 * BuildConfig class.
 */
package app.info

import android.content.pm.PackageManager

object AppIdentity {


	/**
	 * 获取主app的包名
	 */
	@JvmField
	val manifestPackageName: String = try {
		val application = ApplicationProvider.application
		if (application == null) throw RuntimeException("Application is null")
		// Any failure here becomes a RuntimeException that carries the setup instructions below.
		// Failures include a null Application or a null metaData bundle.
		val ai = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
		ai.metaData.getString("real_app_module_manifest_package_name") ?: ""
	} catch (e: Throwable) {
		throw RuntimeException(
			"""
        请在主app的AndroidManifest.xml文件中添加meta-data节点,如下所示:
        <application>
            <meta-data
                android:name="real_app_module_manifest_package_name"
                android:value="包名(AndroidManifest.xml文件中的根节点的package的值)" />
        </application>
        """.trimIndent()
		)
	}


	@JvmStatic
	fun getApplicationId(): Any? {
		val packageName = manifestPackageName ?: throw ClassNotFoundException("Package name is null")
		return try {
			// Each reflection error is rethrown with the class or field name attached. This
			// happens when the meta-data value does not name a package that has a BuildConfig
			// class with APPLICATION_ID.
			val clazz = Class.forName("$packageName.BuildConfig")
			val field = clazz.getDeclaredField("APPLICATION_ID")
			field.isAccessible = true
			// 获取静态字段的值，传入null是因为它是静态变量
			field.get(null)
		} catch (e: ClassNotFoundException) {
			throw ClassNotFoundException("Class not found: $packageName.BuildConfig", e)
		} catch (e: NoSuchFieldException) {
			throw NoSuchFieldException("No such field: APPLICATION_ID in $packageName.BuildConfig").initCause(e)
		} catch (e: IllegalAccessException) {
			throw IllegalAccessException("Illegal access to field: APPLICATION_ID in $packageName.BuildConfig").initCause(e)
		}
	}

}
