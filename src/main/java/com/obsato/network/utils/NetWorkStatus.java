package com.obsato.network.utils;

/**
 * Network state kept by NetworkStatusUtils.
 */
public enum NetWorkStatus {
    NONE
}
