package app.image

import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obsato.mine.activity.FeedbackActivity
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.StyleUtils
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * 图片裁剪引擎
 *
 */
class UCropFileEngine(
    val activity: FeedbackActivity,
    val selectorStyle: PictureSelectorStyle,
    val circleCrop: Boolean
) : CropFileEngine {


    /**
     * dataSource is handed to UCrop.of together with srcUri. The activity field, not the fragment,
     * is the context used for directories and colours.
     */
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {

        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        val mContext = activity
        val options = UCrop.Options()
        // When circleCrop is true, the bottom controls, crop frame and grid are hidden and a
        // circular dimmed layer is drawn; when it is false, each of these is reversed. Free-style
        // crop stays off in both cases.
        options.setHideBottomControls(circleCrop)
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(!circleCrop)
        options.setShowCropGrid(!circleCrop)
        options.setCircleDimmedLayer(circleCrop)
        // Circle crops are locked to a 1:1 ratio; otherwise both ratio values passed are -1.
        if (circleCrop) {
            options.withAspectRatio(1f, 1f)
        } else {
            options.withAspectRatio(-1f, -1f)
        }
        // If getExternalFilesDir returns null, outDir is null and File(null, "Sandbox") is a
        // relative path. mkdirs runs only when the folder is missing.
        val outDir = mContext.getExternalFilesDir("")?.absolutePath
        val sandboxCache = File(outDir, "Sandbox")
        if (!sandboxCache.exists()) {
            sandboxCache.mkdirs()
        }
        options.setCropOutputPathDir(sandboxCache.absolutePath + File.separator)
        options.isCropDragSmoothToCenter(false)
        // GIF and WEBP are passed as skipped types and cropping them is forbidden. The scale
        // multiplier is set to 100.
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
        options.isForbidCropGifWebp(true)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)
        // Style colours are used only when the main style's status bar colour is non-zero. A
        // colour of 0 therefore gives the same grey bars and white widgets as an invalid one.
        if (selectorStyle != null && selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            val mainStyle = selectorStyle.getSelectMainStyle()
            val isDarkStatusBar = mainStyle.isDarkStatusBarBlack()
            val statusBarColor = mainStyle.getStatusBarColor()
            options.isDarkStatusBarBlack(isDarkStatusBar)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                // The toolbar takes the status bar colour as well, so both bars match.
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(mContext, R.color.ps_color_grey))
                options.setToolbarColor(ContextCompat.getColor(mContext, R.color.ps_color_grey))
            }
            val titleBarStyle = selectorStyle.getTitleBarStyle()
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor())
            } else {
                options.setToolbarWidgetColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.ps_color_white
                    )
                )
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(mContext, R.color.ps_color_grey))
            options.setToolbarColor(ContextCompat.getColor(mContext, R.color.ps_color_grey))
            options.setToolbarWidgetColor(ContextCompat.getColor(mContext, R.color.ps_color_white))
        }
        uCrop.withOptions(options)
        // A new GlideCropImageEngine is created for each crop. start launches the crop screen from
        // the fragment's activity, reporting back to the fragment under requestCode.
        uCrop.setImageEngine(GlideCropImageEngine())
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
