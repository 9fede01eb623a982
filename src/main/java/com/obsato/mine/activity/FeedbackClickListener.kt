/*
 * Handles the feedback screen's back button (caseId 0) and submit button (any other caseId).
 * Submit requires a chosen type and non-blank text. It then builds the request from those and the
 * uploaded images, shows the loading dialog, and hands the request to the view model.
 */
package com.obsato.mine.activity

import android.view.View
import com.obsato.mine.entity.FeedbackParams
import com.obsato.mine.entity.SuggestEntity
import com.obsato.utils.CommonUtils

class FeedbackClickListener(private val activity: FeedbackActivity, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseId) {
            0 -> activity.finish()
            else -> {
                // Taps arriving too quickly after the last one are ignored, so one report is not
                // sent twice.
                if (!CommonUtils.isFastClick()) {
                    val chooseList: List<SuggestEntity> = activity.suggestAdapter.items.filter { it.isChoose }
                    if (chooseList.isEmpty()) {
                        activity.showToast("请选择反馈类型")
                    } else {
                        val content: String = activity.binding.editSuggest.text.toString().trim()
                        if (content.isEmpty()) {
                            activity.showToast("请填写反馈内容")
                        } else {
                            // When several types are chosen, only the first is sent.
                            val params = FeedbackParams(chooseList[0].type, content, activity.feedbackImages)
                            activity.loadingDialog.show()
                            activity.viewModel.feedback(params)
                        }
                    }
                }
            }
        }
    }
}
