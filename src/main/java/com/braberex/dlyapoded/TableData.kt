/*
 * Holds one row's title and three button labels for Adapter.
 */
package com.braberex.dlyapoded

data class TableData(
    val text: String,
    val btn1: String,
    val btn2: String,
    val btn3: String,
)
