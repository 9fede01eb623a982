/*
 * Loads three kinds of home-screen data from the server: a carousel list, a flight page URL and a
 * paged article list. Each has one LiveData for the result and one for failures. Each loader
 * starts a request in scopeNetLife, awaits the parsed entity, and posts the payload only when it
 * is non-null and the code is 200. Any other response becomes a FailEntity carrying the server's
 * code and message, and a thrown exception posts code -1 instead.
 */
package com.obsato.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.obsato.home.entity.ArticleEntity
import com.obsato.home.entity.BannerEntity
import com.obsato.home.entity.FailEntity
import com.obsato.home.entity.FlightEntity
import com.obsato.network.Get
import com.obsato.network.Post

class HomeViewModel : ViewModel() {

    /* 轮播图 */
    val banners = MutableLiveData<List<BannerEntity.DataEntity>>()
    /**
     * Receives a FailEntity when data is null, the code isn't 200, or the request throws; banners
     * keeps its previous value in those cases.
     */
    val bannerFailure = MutableLiveData<FailEntity>()

    fun getBannerImg() {
        scopeNetLife {
            try {
                val entity = Get<BannerEntity>("api/hotel/home/cms/webSitting/v1/getCarousel").await()

                // run's block returns the Unit from postValue, so the elvis branch fires only when
                // data is null; a non-null list with a non-200 code is handled inside the block.
                entity.data?.run {
                    if (entity.code == 200)
                        banners.postValue(this)
                    else bannerFailure.postValue(FailEntity(entity.code, entity.message ?: "Null data!"))
                } ?: bannerFailure.postValue(FailEntity(entity.code, entity.message ?: "Null data!"))
            } catch (e: Exception) {
                e.printStackTrace()
                // Code -1 marks a thrown failure rather than a server code; a fixed network-error
                // text stands in when the exception has no message.
                bannerFailure.postValue(FailEntity(-1, e.message ?: "网络异常，请稍后重试！"))
            }
        }
    }

    /* 获取航班页面地址 */
    val flightUrl = MutableLiveData<String>()
    val flightFailure = MutableLiveData<FailEntity>()

    fun getFlightUrl() {
        scopeNetLife {
            try {
                val entity = Post<FlightEntity>("api/hotel/user/auth/pushAndGetH5Login").await()

                // Both data and its flightUrl must be non-null; data without a URL ends in
                // flightFailure with the server's code.
                entity.data?.flightUrl?.run {
                    if (entity.code == 200)
                        flightUrl.postValue(this)
                    else flightFailure.postValue(FailEntity(entity.code, entity.message ?: "Null data!"))
                } ?: flightFailure.postValue(FailEntity(entity.code, entity.message ?: "Null data!"))
            } catch (e: Exception) {
                e.printStackTrace()
                flightFailure.postValue(FailEntity(-1, e.message ?: "网络异常，请稍后重试！"))
            }
        }
    }

    /* 文章列表 */
    val articleList = MutableLiveData<List<ArticleEntity.ArticleInfo>>()
    val articleFailure = MutableLiveData<FailEntity>()

    fun getArticleList(page: Int) {
        scopeNetLife {
            try {
                val entity = Get<ArticleEntity>("api/hotel/home/cms/webArticle/v1/getAllArticle") {
                    param("page", page)
                    // Page size is fixed at 10, so getArticleList(2) requests page=2 and size=10.
                    param("size", 10)
                }.await()

                // Posts only the requested page's records, replacing the previous value rather
                // than appending, so observers receive one page at a time.
                entity.data?.records?.run {
                    if (entity.code == 200)
                        articleList.postValue(this)
                    else articleFailure.postValue(FailEntity(entity.code, entity.message ?: "Null data!"))
                } ?: articleFailure.postValue(FailEntity(entity.code, entity.message ?: "Null data!"))
            } catch (e: Exception) {
                e.printStackTrace()
                articleFailure.postValue(FailEntity(-1, e.message ?: "网络异常，请稍后重试！"))
            }
        }
    }
}
