/*
 * Binds article entries into a RecyclerView list through BaseQuickAdapter. Each row inflates
 * item_home_article, loads the thumbnail and the author avatar through ImageLoadHelper with a
 * shared placeholder, and fills in the title, author and hit-count text.
 */
package com.obsato.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obsato.home.R
import com.obsato.home.databinding.ItemHomeArticleBinding
import com.obsato.home.entity.ArticleEntity
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.widget.R as WidgetR

class HomeArticleAdapter : BaseQuickAdapter<ArticleEntity.ArticleInfo, HomeArticleAdapter.VH>() {
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_home_article, parent, false
        )
    ) {
        /**
         * Bound once per holder, so each bind reuses the same view references.
         */
        val binding = ItemHomeArticleBinding.bind(itemView)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ArticleEntity.ArticleInfo?) {
        // A null item returns early, which leaves the recycled row showing whatever it was last
        // bound to.
        val itemData = item ?: return
        holder.binding.ivArticle.apply {
            // A null thumb becomes an empty string, so the loader always receives a non-null path,
            // and the placeholder covers both loading and failure.
            ImageLoadHelper.loadImage(
                this,
                itemData.thumb ?: ""
            ) {
                hardwareEnabled = true
                placeholderResId = WidgetR.drawable.icon_common_placeholder_img
                errorResId = WidgetR.drawable.icon_common_placeholder_img
                // The config block must return the receiver as its result.
                this
            }
        }
        holder.binding.ivHead.apply {
            ImageLoadHelper.loadImage(
                this,
                itemData.profile ?: ""
            ) {
                hardwareEnabled = true
                placeholderResId = WidgetR.drawable.icon_common_placeholder_img
                errorResId = WidgetR.drawable.icon_common_placeholder_img
                this
            }
        }
        holder.binding.apply {
            tvTitle.text = itemData.title
            tvAuthor.text = itemData.authorName
            // The hit count is shown raw through toString, with no formatting.
            tvHits.text = itemData.hits.toString()

        }
    }

}
