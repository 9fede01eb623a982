/*
 * Handles taps on the home article list and pull-to-refresh for HomeNewFragment. A tap looks up
 * the article at the tapped position and routes it by the prefix of its appUrl, and a pull starts
 * a reload of the fragment's data.
 */
package com.obsato.home.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.home.databinding.FragmentNewHomeBinding
import com.obsato.home.entity.ArticleEntity
import com.therouter.router.Navigator

class HomeActionListener(val homeFragment: HomeNewFragment) : BaseQuickAdapter.OnItemClickListener<ArticleEntity.ArticleInfo>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onClick(adapter: BaseQuickAdapter<ArticleEntity.ArticleInfo, *>, view: View, position: Int) {
        val item = with(homeFragment) {
            // A missing item at this position ends the click with no navigation.
            var item = articleAdapter.getItem(position) as ArticleEntity.ArticleInfo?
            item ?: return
        }
        val appUrl = item.appUrl ?: return
        if (appUrl.startsWith("http")) {
            Navigator("lingyou://web/page").withString("title", item.title).withString("url", appUrl).navigation(homeFragment)
        } else if (appUrl.startsWith("lingyou://")) {
            Navigator(appUrl).navigation(homeFragment)
        }
    }

    override fun onRefresh() {
        with(homeFragment) {
            // The spinner is hidden at once and the loading flag is set before refresh(false)
            // runs.
            loading = true
            (binding!! as FragmentNewHomeBinding).refreshLayout.isRefreshing = false
            refresh(false)
        }
    }
}
