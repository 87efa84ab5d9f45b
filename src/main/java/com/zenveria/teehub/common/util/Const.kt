package com.zenveria.teehub.common.util

/**
 * Name of the preferences store that the configuration keys below are saved in. Changing it leaves
 * values saved earlier unread.
 */
const val SHARED_PREFERENCES_CONFIG = "config"

// Event Data Name
const val EVENT_ACCOUNT_LIST_DID_CHANGE = "EVENT_ACCOUNT_LIST_DID_CHANGE"

/**
 * Event Data Name
 * Event Key: Not Used
 * Event Bundle: Not Used
 * Event Data: Not Used
 */
const val EVENT_SHOW_VIDEO_THUMBNIAL_LIST = "EVENT_SHOW_VIDEO_THUMBNIAL_LIST"

/**
 * Event Data Name
 * Event Key: Not Used
 * Event Bundle: Not Used
 * Event Data: Not Used
 */
const val EVENT_NO_MORE_BATCH_DOWNLOAD = "EVENT_NO_MORE_BATCH_DOWNLOAD"

const val EVENT_CURRENT_ACCOUNT_DID_CHANGE = "EVENT_CURRENT_ACCOUNT_DID_CHANGE"

/**
 * Event Data Name
 * Event Key: showHR
 * Event Bundle: Bundle(Not Used)
 * Event Data: Boolean
 */
const val EVENT_WEB_SETTING_DID_CHANGE = "EVENT_WEB_SETTING_DID_CHANGE"

/**
 * Teehub Configuration Persistance
 */
const val KEY_REMOVE_ADS = "remove_ads"
const val KEY_IS_NEW_USER = "is_new_user"

/**
 * Share Values
 */
const val SHARE_KEY_APP_THEME = "SHARE_KEY_APP_THEME"

/**
 * The stored key has no SHARE_ prefix. Saved values are found by the string, not the constant
 * name, so only the name may be renamed.
 */
const val SHARE_KEY_USER_ROUND_CORNER = "KEY_USER_ROUND_CORNER"
const val SHARE_KEY_TWITTER_WEBVIEW_TOKE = "SHARE_KEY_TWITTER_WEBVIEW_TOKE"
const val SHARE_KEY_CHANGE_TUMBLR_TOKEN = "SHARE_KEY_CHANGE_TUMBLR_TOKEN"
const val SHARE_KEY_POST_IMAGES_HORIZONTAL = "SHARE_KEY_POST_IMAGES_HORIZONTAL"
const val SHARE_KEY_SIMPLE_POST_LAYOUT = "SHARE_KEY_SIMPLE_POST_LAYOUT"
const val SHARE_KEY_GOOGLE_ACCESS_TOKEN = "SHARE_KEY_GOOGLE_ACCESS_TOKEN"
const val SHARE_LOW_IMAGE_RESOLUTION = "SHARE_LOW_IMAGE_RESOLUTION"
const val SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT = "SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT"
/**
 * The stored string is spelled differently from the constant name. Altering it would lose the flag
 * already saved under it.
 */
const val SHARE_KEY_INTRODUCE_SPECIAL_FOLLOW_INTRODUCE = "SHARE_KEY_INTRODUCE_SPECILA_FOLLOW_INTRODUCE"
const val SHARE_KEY_SAVE_FILE_PUBLIC = "SHARE_KEY_SAVE_FILE_PUBLIC"
const val SHARE_KEY_AUTO_PLAY_GIF = "SHARE_KEY_AUTO_PLAY_GIF"

/**
 * Event Data Name
 * Event Key: Not used
 * Event Bundle: Bundle(Long startOrder, Boolean fromSwipeToBottom)
 * Event Data: null
 */
const val EVENT_FILE_ADD_TO_DOWNLOAD = "EVENT_FILE_ADD_TO_DOWNLOAD"

/**
 * Event Data Name
 * Event Key: fileId (String)
 * Event Bundle: null
 * Event Data: null
 */
const val EVENT_FILE_DOWNLOAD_COMPLETE = "EVENT_FILE_DOWNLOAD_COMPLETE"


/**
 * Listeners match the string, which still reads remove_ads. Keep the value when renaming the
 * constant.
 */
