/*
 * Switches the collection screen's view pager to page 0, 1 or 2 for the three radio buttons,
 * without animation. An unknown id leaves the page as it is.
 */
package com.obsato.mine.activity

import android.widget.RadioGroup
import com.obsato.mine.R

class CollectTabCheckListener(private val activity: CollectHomeActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(v: RadioGroup?, id: Int) {
        if (id == R.id.collect_btn) {
            activity.getBinding().viewPager.setCurrentItem(0, false)
        } else if (id == R.id.look_btn) {
            activity.getBinding().viewPager.setCurrentItem(1, false)
        } else if (id == R.id.lived_btn) {
            activity.getBinding().viewPager.setCurrentItem(2, false)
        }
    }
}
