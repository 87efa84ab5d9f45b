/*
 * Serializable location holding a nullable coordinate array and a type string.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

class Geo : Serializable {
    var coordinates: DoubleArray? = null
    var type: String? = null
}
