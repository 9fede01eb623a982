/*
 * Handles taps in MapNavDialog by opening an installed navigation app to drive to the dialog's
 * destination. action selects the app: 0, 1, or any other value. Each branch first checks that the
 * app's package is installed; if the lookup throws, it shows a toast and returns with the dialog
 * still open. Otherwise it starts an ACTION_VIEW intent whose URI carries the destination's name
 * and coordinates. Only the branch for other actions checks that the coordinates parse, and it
 * converts them before building its URI.
 */
package com.obsato.widget.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View

import com.amap.api.maps.model.LatLng
import com.obsato.base.BaseActivity
import com.obsato.widget.showToast

import geo.GeoMath

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MapNavClickListener(val activity: BaseActivity, val dialog: MapNavDialog, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val packageName = "com.autonavi.minimap"
                // getPackageInfo throws when the package is absent, and its result is discarded.
                // The call therefore acts only as an installed check. API 28 and above pass
                // GET_SIGNING_CERTIFICATES, and older versions pass GET_SIGNATURES.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                    } else {
                        activity.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.showToast("高德地图未安装")
                    return
                }
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.setPackage(packageName)
                intent.addCategory("android.intent.category.DEFAULT")
                // Latitude, longitude and name go in as the dialog's raw strings, without the
                // parse check used by the last branch.
                intent.data =
                    Uri.parse("androidamap://route?sourceApplication=DemoApp" +
                            "&sname=我的位置&dlat=${dialog.latitude}&dlon=${dialog.longitude}&dname=${dialog.name}" +
                            "&dev=0&m=0&t=0")
                // The activity starts first and the dialog is dismissed afterwards, the opposite
                // order to action 1.
                activity.startActivity(intent)
                dialog.dismiss()
            }
            1 -> {
                val packageName = "com.tencent.map"
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                    } else {
                        activity.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.showToast("腾讯地图未安装")
                    return
                }
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.setPackage(packageName)
                // tocoord puts latitude before longitude. fromcoord is fixed at 0,0, and the
                // origin comes from the from text.
                intent.data = Uri.parse(
                    "qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0" +
                            "&to=${dialog.name}&tocoord=${dialog.latitude},${dialog.longitude}" +
                            "&policy=1&referer=myapp"
                )

                // In this branch the dialog is dismissed before startActivity.
                dialog.dismiss()
                activity.startActivity(intent)
            }
            else -> {
                val packageName = "com.baidu.BaiduMap"
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                    } else {
                        activity.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.showToast("百度地图未安装")
                    return
                }

                val latitude = dialog.latitude
                val longitude = dialog.longitude
                if (latitude != null && latitude.toDoubleOrNull() != null && longitude != null && longitude.toDoubleOrNull() != null) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.setPackage(packageName)
                    // 高德坐标转换为百度坐标(GCJ-02 -> BD-09)
                    val source = LatLng(latitude.toDouble(), longitude.toDouble())
                    // x is the longitude and y the latitude. z is their distance from the origin
                    // plus a term in sin(y·π), and theta is their angle plus a term in cos(x·π).
                    // For example, at x = 0 and y = 0, z = 0 and theta = 3e-06, so bdLongitude =
                    // 0.0065.
                    val x = source.longitude
                    val y = source.latitude
                    val z = sqrt(y * y + x * x) + sin(y * PI) * 2e-05
                    val theta = atan2(y, x) + cos(x * PI) * 3e-06
                    val bdLongitude = cos(theta) * z + 0.0065
                    // The latitude comes from GeoMath.bdLatitude, using the same theta and z plus
                    // the offset 0.006.
                    val bdLatitude = GeoMath.bdLatitude(theta, z, 0.006)
                    val map = LatLng(bdLatitude, bdLongitude)
                    // The destination takes the form name:…|latlng:lat,lng, using the converted
                    // coordinates read back from map.
                    intent.data = Uri.parse(
                        "baidumap://map/direction?origin=我的位置" +
                                "&destination=name:${dialog.name}|latlng:${map.latitude},${map.longitude}" +
                                "&mode=driving&sy=3&index=0&target=1"
                    )
                    activity.startActivity(intent)
                    dialog.dismiss()
                } else {
                    activity.showToast("缺少定位信息！")
                }
            }
        }
    }
}
