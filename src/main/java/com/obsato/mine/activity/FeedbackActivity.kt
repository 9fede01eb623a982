/*
 * Runs a feedback screen where the user picks one of four categories, attaches up to nine PNG or
 * JPEG images through PictureSelector, and submits the report. Picks come back through
 * launcherResult. Uploaded image URLs arrive through the view model's footprintListError LiveData
 * and are collected in feedbackImages. imageList, selectedList and feedbackImages are kept
 * index-aligned, so a deletion at one position is applied to all three. Before the gallery opens,
 * openImageSelector handles the camera permission and requestImagePermission handles the media
 * permissions, with the callback objects taking this activity as their target.
 */
package com.obsato.mine.activity

import R.PermissionRequest
import R.MultiHandler

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obsato.base.BaseActivity
import com.obsato.design.R as DesignR
import com.obsato.mine.R
import com.obsato.mine.adapter.SelectImageAdapter
import com.obsato.mine.adapter.SuggestAdapter
import com.obsato.mine.databinding.ActivityFeedbackBinding
import com.obsato.mine.entity.ImgUrlAndPathEntity
import com.obsato.mine.entity.SuggestEntity
import com.obsato.mine.vm.MineViewModel
import com.obsato.permission.PermissionDialogHandler
import com.obsato.utils.CommonUtils
import com.obsato.widget.R as WidgetR
import com.obsato.widget.decoration.GridItemDecoration
import com.obsato.widget.dialog.LoadingDialog
import com.luck.picture.lib.R as PictureR
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.tencent.mmkv.MMKV

import app.image.CoilImageEngine
import app.image.UCropFileEngine
import engine.PictureSandboxEngine

/**
 * Click, item and picker callbacks are separate listener objects that take this activity plus an
 * int. The int tells instances of the same class apart, for example the category grid (0) and the
 * image strip (1).
 */
class FeedbackActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens at setContentView in onCreate, so every view
     * reference below resolves against the same binding.
     */
    internal val binding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so the observers registered in onCreate survive configuration
     * changes with the same instance.
     */
    internal val viewModel: MineViewModel by viewModels()

    internal val suggestAdapter: SuggestAdapter by lazy { SuggestAdapter() }

    //存储图片信息
    private val imageList = ArrayList<ImgUrlAndPathEntity>()
    internal val imageAdapter: SelectImageAdapter by lazy { SelectImageAdapter() }

    /**
     * Caps the counter text and decides whether updateImageList appends the add tile. The picker's
     * own limit in selectImage falls back to a separate literal 9.
     */
    private val maxImageNum = 9
    /**
     * Handed to setSelectedData so the picker reopens with earlier picks checked. Position i
     * matches the i-th image entry in imageList.
     */
    internal val selectedList = ArrayList<LocalMedia>()

    /**
     * Filled in onCreate and read by selectImage and UCropFileEngine, so the picker must not be
     * opened before onCreate has run.
     */
    private val selectorStyle = PictureSelectorStyle()

    /**
     * Registered as a property initializer so the launcher exists before the activity is started.
     * FeedbackItemListener takes the result: it adds the new picks to selectedList, uploads them
     * and redraws the grid.
     */
    private val launcherResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FeedbackItemListener<Any>(this, 1))

    //加载弹窗
    internal val loadingDialog by lazy {
         // Not cancelable, so it stays up until one of the LiveData observers in onCreate
         // dismisses it.
         LoadingDialog(this@FeedbackActivity).apply { setNotCancelable() }
    }

    //意见反馈图片
    internal val feedbackImages = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)


        // enableEdgeToEdge lets content draw under the system bars, so the root view pads itself
        // by their insets and consumes nothing, returning the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.toolbar.title=""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f

        binding.toolbar.setNavigationIcon(WidgetR.drawable.icon_back_black)
        // Index 0 is the toolbar's back action, while index 1 is used for the submit button
        // further down.
        binding.toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 0))


        //初始化相册插件
        selectorStyle.apply {
            // The title bar, bottom bar, list and window animation are all themed here once, then
            // reused by every picker launch.
            titleBarStyle = TitleBarStyle().apply {
                titleBackgroundColor = ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_white)
                titleTextColor = ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_black)
                titleCancelTextColor = ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_53575e)
                titleLeftBackResource = R.drawable.icon_image_black
                isDisplayTitleBarLine = true
                isHideCancelButton = false
            }

            bottomBarStyle = BottomNavBarStyle().apply {
                bottomNarBarBackgroundColor =ContextCompat.getColor(this@FeedbackActivity, DesignR.color.design_gray_sixth)
                bottomPreviewSelectTextColor =ContextCompat.getColor(this@FeedbackActivity, DesignR.color.design_gray_secondary)
                bottomPreviewNormalTextColor =ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_9b)
                bottomPreviewSelectTextColor =ContextCompat.getColor(this@FeedbackActivity, DesignR.color.design_theme)
                isCompleteCountTips = false
                bottomEditorTextColor =ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_53575e)
                bottomOriginalTextColor =ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_53575e)
            }

            selectMainStyle = SelectMainStyle().apply {
                statusBarColor =ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_white)
                isDarkStatusBarBlack=true
                selectNormalTextColor = ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_9b)
                selectTextColor = ContextCompat.getColor(this@FeedbackActivity, DesignR.color.design_theme)
                previewSelectBackground = WidgetR.drawable.widget_checkbox_selector
                selectBackground = WidgetR.drawable.widget_checkbox_selector
                setSelectText(PictureR.string.ps_done_front_num)
                mainListBackgroundColor = ContextCompat.getColor(this@FeedbackActivity, PictureR.color.ps_color_white)
            }

            windowAnimationStyle = PictureWindowAnimationStyle().apply {
                setActivityEnterAnimation(PictureR.anim.ps_anim_up_in)
                setActivityExitAnimation(PictureR.anim.ps_anim_down_out)
            }
        }

        /***
         * 初始化建议适配器
         *
         */
        val suggestList = listOf(
            SuggestEntity(1,"功能故障"),
            SuggestEntity(2,"产品建议"),
            SuggestEntity(3,"订单问题"),
            SuggestEntity(4,"其他反馈")
        )
        // Four columns for four fixed categories puts all of them on a single row.
        val layoutManager = GridLayoutManager(this@FeedbackActivity, 4)
        binding.rvSuggest.layoutManager = layoutManager

        //itemDecoration
        binding.rvSuggest.addItemDecoration(GridItemDecoration(
            CommonUtils.dpToPx(4,this),
            ContextCompat.getColor(this,DesignR.color.design_transparent)))
        binding.rvSuggest.adapter = suggestAdapter
        suggestAdapter.submitList(suggestList)
        // Same listener class as the image strip and the launcher result, told apart by index 0.
        suggestAdapter.setOnItemClickListener(FeedbackItemListener(this, 0))
        // The counter starts at "0 of 9" because the strip holds only the add tile.
        binding.tvImgNumber.text =
            getString(R.string.mine_uploading_img_number, 0, maxImageNum)
        val imgLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvImg.layoutManager = imgLayoutManager
        // type 1 with isAdd marks the add tile, and real images use type 0, as updateImageList
        // shows.
        imageList.add(ImgUrlAndPathEntity(isAdd = true, type = 1))
        //设置监听
        binding.rvImg.adapter = imageAdapter
        imageAdapter.setOnItemClickListener(FeedbackItemListener(this, 1))
        // The position check drops clicks whose index no longer exists, for example a second tap
        // arriving after the list was rebuilt.
        imageAdapter.addOnItemChildClickListener(R.id.delete_bg) { _, _, position ->
            if (position in imageList.indices) {
                imageList.removeAt(position)

                // 同步移除 selectedList 中对应的元素（前提是顺序一致）
                if (position < selectedList.size) {
                    selectedList.removeAt(position)
                }
                // The uploaded URL of that image goes too, so it is not submitted.
                if (position < feedbackImages.size) {
                    feedbackImages.removeAt(position)
                }
                // Below 9 images the add tile comes back.
                if (imageList.none { it.isAdd }) {
                    // Because a full strip of 9 has no add tile, removing any image brings the
                    // list back to 8 images plus the tile.
                    imageList.add(ImgUrlAndPathEntity(isAdd = true, type = 1))
                }

                imageAdapter.submitList(imageList)

                // The count comes from selectedList, not imageList, so the add tile is never
                // counted: 3 images minus one shows "2 of 9".
                binding.tvImgNumber.text = getString(
                    R.string.mine_uploading_img_number,
                    selectedList.size,
                    maxImageNum
                )
            }
        }
        imageAdapter.submitList(imageList)

        binding.btnUpdate.setOnClickListener(FeedbackClickListener(this, 1))

        // On true, the toast shows first and FeedbackFinishRunnable runs on the main looper 1000
        // ms later. On false, only the dialog is dismissed and the screen stays open.
        viewModel.feedbackSuccess.observe(this) {
            if (it) {
                showToast("反馈成功！")
                loadingDialog.dismiss()
                Handler(Looper.getMainLooper()).postDelayed(FeedbackFinishRunnable(this),1000)
            }else {
                showToast("反馈失败")
                loadingDialog.dismiss()
            }
        }

        // Errors from the submit call only report their message; any entered text and images are
        // left in place.
        viewModel.feedbackError.observe(this) {
            showToast(it.message)
            loadingDialog.dismiss()
        }

        // Despite its name, this emits the uploaded image URLs. A non-empty list is appended to
        // feedbackImages, while an empty list means the upload failed. The dialog closes in both
        // cases.
        viewModel.footprintListError.observe(this) {
            if (it.isNotEmpty()){
                feedbackImages.addAll(it)
            }else{
                showToast("图片上传失败，请稍后重试！")
            }
            loadingDialog.dismiss()
        }

        viewModel.headListError.observe(this) {
            showToast(it.message)
            loadingDialog.dismiss()
        }
    }

    /**
     * Dismissing here keeps the dialog window from outliving the activity. Because the property is
     * lazy, this also creates the dialog if it was never shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
    }

    //打开相册选择图片
    fun selectImage(
        isSingleCrop: Boolean,
        isMultiple: Boolean,
        maxSelectNum: Int?,
        isCrop: Boolean,
        isCompress: Boolean
    ) {
        // When the camera is granted, a camera tile is shown in the gallery grid through
        // isDisplayCamera.
        val isCameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        // Mode and limit follow the flags. isMultiple=true with maxSelectNum=null gives MULTIPLE
        // mode with 9. isMultiple=false gives SINGLE mode, limit 1, and a direct return on tap.
        // isSingleCrop forces SINGLE even when isMultiple is true.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(CoilImageEngine())
            .setVideoPlayerEngine(null)
            .setCropEngine(if (isCrop) UCropFileEngine(this, selectorStyle, isSingleCrop) else null)
            .setCompressEngine(if (isCompress) FeedbackPickerListener(28) else null)
            .setSandboxFileEngine(PictureSandboxEngine(0))
            .setCameraInterceptListener(null)
            .setRecordAudioInterceptListener(null)
            .setSelectLimitTipsListener(FeedbackPickerListener(29))
            .setEditMediaInterceptListener(null)
            .setPermissionDescriptionListener(null)
            .setPreviewInterceptListener(null)
            .setPermissionDeniedListener(FeedbackPickerListener(3))
            .setAddBitmapWatermarkListener(null)
            .setVideoThumbnailListener(null)
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(false)
            .isUseSystemVideoPlayer(false)
            .isPageSyncAlbumCount(true)
            .setCustomLoadingListener(null)
            .setQueryFilterListener(FeedbackPickerListener(4))
            .setInjectLayoutResourceListener(null)
            .setSelectionMode(if (isSingleCrop || !isMultiple) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setLanguage(-1)
            .setQuerySortOrder(null)
            .setOutputCameraDir("")
            .isDisplayTimeAxis(false)
            .isOnlyObtainSandboxDir(false)
            .isPageStrategy(true)
            .isOriginalControl(false)
            .isDisplayCamera(isCameraGranted)
            .isOpenClickSound(false)
            .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
            .isFastSlidingSelect(false)
            .isWithSelectVideoImage(false)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(false)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isPreviewAudio(false)
            .setGridItemSelectAnimListener(null)
            .setSelectAnimListener(null)
            .setQueryOnlyMimeType(PictureMimeType.ofPNG(), PictureMimeType.ofJPEG())
            .isMaxSelectEnabledMask(false)
            .isDirectReturnSingle(!isMultiple)
            .setMaxSelectNum(if (isMultiple) maxSelectNum ?: 9 else 1)
            .setMaxVideoSelectNum(0)
            .isGif(false)
            .setSelectedData(selectedList)
            .setRecyclerAnimationMode(-1)
            .forResult(launcherResult)
    }

    /**
     * Adds both media-read permissions to the request's list, skipping any already present.
     * READ_MEDIA_VISUAL_USER_SELECTED covers the partial photo access allowed on newer Android
     * versions. SelectImageCallback receives the outcome.
     */
    fun requestImagePermission() {
        PermissionRequest(this).run {
            val requestList = arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES).toList()
            //去重后加入待申请权限
            if (requestList.isNotEmpty()) {
                for (permissionName in requestList) {
                    if (permissions.contains(permissionName)) {
                        continue
                    }
                    permissions.add(permissionName)
                }
            }
            interceptor = PermissionDialogHandler()
            request(SelectImageCallback(this@FeedbackActivity))
        }

    }

    /**
     * Rebuilds imageList from scratch, so callers pass the full current selection. The counter is
     * set before the add tile is appended. For example, 4 picks shows "4 of 9" with 5 entries,
     * while 9 picks shows "9 of 9" with no tile.
     */
    fun updateImageList(selectList: ArrayList<LocalMedia>){
        imageList.clear()
        selectList.forEach {
            imageList.add(ImgUrlAndPathEntity(id = it.id,path = it.path,compressPath = it.compressPath,type = 0))
        }
        binding.tvImgNumber.text =
            getString(R.string.mine_uploading_img_number, imageList.size, maxImageNum)
        if (imageList.size < maxImageNum) {
            imageList.add(ImgUrlAndPathEntity(isAdd = true, type = 1))
        }
        imageAdapter.submitList(imageList)
    }

    fun openImageSelector() {
        // A stored rejection in the "mine" MMKV store stops the camera prompt from being shown
        // again.
        val isRejected = MMKV.mmkvWithID("mine").decodeBool("camera_permission_reject",false)
        // Once the camera is granted or was refused before, the flow goes straight to the media
        // permissions. Otherwise the camera is requested first, with MultiHandler(this, 15) taking
        // the result.
        if (ContextCompat.checkSelfPermission(this@FeedbackActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED||isRejected) {
            requestImagePermission()
        }else{
            PermissionRequest(this@FeedbackActivity).run {
                permission(Manifest.permission.CAMERA)
                interceptor = PermissionDialogHandler()
                request(MultiHandler(this@FeedbackActivity,15))
            }
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
