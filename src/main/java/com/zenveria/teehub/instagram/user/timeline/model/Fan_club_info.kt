/*
 * Groups fan club fields; the eligibility flags are nullable strings rather than Booleans, so they
 * hold text, not true or false.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Fan_club_info {
    var fan_club_name: String? = null
    var is_fan_club_referral_eligible: String? = null
    var fan_consideration_page_revamp_eligiblity: String? = null
    var is_fan_club_gifting_eligible: String? = null
    var fan_club_id: String? = null

}
