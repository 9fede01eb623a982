package com.obsato.network.cache

/**
 * 由DiskCache处理缓存时的模式，放在请求标签中
 */
enum class CacheMode {
    /** 只读缓存，没有缓存时抛出NoCacheException */
    ONLY_CACHE,

    /** 先读缓存，没有缓存再请求网络并写入缓存 */
    CACHE_ELSE_NETWORK,

    /** 先请求网络并写入缓存，请求失败再读缓存 */
    NETWORK_ELSE_CACHE,

    /** 只请求网络，并写入缓存 */
    ONLY_NETWORK,
}
