/*
 * Holds an optional image URL together with the width and height to display it at.
 */
package com.zenveria.okmarcolib.component

data class PhotoDisplaySize(var imageUrl: String?, var width: Int, var height: Int)
