/*
 * Builds Coil memory-cache keys from Uri data, adding uiMode's night bits to android.resource URIs
 * so that day and night versions are cached apart.
 */
package app.keyer

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriKeyer : Keyer<Any> {
    override fun key(data: Any, options: Options): String {
        data as Uri
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + '-' + options.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
