package com.obsato.home.fragment

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.Callback2
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.home.databinding.FragmentNewHomeBinding
import com.obsato.home.entity.ArticleEntity
import com.therouter.router.Navigator

class HomeActionListener(val homeFragment: HomeNewFragment) : Callback2, SwipeRefreshLayout.OnRefreshListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = with(homeFragment) {
            // A null item, such as a position with no entry, ends the click silently.
            var item = articleAdapter.getItem(position) as ArticleEntity.ArticleInfo?
            item ?: return
        }
        val appUrl = item.appUrl ?: return
        // "http" also matches https, which opens in the web page route. Any other scheme is
        // ignored.
        if (appUrl.startsWith("http")) {
            Navigator("lingyou://web/page").withString("title", item.title).withString("url", appUrl).navigation(homeFragment)
        } else if (appUrl.startsWith("lingyou://")) {
            Navigator(appUrl).navigation(homeFragment)
        }
    }

    override fun onRefresh() {
        with(homeFragment) {
            // The spinner is cleared at once and refresh(false) reloads.
            loading = true
            (viewBinding!! as FragmentNewHomeBinding).refreshLayout.isRefreshing = false
            refresh(false)
        }
    }
}