const val EVENT_TEEHUB_PRO_STATE_DID_CHANGE = "event_remove_ads_state_did_change"

const val EVENT_LAUNCH_UPGRADE_PRO_ACTIVITY = "EVENT_LAUNCH_UPGRADE_PRO_ACTIVITY"

/**
 * Intent Extra Name
 * Extra Value: File
 */
const val EXTRA_SELECTED_PHOTOS = "EVENT_SELECTED_PHOTOS"

/**
 * Event Data Name
 * Event Key: file (PhotoPicker)
 * Event Bundle: null
 * Event Data: List<File>
 */
const val EVENT_SELECTED_PHOTO_DID_CHANGE = "EVENT_SELECTED_PHOTO_DID_CHANGE"


const val EVENT_TEEHUB_RESET_WATCH_VIDEO_AD = "EVENT_TEEHUB_RESET_WATCH_VIDEO_AD"

/**
 * Event Data Name
 * Event Key: userId
 * Event Bundle: Bundle(boolean isFollowUserSuccess)
 * Event Data: Void
 */
const val EVENT_TWITTER_FOLLOW_USER_FAIL = "EVENT_FOLLOW_USER_FAIL"
const val EVENT_TWITTER_FOLLOW_USER_SUCCESS = "EVENT_FOLLOW_USER_SUCCESS"

/**
 * No Event Key associated to this event
 */
const val EVENT_TWITTER_NEED_TO_REFRESH_COOKIE = "EVENT_TWITTER_COOKIE_DID_REFRESH"

/**
 * The sender and the receiving screen must use the same constant, since the string is the only
 * link between them.
 */
const val EXTRA_URL = "EXTRA_URL"
const val EXTRA_MEDIA_URL_LIST = "EXTRA_MEDIA_URL_LIST"
const val EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION = "EXTRA_ENABLE_SHARE_ELEMENT_TRANSITION"
const val EXTRA_DEFAULT_INDEX = "EXTRA_DEFAULT_INDEX"
const val EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX = "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX"
const val EXTRA_SHARE_TRANSITION_ID = "EXTRA_SHARE_TRANSITION_ID"
const val EXTRA_SHARE_DATA_KEY = "EXTRA_SHARE_DATA_KEY"
const val EXTRA_SHARE_ELEMENT_IMAGE_URL = "EXTRA_SHARE_ELEMENT_IMAGE_URL"

/**
 * The starting and target views must carry the same transition name for the shared element
 * transition to pair them.
 */
const val SHARE_AVATAR_TRANSITION_NAME = "SHARE_AVATAR_TRANSITION_NAME"
const val FULL_SCREEN_POST_TRANSITION_NAME = "FULL_SCREEN_POST_TRANSITION_NAME"

const val KEY_SHOULD_LONG_PRESS_TO_CONTROL_SPEED = "KEY_SHOULD_LONG_PRESS_TO_CONTROL_SPEED"

/**
 * Event Data Name
 * Event Key: Not used
 * Event Bundle: null
 * Event Data: boolean
 */
const val EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE = "EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE"

const val EVENT_OPEN_LEFT_DRAWER = "EVENT_OPEN_LEFT_DRAWER"
const val EVENT_LOGOUT = "EVENT_LOGOUT"

const val EVENT_SHOW_POP_UP_WINDOW = "EVENT_SHOW_POP_UP_WINDOW"
const val EVENT_DISMISS_POP_UP_WINDOW = "EVENT_DISMISS_POP_UP_WINDOW"

/**
 * Event Data Name
 * Event Key: Not used
 * Event Bundle: null
 * Event Data: ShareElementTransitionData(imageUrlList, currentPhotoIndex)
 */
const val EVENT_FULLSCREEN_INDEX_DID_CHANGE = "EVENT_FULLSCREEN_INDEX_DID_CHANGE"

/**
 * Event Data Name
 * Event Key: Not used
 * Event Bundle: null
 * Event Data: ShareElementTransitionFullscreenState
 */
const val EVENT_FULLSCREEN_STATE_DID_CHANGE = "EVENT_FULLSCREEN_STATE_DID_CHANGE"

/**
 * Unlike the other extras, this value is lowercase. Readers look up the value, so keep it
 * unchanged.
 */
const val EXTRA_BATCH_DOWNLOAD = "batch_download"
