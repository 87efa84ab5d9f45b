/*
 * Holds the preferences key for the new-install flag, exposed to Java as NewInstallManagerKt.
 */
@file:JvmName("NewInstallManagerKt")

package com.zenveria.okmarcolib.manager

const val SHARE_KEY_IS_NEW_INSTALL: String = "SHARE_KEY_IS_NEW_INSTALL"
