/*
 * Implements the image picker library's compression, limit-tip, permission-denied and filter
 * callbacks in one class. Compression copies each chosen image into the app cache and reports the
 * copy's path back to the picker. The other hooks show a toast or answer a fixed value.
 */
package com.obsato.mine.activity

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnQueryFilterListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import java.io.File

/**
 * The feedback image picker's hooks, one kind each: 3 permission denied, 4 query filter,
 * 28 compression (a copy in the cache, whose path FeedbackItemListener uploads), 29 the
 * selection-limit tip.
 */
class FeedbackPickerListener(private val kind: Int) : CompressFileEngine, OnSelectLimitTipsListener,
    OnPermissionDeniedListener, OnQueryFilterListener {

    /**
     * Reports once per source uri, keyed by its string form. The path is null when the copy fails
     * or comes out empty.
     */
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            val src = uri.toString()
            val path = try {
                // nanoTime gives each copy its own name, and the .jpg suffix is fixed whatever the
                // content.
                val out = File(context.cacheDir, "feedback_" + System.nanoTime() + ".jpg")
                // A uri with no scheme or a file scheme is read straight from its path. Other
                // schemes go through the content resolver, and a null stream leaves the file
                // empty.
                val input = if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: src).inputStream()
                else context.contentResolver.openInputStream(uri)
                input?.use { i -> out.outputStream().use { o -> i.copyTo(o) } }
                if (out.length() > 0) out.absolutePath else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            call?.onCallback(src, path)
        }
    }

    override fun onSelectLimitTips(context: Context, media: LocalMedia?, config: SelectorConfig, limitType: Int): Boolean {
        Toast.makeText(context, "最多选择${config.maxSelectNum}张图片", Toast.LENGTH_SHORT).show()
        return true
    }

    override fun onDenied(fragment: Fragment, permissionArray: Array<out String>?, requestCode: Int, call: OnCallbackListener<Boolean>?) {
        Toast.makeText(fragment.requireContext(), "未获得相册权限，无法选择图片", Toast.LENGTH_SHORT).show()
        // Answers false to the picker after the toast.
        call?.onCall(false)
    }

    override fun onFilter(media: LocalMedia?): Boolean = false
}
