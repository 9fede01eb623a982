/*
 * Toggles a feedback image out of the activity's selected list when its tile is tapped, matching
 * the tile to a selection by id. Whether or not it matched, the current selected list is handed to
 * updateImageList, so the tile grid is rebuilt from it.
 */
package com.obsato.mine.activity

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.mine.entity.ImgUrlAndPathEntity
import com.luck.picture.lib.entity.LocalMedia

/**
 * 点击事件
 */
class FeedbackImageClickListener(private val activity: FeedbackActivity) : BaseQuickAdapter.OnItemClickListener<ImgUrlAndPathEntity> {
    override fun onClick(adapter: BaseQuickAdapter<ImgUrlAndPathEntity, *>, view: View, position: Int) {

        // The row is read from the activity's imageAdapter rather than the adapter argument, at
        // the tapped position.
        val bean = activity.imageAdapter.items[position] as ImgUrlAndPathEntity

        // 1. 获取当前选中的列表
        val currentSelected = activity.selectedList

        // 2. 判断是否已经选中
        var isSelected = false
        var selectedItemToRemove: LocalMedia? = null

        // 从选中列表中查找是否包含当前点击的图片
        for (media in currentSelected) {
            // Only the first LocalMedia with a matching id is found and removed; any later
            // duplicate stays in the list.
            if (media.id == bean.id) {
                isSelected = true
                selectedItemToRemove = media  // 记住要移除的对象
                break
            }
        }

        // A match removes it from selectedList, refreshes the image list with updateImageList and
        // returns.
        if (isSelected) {
            // 3. 已经选中 → 移除它
            currentSelected.remove(selectedItemToRemove)
            activity.updateImageList(currentSelected)
            return
        } else {
            // 4. 未选中 → 用当前选中列表更新图片列表
            activity.updateImageList(currentSelected)

        }
    }
}
