/*
 * Tags three login cases: OAuth login, getting a code, entering a code.
 */
package com.obsato.login.entity

/**
 * 登录标识
 */
enum class LoginTag {

    OAUTH_LOGIN,

    CODE_GET,

    CODE_INPUT
}
