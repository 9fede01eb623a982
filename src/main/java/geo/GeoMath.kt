package geo

import kotlin.math.sin

object GeoMath {

    // BD-09 latitude from the GCJ-02 polar form: sin(theta) * z plus the offset
    fun bdLatitude(theta: Double, z: Double, offset: Double): Double = sin(theta) * z + offset
}
