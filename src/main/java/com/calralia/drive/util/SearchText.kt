@file:JvmName("SearchText")

package com.calralia.drive.util

/** The text of a search query as it is matched: without the blanks around it. */
fun String.toSearchText(): String = trim()
