package com.zenveria.teehub.tumblr.litho.detail

import com.zenveria.teehub.tumblr.DashboardPostViewModel

/**
 * Dashboard posts as a Litho feed; all behaviour comes from PostLithoListFragment.
 */
class DashboardPostLithoListFragment : PostLithoListFragment<DashboardPostViewModel>()
