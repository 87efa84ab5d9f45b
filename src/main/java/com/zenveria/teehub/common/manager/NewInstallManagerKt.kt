/*
 * Preferences key for NewInstallManager's stored -1, 0 or 1 status.
 */
@file:JvmName("NewInstallManagerKt")

package com.zenveria.teehub.common.manager

const val SHARE_KEY_IS_NEW_INSTALL = "SHARE_KEY_IS_NEW_INSTALL"
