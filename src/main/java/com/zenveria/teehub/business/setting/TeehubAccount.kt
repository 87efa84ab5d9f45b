/*
 * Holds an account's nullable, mutable fields, with origin kept untyped as Any.
 */
package com.zenveria.teehub.business.setting

class TeehubAccount (var isActive: Boolean?,
                     var name: String?,
                     var description: String?,
                     var avatar: String?,
                     var origin: Any?)
