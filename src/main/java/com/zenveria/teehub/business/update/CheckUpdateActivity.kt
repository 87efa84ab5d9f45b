package com.zenveria.teehub.business.update

/**
 * Request code that marks results of the flexible update request.
 */
const val REQUEST_CODE_FLEXIBLE_UPDATE = 1024
