/*
 * Handles taps in the feedback screen's two lists and the image picker's result. With caseId 0, a
 * tap makes the tapped feedback type the only chosen one. With other caseIds, a tap on the add
 * tile opens the picker. The picker result is merged into the activity's selectedList without
 * duplicates. Only the newly added images are uploaded through the view model, and the image list
 * is then redrawn.
 */
package com.obsato.mine.activity

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.mine.entity.ImgUrlAndPathEntity
import com.obsato.mine.entity.SuggestEntity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class FeedbackItemListener<T : Any>(private val activity: FeedbackActivity, private val caseId: Int) : BaseQuickAdapter.OnItemClickListener<T>, ActivityResultCallback<ActivityResult> {
    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (caseId) {
            0 -> {
                val suggestEntity: SuggestEntity = activity.suggestAdapter.items[position] as SuggestEntity
                // Tapping the already chosen type does nothing, so a type cannot be unchosen by
                // tapping it.
                if (!suggestEntity.isChoose) {
                    for (i in 0 until activity.suggestAdapter.items.size) {
                        val suggestBean: SuggestEntity = activity.suggestAdapter.items[i] as SuggestEntity
                        suggestBean.isChoose = false
                    }
                    val suggestBean: SuggestEntity = activity.suggestAdapter.items[position] as SuggestEntity
                    suggestBean.isChoose = true
                    // Every row is refreshed because the previously chosen row can be anywhere in
                    // the list.
                    activity.suggestAdapter.notifyItemRangeChanged(0, activity.suggestAdapter.itemCount)
                }
            }
            else -> {
                val imgEntity: ImgUrlAndPathEntity = activity.imageAdapter.items[position] as ImgUrlAndPathEntity
                if (imgEntity.isAdd) {
                    activity.openImageSelector()
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selectList: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(result.data)
            if (selectList != null && selectList.isNotEmpty()) {
                val newList = mutableListOf<LocalMedia>()
                for (i in selectList.indices) {
                    // The check relies on LocalMedia equality. An image picked again is skipped,
                    // so it is neither listed twice nor uploaded again.
                    if (!activity.selectedList.contains(selectList[i])) {
                        activity.selectedList.add(selectList[i])
                        newList.add(selectList[i])
                    }
                }
                val imageFiles = mutableListOf<File>()
                for (selectA in newList) {
                    // Each upload file is built from the media's compressPath.
                    imageFiles.add(File(selectA.compressPath))
                }
                if (imageFiles.isNotEmpty()) {
                    activity.loadingDialog.show()
                    activity.viewModel.updateImages(imageFiles)
                }
                // The list is redrawn even when every picked image was already present.
                activity.updateImageList(activity.selectedList)
            }
        }
    }
}
