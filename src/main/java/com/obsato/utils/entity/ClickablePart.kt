package com.obsato.utils.entity

/**
 * One clickable piece of a text: the substring to find, an optional colour for it (null keeps
 * the link colour of the view), and what a tap does.
 */
data class ClickablePart(
    val text: String,
    val color: Int? = null,
    val onClick: () -> Unit
)
