/*
 * Models a paged article-list response for kotlinx.serialization decoding. The outer envelope
 * holds a status code and message, DataEntity holds the paging counters, and the ArticleInfo
 * records sit inside it. Every property has a default, so keys missing from the input decode to
 * those defaults.
 */
package com.obsato.home.entity

import kotlinx.serialization.Serializable

/**
 * If the input has no code key, code stays at -1.
 */
@Serializable
data class ArticleEntity(var code: Int = -1,
                         var message: String? = null,
                         var data: DataEntity? = null,) {

    /**
     * The paging counters and records are nullable, so absent keys become null rather than failing
     * decoding.
     */
    @Serializable
    data class DataEntity(var current: Int? = null, var size: Int? = null, var total: Int? = null, var records: List<ArticleInfo>? = null,)

    /**
     * Each record property defaults to null, so a partial record still decodes.
     */
    @Serializable
    data class ArticleInfo(var id: Int? = null, var addTime: String? = null,
                           var createTime: String? = null, var authorId: Int? = null, var authorName: String? = null,
                           var profile: String? = null, var title: String? = null,
                           var intro: String? = null,
                           var ownerTag: Int? = null,
                           var status: String? = null,
                           var thumb: String? = null, var keyword: String? = null, var loveNum: Int? = null,
                           var sortClass: Int? = null, var hits: Int? = null, var commentNum: Int? = null,
                           var className: String? = null, var postNum: Int? = null, var appUrl: String? = null, var articleType: Int? = null,)

}
