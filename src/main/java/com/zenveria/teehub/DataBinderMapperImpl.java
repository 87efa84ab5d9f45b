/*
 * Turns Android layout resource ids and root-view tags into data binding objects for 77 layouts. A
 * resource id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a dense local number from 1
 * to 77. The single-view getDataBinder then switches on that number, checks that the root view's
 * tag names the same layout, and constructs the matching binding class. getLayoutId runs the other
 * way, from a tag string back to a resource id, through the InnerLayoutIdLookup map, while
 * convertBrIdToString reads InnerBrLookup. All three tables are static and are filled once when
 * their class is initialised, and collectDependencies hands back one further mapper from the
 * androidx base adapters library.
 */
package com.zenveria.teehub;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.databinding.ActivityAddTumblrPostBindingImpl;
import com.zenveria.teehub.databinding.ActivityBaseBottomSheetBindingImpl;
import com.zenveria.teehub.databinding.ActivityBaseFullScreenFragmentActivityBindingImpl;
import com.zenveria.teehub.databinding.ActivityBaseLoginBindingImpl;
import com.zenveria.teehub.databinding.ActivityBaseSingleFragmentBindingImpl;
import com.zenveria.teehub.databinding.ActivityGroupBindingImpl;
import com.zenveria.teehub.databinding.ActivityRetweetWithCommentBindingImpl;
import com.zenveria.teehub.databinding.ActivitySearchBindingImpl;
import com.zenveria.teehub.databinding.ActivitySplashBindingImpl;
import com.zenveria.teehub.databinding.ActivityTumblrBlogPageBindingImpl;
import com.zenveria.teehub.databinding.ActivityTwitterCreateStatusBindingImpl;
import com.zenveria.teehub.databinding.ActivityTwitterGuideBindingImpl;
import com.zenveria.teehub.databinding.ActivityTwitterWebLoginBindingImpl;
import com.zenveria.teehub.databinding.ActivityUpgradeToProBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseBottomSheetBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseBottomSheetHostBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseColorTitleBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseDrawerBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseListBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseLithoListBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseTitlePageBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseTweetPageBindingImpl;
import com.zenveria.teehub.databinding.FragmentBaseUserBindingImpl;
import com.zenveria.teehub.databinding.FragmentDownloadManagerBindingImpl;
import com.zenveria.teehub.databinding.FragmentPhotoSelectBindingImpl;
import com.zenveria.teehub.databinding.FragmentSettingsBindingImpl;
import com.zenveria.teehub.databinding.FragmentTumblrLeftMenuBindingImpl;
import com.zenveria.teehub.databinding.FragmentTumblrPostDetailPageBindingImpl;
import com.zenveria.teehub.databinding.FragmentTweetMoreSelectorBindingImpl;
import com.zenveria.teehub.databinding.FragmentTwitterGroupBindingImpl;
import com.zenveria.teehub.databinding.FragmentTwitterLeftMenuBindingImpl;
import com.zenveria.teehub.databinding.ItemBatchDownloadBindingImpl;
import com.zenveria.teehub.databinding.ItemDownloadRecordBindingImpl;
import com.zenveria.teehub.databinding.ItemInstagramThumbnailBindingImpl;
import com.zenveria.teehub.databinding.ItemLeftMenuSpecialFollowingBindingImpl;
import com.zenveria.teehub.databinding.ItemSearchUserBindingImpl;
import com.zenveria.teehub.databinding.ItemSelecteablePhotoBindingImpl;
import com.zenveria.teehub.databinding.ItemSelectedPhotoBindingImpl;
import com.zenveria.teehub.databinding.ItemSimpleUserBindingImpl;
import com.zenveria.teehub.databinding.ItemSpecialFollowingUpdateBindingImpl;
import com.zenveria.teehub.databinding.ItemTumblrPostFullscreenBindingImpl;
import com.zenveria.teehub.databinding.ItemTumblrPostThumbnailBindingImpl;
import com.zenveria.teehub.databinding.ItemTwitterPostFullScreenBindingImpl;
import com.zenveria.teehub.databinding.ItemTwitterPostThumbnialBindingImpl;
import com.zenveria.teehub.databinding.LayoutBaseBottomSheetBindingImpl;
import com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBindingImpl;
import com.zenveria.teehub.databinding.LayoutBaseDialogBindingImpl;
import com.zenveria.teehub.databinding.LayoutBasePopupWindowBindingImpl;
import com.zenveria.teehub.databinding.LayoutBatchDownloadBindingImpl;
import com.zenveria.teehub.databinding.LayoutCommonWebviewBorderWrapperBindingImpl;
import com.zenveria.teehub.databinding.LayoutGoogleAuthBindingImpl;
import com.zenveria.teehub.databinding.LayoutGooglePhotoUploadBindingImpl;
import com.zenveria.teehub.databinding.LayoutGroupTabBindingImpl;
import com.zenveria.teehub.databinding.LayoutIntroduceLongClickLikeBindingImpl;
import com.zenveria.teehub.databinding.LayoutIntroduceLongPressToReplyWithCommentBindingImpl;
import com.zenveria.teehub.databinding.LayoutIntroduceSpecialFollowBindingImpl;
import com.zenveria.teehub.databinding.LayoutLeftMenuSpecialFollowingBindingImpl;
import com.zenveria.teehub.databinding.LayoutLongPressToChangePlaybackSpeedBindingImpl;
import com.zenveria.teehub.databinding.LayoutMediaFullscreenScanTopbarBindingImpl;
import com.zenveria.teehub.databinding.LayoutPostFullscreenVideoControlBindingImpl;
import com.zenveria.teehub.databinding.LayoutPostOperationBindingImpl;
import com.zenveria.teehub.databinding.LayoutPostReplyListBindingImpl;
import com.zenveria.teehub.databinding.LayoutProgressDragToExitPhotoBindingImpl;
import com.zenveria.teehub.databinding.LayoutProgressPhotoBindingImpl;
import com.zenveria.teehub.databinding.LayoutSettingAccountBindingImpl;
import com.zenveria.teehub.databinding.LayoutSimpleVideoControllBindingImpl;
import com.zenveria.teehub.databinding.LayoutSpecialFollowingManagerBindingImpl;
import com.zenveria.teehub.databinding.LayoutTopFilterBindingImpl;
import com.zenveria.teehub.databinding.LayoutTopicTitleBindingImpl;
import com.zenveria.teehub.databinding.LayoutTumblrPostDetailVideoControllerBindingImpl;
import com.zenveria.teehub.databinding.LayoutTwitterGifControlBindingImpl;
import com.zenveria.teehub.databinding.LayoutTwitterGroupInfoBindingImpl;
import com.zenveria.teehub.databinding.LayoutWebviewSheetBindingImpl;
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyPhotoBindingImpl;
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyVideoBindingImpl;
import com.zenveria.teehub.databinding.OkmarcolibLayoutOnlyMediaFullscreenBindingImpl;
import com.zenveria.teehub.databinding.OkmarcolibSimpleFullscreenVideoControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table in the class has to agree with the others. For each layout, its R.layout id, its
 * local constant, its switch case, its expected tag "layout/<name>_0" and its InnerLayoutIdLookup
 * key must all name the same layout. If they drift apart, a lookup in one direction succeeds while
 * the other fails, or getDataBinder throws for a view that getLayoutId resolved without complaint.
 * The class keeps no instance state, so one instance can answer any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put, and getDataBinder reads 0 as "not one of these layouts". No layout may therefore be given
   * 0. The numbers only key the switch in getDataBinder and never leave the class. Activity
   * layouts take 1 to 14, in alphabetical order of their resource names.
   */
  private static final int LAYOUT_ACTIVITYADDTUMBLRPOST = 1;

  private static final int LAYOUT_ACTIVITYBASEBOTTOMSHEET = 2;

  private static final int LAYOUT_ACTIVITYBASEFULLSCREENFRAGMENTACTIVITY = 3;

  private static final int LAYOUT_ACTIVITYBASELOGIN = 4;

  private static final int LAYOUT_ACTIVITYBASESINGLEFRAGMENT = 5;

  private static final int LAYOUT_ACTIVITYGROUP = 6;

  private static final int LAYOUT_ACTIVITYRETWEETWITHCOMMENT = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYTUMBLRBLOGPAGE = 10;

  private static final int LAYOUT_ACTIVITYTWITTERCREATESTATUS = 11;

  private static final int LAYOUT_ACTIVITYTWITTERGUIDE = 12;

  private static final int LAYOUT_ACTIVITYTWITTERWEBLOGIN = 13;

  private static final int LAYOUT_ACTIVITYUPGRADETOPRO = 14;

  /**
   * Fragment layouts take 15 to 31, continuing the same alphabetical order with no gaps, so each
   * constant is one more than the previous one.
   */
  private static final int LAYOUT_FRAGMENTBASEBOTTOMSHEET = 15;

  private static final int LAYOUT_FRAGMENTBASEBOTTOMSHEETHOST = 16;

  private static final int LAYOUT_FRAGMENTBASECOLORTITLE = 17;

  private static final int LAYOUT_FRAGMENTBASEDRAWER = 18;

  private static final int LAYOUT_FRAGMENTBASELIST = 19;

  private static final int LAYOUT_FRAGMENTBASELITHOLIST = 20;

  private static final int LAYOUT_FRAGMENTBASETITLEPAGE = 21;

  private static final int LAYOUT_FRAGMENTBASETWEETPAGE = 22;

  private static final int LAYOUT_FRAGMENTBASEUSER = 23;

  private static final int LAYOUT_FRAGMENTDOWNLOADMANAGER = 24;

  private static final int LAYOUT_FRAGMENTPHOTOSELECT = 25;

  private static final int LAYOUT_FRAGMENTSETTINGS = 26;

  private static final int LAYOUT_FRAGMENTTUMBLRLEFTMENU = 27;

  private static final int LAYOUT_FRAGMENTTUMBLRPOSTDETAILPAGE = 28;

  private static final int LAYOUT_FRAGMENTTWEETMORESELECTOR = 29;

  private static final int LAYOUT_FRAGMENTTWITTERGROUP = 30;

  private static final int LAYOUT_FRAGMENTTWITTERLEFTMENU = 31;

  /**
   * Layouts whose resource names start with item_ take 32 to 44.
   */
  private static final int LAYOUT_ITEMBATCHDOWNLOAD = 32;

  private static final int LAYOUT_ITEMDOWNLOADRECORD = 33;

  private static final int LAYOUT_ITEMINSTAGRAMTHUMBNAIL = 34;

  private static final int LAYOUT_ITEMLEFTMENUSPECIALFOLLOWING = 35;

  private static final int LAYOUT_ITEMSEARCHUSER = 36;

  private static final int LAYOUT_ITEMSELECTEABLEPHOTO = 37;

  private static final int LAYOUT_ITEMSELECTEDPHOTO = 38;

  private static final int LAYOUT_ITEMSIMPLEUSER = 39;

  private static final int LAYOUT_ITEMSPECIALFOLLOWINGUPDATE = 40;

  private static final int LAYOUT_ITEMTUMBLRPOSTFULLSCREEN = 41;

  private static final int LAYOUT_ITEMTUMBLRPOSTTHUMBNAIL = 42;

  private static final int LAYOUT_ITEMTWITTERPOSTFULLSCREEN = 43;

  private static final int LAYOUT_ITEMTWITTERPOSTTHUMBNIAL = 44;

  /**
   * Layouts whose resource names start with layout_ take 45 to 73, the largest group.
   */
  private static final int LAYOUT_LAYOUTBASEBOTTOMSHEET = 45;

  private static final int LAYOUT_LAYOUTBASECOMMONTOOLBAR = 46;

  private static final int LAYOUT_LAYOUTBASEDIALOG = 47;

  private static final int LAYOUT_LAYOUTBASEPOPUPWINDOW = 48;

  private static final int LAYOUT_LAYOUTBATCHDOWNLOAD = 49;

  private static final int LAYOUT_LAYOUTCOMMONWEBVIEWBORDERWRAPPER = 50;

  private static final int LAYOUT_LAYOUTGOOGLEAUTH = 51;

  private static final int LAYOUT_LAYOUTGOOGLEPHOTOUPLOAD = 52;

  private static final int LAYOUT_LAYOUTGROUPTAB = 53;

  private static final int LAYOUT_LAYOUTINTRODUCELONGCLICKLIKE = 54;

  private static final int LAYOUT_LAYOUTINTRODUCELONGPRESSTOREPLYWITHCOMMENT = 55;

  private static final int LAYOUT_LAYOUTINTRODUCESPECIALFOLLOW = 56;

  private static final int LAYOUT_LAYOUTLEFTMENUSPECIALFOLLOWING = 57;

  private static final int LAYOUT_LAYOUTLONGPRESSTOCHANGEPLAYBACKSPEED = 58;

  private static final int LAYOUT_LAYOUTMEDIAFULLSCREENSCANTOPBAR = 59;

  private static final int LAYOUT_LAYOUTPOSTFULLSCREENVIDEOCONTROL = 60;

  private static final int LAYOUT_LAYOUTPOSTOPERATION = 61;

  private static final int LAYOUT_LAYOUTPOSTREPLYLIST = 62;

  private static final int LAYOUT_LAYOUTPROGRESSDRAGTOEXITPHOTO = 63;

  private static final int LAYOUT_LAYOUTPROGRESSPHOTO = 64;

  private static final int LAYOUT_LAYOUTSETTINGACCOUNT = 65;

  private static final int LAYOUT_LAYOUTSIMPLEVIDEOCONTROLL = 66;

  private static final int LAYOUT_LAYOUTSPECIALFOLLOWINGMANAGER = 67;

  private static final int LAYOUT_LAYOUTTOPFILTER = 68;

  private static final int LAYOUT_LAYOUTTOPICTITLE = 69;

  private static final int LAYOUT_LAYOUTTUMBLRPOSTDETAILVIDEOCONTROLLER = 70;

  private static final int LAYOUT_LAYOUTTWITTERGIFCONTROL = 71;

  private static final int LAYOUT_LAYOUTTWITTERGROUPINFO = 72;

  private static final int LAYOUT_LAYOUTWEBVIEWSHEET = 73;

  /**
   * The four okmarcolib_ layouts take 74 to 77. 77 is the highest local id and also the initial
   * capacity given to both lookup tables.
   */
  private static final int LAYOUT_OKMARCOLIBITEMONLYPHOTO = 74;

  private static final int LAYOUT_OKMARCOLIBITEMONLYVIDEO = 75;

  private static final int LAYOUT_OKMARCOLIBLAYOUTONLYMEDIAFULLSCREEN = 76;

  private static final int LAYOUT_OKMARCOLIBSIMPLEFULLSCREENVIDEOCONTROL = 77;

  /**
   * Maps each R.layout resource id to its local constant. The capacity of 77 equals the number of
   * put calls in the static block, so the backing arrays need not grow while it runs.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup among 77
   * keys takes at most about 7 comparisons, since 2 to the 7th is 128.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Filled once during class initialisation, before any getDataBinder call can read it. Adding a
    // layout needs a put here, a new constant and a matching case together. With only the constant
    // and case, the lookup yields 0 and getDataBinder returns null. With only the put, the switch
    // has no case for the new number and also falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tumblr_post, LAYOUT_ACTIVITYADDTUMBLRPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_bottom_sheet, LAYOUT_ACTIVITYBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_full_screen_fragment_activity, LAYOUT_ACTIVITYBASEFULLSCREENFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_login, LAYOUT_ACTIVITYBASELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_single_fragment, LAYOUT_ACTIVITYBASESINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group, LAYOUT_ACTIVITYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retweet_with_comment, LAYOUT_ACTIVITYRETWEETWITHCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tumblr_blog_page, LAYOUT_ACTIVITYTUMBLRBLOGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_twitter_create_status, LAYOUT_ACTIVITYTWITTERCREATESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_twitter_guide, LAYOUT_ACTIVITYTWITTERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_twitter_web_login, LAYOUT_ACTIVITYTWITTERWEBLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_to_pro, LAYOUT_ACTIVITYUPGRADETOPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_bottom_sheet, LAYOUT_FRAGMENTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_bottom_sheet_host, LAYOUT_FRAGMENTBASEBOTTOMSHEETHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_color_title, LAYOUT_FRAGMENTBASECOLORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_drawer, LAYOUT_FRAGMENTBASEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_litho_list, LAYOUT_FRAGMENTBASELITHOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_title_page, LAYOUT_FRAGMENTBASETITLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_tweet_page, LAYOUT_FRAGMENTBASETWEETPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_user, LAYOUT_FRAGMENTBASEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_manager, LAYOUT_FRAGMENTDOWNLOADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_select, LAYOUT_FRAGMENTPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tumblr_left_menu, LAYOUT_FRAGMENTTUMBLRLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tumblr_post_detail_page, LAYOUT_FRAGMENTTUMBLRPOSTDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tweet_more_selector, LAYOUT_FRAGMENTTWEETMORESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_twitter_group, LAYOUT_FRAGMENTTWITTERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_twitter_left_menu, LAYOUT_FRAGMENTTWITTERLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_batch_download, LAYOUT_ITEMBATCHDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_record, LAYOUT_ITEMDOWNLOADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instagram_thumbnail, LAYOUT_ITEMINSTAGRAMTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_menu_special_following, LAYOUT_ITEMLEFTMENUSPECIALFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selecteable_photo, LAYOUT_ITEMSELECTEABLEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_photo, LAYOUT_ITEMSELECTEDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_user, LAYOUT_ITEMSIMPLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_special_following_update, LAYOUT_ITEMSPECIALFOLLOWINGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tumblr_post_fullscreen, LAYOUT_ITEMTUMBLRPOSTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tumblr_post_thumbnail, LAYOUT_ITEMTUMBLRPOSTTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_twitter_post_full_screen, LAYOUT_ITEMTWITTERPOSTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_twitter_post_thumbnial, LAYOUT_ITEMTWITTERPOSTTHUMBNIAL);
    // Insertion order has no effect on lookups. SparseIntArray places each key by its numeric
    // value, so the order of these puts is unrelated to the order of the R.layout ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_bottom_sheet, LAYOUT_LAYOUTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_common_toolbar, LAYOUT_LAYOUTBASECOMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_dialog, LAYOUT_LAYOUTBASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_popup_window, LAYOUT_LAYOUTBASEPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_batch_download, LAYOUT_LAYOUTBATCHDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_webview_border_wrapper, LAYOUT_LAYOUTCOMMONWEBVIEWBORDERWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_google_auth, LAYOUT_LAYOUTGOOGLEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_google_photo_upload, LAYOUT_LAYOUTGOOGLEPHOTOUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_tab, LAYOUT_LAYOUTGROUPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_introduce_long_click_like, LAYOUT_LAYOUTINTRODUCELONGCLICKLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_introduce_long_press_to_reply_with_comment, LAYOUT_LAYOUTINTRODUCELONGPRESSTOREPLYWITHCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_introduce_special_follow, LAYOUT_LAYOUTINTRODUCESPECIALFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_left_menu_special_following, LAYOUT_LAYOUTLEFTMENUSPECIALFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_long_press_to_change_playback_speed, LAYOUT_LAYOUTLONGPRESSTOCHANGEPLAYBACKSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_media_fullscreen_scan_topbar, LAYOUT_LAYOUTMEDIAFULLSCREENSCANTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_fullscreen_video_control, LAYOUT_LAYOUTPOSTFULLSCREENVIDEOCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_operation, LAYOUT_LAYOUTPOSTOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_reply_list, LAYOUT_LAYOUTPOSTREPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_drag_to_exit_photo, LAYOUT_LAYOUTPROGRESSDRAGTOEXITPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_photo, LAYOUT_LAYOUTPROGRESSPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_account, LAYOUT_LAYOUTSETTINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_simple_video_controll, LAYOUT_LAYOUTSIMPLEVIDEOCONTROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_special_following_manager, LAYOUT_LAYOUTSPECIALFOLLOWINGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_filter, LAYOUT_LAYOUTTOPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topic_title, LAYOUT_LAYOUTTOPICTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tumblr_post_detail_video_controller, LAYOUT_LAYOUTTUMBLRPOSTDETAILVIDEOCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_twitter_gif_control, LAYOUT_LAYOUTTWITTERGIFCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_twitter_group_info, LAYOUT_LAYOUTTWITTERGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webview_sheet, LAYOUT_LAYOUTWEBVIEWSHEET);
    // Each resource id appears as a key once. A second put with an existing key would overwrite
    // the earlier value and leave that earlier constant's case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_item_only_photo, LAYOUT_OKMARCOLIBITEMONLYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_item_only_video, LAYOUT_OKMARCOLIBITEMONLYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_layout_only_media_fullscreen, LAYOUT_OKMARCOLIBLAYOUTONLYMEDIAFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_simple_fullscreen_video_control, LAYOUT_OKMARCOLIBSIMPLEFULLSCREENVIDEOCONTROL);
  }

  /**
   * Builds the binding for one inflated root view. An unknown layoutId, for which the lookup
   * yields 0, skips everything and returns null, meaning this mapper has no binding for it. For a
   * known id, the view must carry a tag equal to the string expected for that layout. Each call
   * constructs a new binding object from the caller's component and view. For example,
   * R.layout.fragment_base_user resolves to 23, the tag "layout/fragment_base_user_0" matches case
   * 23, and a FragmentBaseUserBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The one-argument SparseIntArray.get returns 0 for missing keys. This is why the next test
    // uses > 0 and why the constants start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is the marker the switch compares against, so a view
      // inflated without it cannot be bound even when layoutId is known.
      final Object tag = view.getTag();
      // A null tag is reported with an unchecked RuntimeException before the switch, so all 77
      // layouts share one check. Unknown layouts never reach it, so for them a null tag produces a
      // null result rather than an exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id the lookup can return has a case here, and each case either returns or
      // throws. A value taken from INTERNAL_LAYOUT_ID_LOOKUP therefore never falls through to the
      // final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDTUMBLRPOST: {
          // equals is called on the string literal rather than on the tag. A tag that is not a
          // String simply fails the comparison and leads to the IllegalArgumentException, instead
          // of a ClassCastException.
          if ("layout/activity_add_tumblr_post_0".equals(tag)) {
            return new ActivityAddTumblrPostBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag that was received. For
          // example, passing the activity_add_tumblr_post id with a view tagged
          // "layout/activity_search_0" lands here: the id chose case 1, but the tag belongs to
          // local id 8.
          throw new IllegalArgumentException("The tag for activity_add_tumblr_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEBOTTOMSHEET: {
          if ("layout/activity_base_bottom_sheet_0".equals(tag)) {
            return new ActivityBaseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEFULLSCREENFRAGMENTACTIVITY: {
          if ("layout/activity_base_full_screen_fragment_activity_0".equals(tag)) {
            return new ActivityBaseFullScreenFragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_full_screen_fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASELOGIN: {
          if ("layout/activity_base_login_0".equals(tag)) {
            return new ActivityBaseLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASESINGLEFRAGMENT: {
          if ("layout/activity_base_single_fragment_0".equals(tag)) {
            return new ActivityBaseSingleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_single_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUP: {
          if ("layout/activity_group_0".equals(tag)) {
            return new ActivityGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETWEETWITHCOMMENT: {
          if ("layout/activity_retweet_with_comment_0".equals(tag)) {
            return new ActivityRetweetWithCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_retweet_with_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // A worked trace: R.layout.activity_splash resolves to 9, and a root view tagged
        // "layout/activity_splash_0" passes the equals test, so an ActivitySplashBindingImpl is
        // built. Any other non-null tag with the same id throws. Any tag with an unknown id
        // returns null.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUMBLRBLOGPAGE: {
          if ("layout/activity_tumblr_blog_page_0".equals(tag)) {
            return new ActivityTumblrBlogPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tumblr_blog_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWITTERCREATESTATUS: {
          if ("layout/activity_twitter_create_status_0".equals(tag)) {
            return new ActivityTwitterCreateStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_twitter_create_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWITTERGUIDE: {
          if ("layout/activity_twitter_guide_0".equals(tag)) {
            return new ActivityTwitterGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_twitter_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWITTERWEBLOGIN: {
          if ("layout/activity_twitter_web_login_0".equals(tag)) {
            return new ActivityTwitterWebLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_twitter_web_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADETOPRO: {
          if ("layout/activity_upgrade_to_pro_0".equals(tag)) {
            return new ActivityUpgradeToProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_to_pro is invalid. Received: " + tag);
        }
        // Case labels are the named constants, not raw numbers, so renumbering a constant keeps
        // its case in step. Two constants sharing a value would not compile, because they would be
        // duplicate case labels.
        case  LAYOUT_FRAGMENTBASEBOTTOMSHEET: {
          if ("layout/fragment_base_bottom_sheet_0".equals(tag)) {
            return new FragmentBaseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_bottom_sheet is invalid. Received: " + tag);
        }
        // fragment_base_bottom_sheet_host begins with the same words as the layout in case 15.
        // Because the comparison is exact equality, a view tagged
        // "layout/fragment_base_bottom_sheet_0" that arrives with this layout's id is rejected
        // with IllegalArgumentException rather than taken as a near match.
        case  LAYOUT_FRAGMENTBASEBOTTOMSHEETHOST: {
          if ("layout/fragment_base_bottom_sheet_host_0".equals(tag)) {
            return new FragmentBaseBottomSheetHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_bottom_sheet_host is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASECOLORTITLE: {
          if ("layout/fragment_base_color_title_0".equals(tag)) {
            return new FragmentBaseColorTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_color_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEDRAWER: {
          if ("layout/fragment_base_drawer_0".equals(tag)) {
            return new FragmentBaseDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELIST: {
          if ("layout/fragment_base_list_0".equals(tag)) {
            return new FragmentBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELITHOLIST: {
          if ("layout/fragment_base_litho_list_0".equals(tag)) {
            return new FragmentBaseLithoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_litho_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETITLEPAGE: {
          if ("layout/fragment_base_title_page_0".equals(tag)) {
            return new FragmentBaseTitlePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_title_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETWEETPAGE: {
          if ("layout/fragment_base_tweet_page_0".equals(tag)) {
            return new FragmentBaseTweetPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_tweet_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEUSER: {
          if ("layout/fragment_base_user_0".equals(tag)) {
            return new FragmentBaseUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADMANAGER: {
          if ("layout/fragment_download_manager_0".equals(tag)) {
            return new FragmentDownloadManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOSELECT: {
          if ("layout/fragment_photo_select_0".equals(tag)) {
            return new FragmentPhotoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUMBLRLEFTMENU: {
          if ("layout/fragment_tumblr_left_menu_0".equals(tag)) {
            return new FragmentTumblrLeftMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tumblr_left_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUMBLRPOSTDETAILPAGE: {
          if ("layout/fragment_tumblr_post_detail_page_0".equals(tag)) {
            return new FragmentTumblrPostDetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tumblr_post_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWEETMORESELECTOR: {
          if ("layout/fragment_tweet_more_selector_0".equals(tag)) {
            return new FragmentTweetMoreSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tweet_more_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWITTERGROUP: {
          if ("layout/fragment_twitter_group_0".equals(tag)) {
            return new FragmentTwitterGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_twitter_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWITTERLEFTMENU: {
          if ("layout/fragment_twitter_left_menu_0".equals(tag)) {
            return new FragmentTwitterLeftMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_twitter_left_menu is invalid. Received: " + tag);
        }
        // Item layouts are bound exactly like activity and fragment layouts. Nothing in the mapper
        // distinguishes where a layout is used; only its resource id and its root tag matter.
        case  LAYOUT_ITEMBATCHDOWNLOAD: {
          if ("layout/item_batch_download_0".equals(tag)) {
            return new ItemBatchDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_batch_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADRECORD: {
          if ("layout/item_download_record_0".equals(tag)) {
            return new ItemDownloadRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTAGRAMTHUMBNAIL: {
          if ("layout/item_instagram_thumbnail_0".equals(tag)) {
            return new ItemInstagramThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instagram_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEFTMENUSPECIALFOLLOWING: {
          if ("layout/item_left_menu_special_following_0".equals(tag)) {
            return new ItemLeftMenuSpecialFollowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_left_menu_special_following is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHUSER: {
          if ("layout/item_search_user_0".equals(tag)) {
            return new ItemSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEABLEPHOTO: {
          if ("layout/item_selecteable_photo_0".equals(tag)) {
            return new ItemSelecteablePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selecteable_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDPHOTO: {
          if ("layout/item_selected_photo_0".equals(tag)) {
            return new ItemSelectedPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEUSER: {
          if ("layout/item_simple_user_0".equals(tag)) {
            return new ItemSimpleUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALFOLLOWINGUPDATE: {
          if ("layout/item_special_following_update_0".equals(tag)) {
            return new ItemSpecialFollowingUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_following_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUMBLRPOSTFULLSCREEN: {
          if ("layout/item_tumblr_post_fullscreen_0".equals(tag)) {
            return new ItemTumblrPostFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tumblr_post_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTUMBLRPOSTTHUMBNAIL: {
          if ("layout/item_tumblr_post_thumbnail_0".equals(tag)) {
            return new ItemTumblrPostThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tumblr_post_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWITTERPOSTFULLSCREEN: {
          if ("layout/item_twitter_post_full_screen_0".equals(tag)) {
            return new ItemTwitterPostFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_twitter_post_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWITTERPOSTTHUMBNIAL: {
          if ("layout/item_twitter_post_thumbnial_0".equals(tag)) {
            return new ItemTwitterPostThumbnialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_twitter_post_thumbnial is invalid. Received: " + tag);
        }
        // Resource names that start with layout_ give tags that begin "layout/layout_". The first
        // "layout/" is the fixed prefix shared by every tag, and the second "layout" is part of
        // the resource name.
        case  LAYOUT_LAYOUTBASEBOTTOMSHEET: {
          if ("layout/layout_base_bottom_sheet_0".equals(tag)) {
            return new LayoutBaseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASECOMMONTOOLBAR: {
          if ("layout/layout_base_common_toolbar_0".equals(tag)) {
            return new LayoutBaseCommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_common_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEDIALOG: {
          if ("layout/layout_base_dialog_0".equals(tag)) {
            return new LayoutBaseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEPOPUPWINDOW: {
          if ("layout/layout_base_popup_window_0".equals(tag)) {
            return new LayoutBasePopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBATCHDOWNLOAD: {
          if ("layout/layout_batch_download_0".equals(tag)) {
            return new LayoutBatchDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_batch_download is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONWEBVIEWBORDERWRAPPER: {
          if ("layout/layout_common_webview_border_wrapper_0".equals(tag)) {
            return new LayoutCommonWebviewBorderWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_webview_border_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOOGLEAUTH: {
          if ("layout/layout_google_auth_0".equals(tag)) {
            return new LayoutGoogleAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_google_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOOGLEPHOTOUPLOAD: {
          if ("layout/layout_google_photo_upload_0".equals(tag)) {
            return new LayoutGooglePhotoUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_google_photo_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGROUPTAB: {
          if ("layout/layout_group_tab_0".equals(tag)) {
            return new LayoutGroupTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_group_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTRODUCELONGCLICKLIKE: {
          if ("layout/layout_introduce_long_click_like_0".equals(tag)) {
            return new LayoutIntroduceLongClickLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_introduce_long_click_like is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTRODUCELONGPRESSTOREPLYWITHCOMMENT: {
          if ("layout/layout_introduce_long_press_to_reply_with_comment_0".equals(tag)) {
            return new LayoutIntroduceLongPressToReplyWithCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_introduce_long_press_to_reply_with_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTRODUCESPECIALFOLLOW: {
          if ("layout/layout_introduce_special_follow_0".equals(tag)) {
            return new LayoutIntroduceSpecialFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_introduce_special_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEFTMENUSPECIALFOLLOWING: {
          if ("layout/layout_left_menu_special_following_0".equals(tag)) {
            return new LayoutLeftMenuSpecialFollowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_left_menu_special_following is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLONGPRESSTOCHANGEPLAYBACKSPEED: {
          if ("layout/layout_long_press_to_change_playback_speed_0".equals(tag)) {
            return new LayoutLongPressToChangePlaybackSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_long_press_to_change_playback_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIAFULLSCREENSCANTOPBAR: {
          if ("layout/layout_media_fullscreen_scan_topbar_0".equals(tag)) {
            return new LayoutMediaFullscreenScanTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_fullscreen_scan_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTFULLSCREENVIDEOCONTROL: {
          if ("layout/layout_post_fullscreen_video_control_0".equals(tag)) {
            return new LayoutPostFullscreenVideoControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_fullscreen_video_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTOPERATION: {
          if ("layout/layout_post_operation_0".equals(tag)) {
            return new LayoutPostOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTREPLYLIST: {
          if ("layout/layout_post_reply_list_0".equals(tag)) {
            return new LayoutPostReplyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_reply_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSDRAGTOEXITPHOTO: {
          if ("layout/layout_progress_drag_to_exit_photo_0".equals(tag)) {
            return new LayoutProgressDragToExitPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_drag_to_exit_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSPHOTO: {
          if ("layout/layout_progress_photo_0".equals(tag)) {
            return new LayoutProgressPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGACCOUNT: {
          if ("layout/layout_setting_account_0".equals(tag)) {
            return new LayoutSettingAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_account is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMPLEVIDEOCONTROLL: {
          if ("layout/layout_simple_video_controll_0".equals(tag)) {
            return new LayoutSimpleVideoControllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_simple_video_controll is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPECIALFOLLOWINGMANAGER: {
          if ("layout/layout_special_following_manager_0".equals(tag)) {
            return new LayoutSpecialFollowingManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_special_following_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPFILTER: {
          if ("layout/layout_top_filter_0".equals(tag)) {
            return new LayoutTopFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPICTITLE: {
          if ("layout/layout_topic_title_0".equals(tag)) {
            return new LayoutTopicTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topic_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUMBLRPOSTDETAILVIDEOCONTROLLER: {
          if ("layout/layout_tumblr_post_detail_video_controller_0".equals(tag)) {
            return new LayoutTumblrPostDetailVideoControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tumblr_post_detail_video_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTWITTERGIFCONTROL: {
          if ("layout/layout_twitter_gif_control_0".equals(tag)) {
            return new LayoutTwitterGifControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_twitter_gif_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTWITTERGROUPINFO: {
          if ("layout/layout_twitter_group_info_0".equals(tag)) {
            return new LayoutTwitterGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_twitter_group_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEBVIEWSHEET: {
          if ("layout/layout_webview_sheet_0".equals(tag)) {
            return new LayoutWebviewSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_webview_sheet is invalid. Received: " + tag);
        }
        // Layouts with the okmarcolib_ prefix go through the same tag check. Their binding classes
        // sit in the same databinding package as all the others, as the imports show.
        case  LAYOUT_OKMARCOLIBITEMONLYPHOTO: {
          if ("layout/okmarcolib_item_only_photo_0".equals(tag)) {
            return new OkmarcolibItemOnlyPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for okmarcolib_item_only_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_OKMARCOLIBITEMONLYVIDEO: {
          if ("layout/okmarcolib_item_only_video_0".equals(tag)) {
            return new OkmarcolibItemOnlyVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for okmarcolib_item_only_video is invalid. Received: " + tag);
        }
        case  LAYOUT_OKMARCOLIBLAYOUTONLYMEDIAFULLSCREEN: {
          if ("layout/okmarcolib_layout_only_media_fullscreen_0".equals(tag)) {
            return new OkmarcolibLayoutOnlyMediaFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for okmarcolib_layout_only_media_fullscreen is invalid. Received: " + tag);
        }
        // Case 77 carries the highest local id. A layout added later would take 78 and needs its
        // own case here, as well as a put in both lookup tables.
        case  LAYOUT_OKMARCOLIBSIMPLEFULLSCREENVIDEOCONTROL: {
          if ("layout/okmarcolib_simple_fullscreen_video_control_0".equals(tag)) {
            return new OkmarcolibSimpleFullscreenVideoControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for okmarcolib_simple_fullscreen_video_control is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, that is, when layoutId is not one of the 77 layouts in
    // INTERNAL_LAYOUT_ID_LOOKUP. The null result tells the caller this mapper cannot bind the
    // view.
    return null;
  }

  /**
   * The overload for several root views returns null for every input. For a known layout it still
   * requires the first view's tag to be non-null and throws RuntimeException otherwise, so a
   * missing tag is reported even though no binding is built. None of the 77 layouts is constructed
   * from a view array in this class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. Without this check, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same 0 sentinel as the single-view overload. An unknown layout
    // returns null without any tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the layout is known and the tag is present, no binding object is created for
    // a view array.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a tag string into a layout resource id. For
   * example, "layout/item_simple_user_0" gives R.layout.item_simple_user, which
   * INTERNAL_LAYOUT_ID_LOOKUP maps to 39 when passed back to getDataBinder. A null or unknown tag
   * gives 0, the same not-found value used throughout.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also yield null here, since no null key is stored. Returning early
    // additionally means a null tag never causes InnerLayoutIdLookup to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initialises that nested class and runs its 77
    // puts. Building the map is therefore paid on the first call with a non-null tag, not when
    // DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag missing from the map yields a null Integer. Mapping it to 0 here avoids the
    // NullPointerException that unboxing null into the int result would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the stored name for a BR id. Only id 0 is present, stored as "_all". SparseArray.get
   * returns null for any other key, so convertBrIdToString(5), for example, returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list holding one newly built mapper, so callers receive a different list and a
   * different mapper instance on each call. The capacity of 1 fits the single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper has the same simple name as this
    // class. An import would clash with DataBinderMapperImpl declared here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the id-to-name table in a nested class delays building it until sKeys is first read,
   * following Java's rule that a class is initialised on first use of a static field that is not a
   * compile-time constant. The capacity of 1 matches its one entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so convertBrIdToString can return a non-null name only for 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings back to R.layout ids and is read only by getLayoutId. Its keys must match the
   * literals in getDataBinder's cases character for character. Otherwise a tag accepted there
   * resolves to 0 here, or a tag resolved here is rejected there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 77 rounds up to a 128-slot table, with a resize threshold of 96 at
     * the default load factor of 0.75. The 77 puts below therefore never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Each value is a resource id, not a local constant, so getLayoutId's result can be passed
      // straight back to getDataBinder as its layoutId. The entries follow the same alphabetical
      // order as the constants and the switch. A HashMap ignores order, but keeping it makes the
      // three lists easy to compare line by line.
      sKeys.put("layout/activity_add_tumblr_post_0", R.layout.activity_add_tumblr_post);
      sKeys.put("layout/activity_base_bottom_sheet_0", R.layout.activity_base_bottom_sheet);
      sKeys.put("layout/activity_base_full_screen_fragment_activity_0", R.layout.activity_base_full_screen_fragment_activity);
      sKeys.put("layout/activity_base_login_0", R.layout.activity_base_login);
      sKeys.put("layout/activity_base_single_fragment_0", R.layout.activity_base_single_fragment);
      sKeys.put("layout/activity_group_0", R.layout.activity_group);
      sKeys.put("layout/activity_retweet_with_comment_0", R.layout.activity_retweet_with_comment);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tumblr_blog_page_0", R.layout.activity_tumblr_blog_page);
      sKeys.put("layout/activity_twitter_create_status_0", R.layout.activity_twitter_create_status);
      sKeys.put("layout/activity_twitter_guide_0", R.layout.activity_twitter_guide);
      sKeys.put("layout/activity_twitter_web_login_0", R.layout.activity_twitter_web_login);
      sKeys.put("layout/activity_upgrade_to_pro_0", R.layout.activity_upgrade_to_pro);
      sKeys.put("layout/fragment_base_bottom_sheet_0", R.layout.fragment_base_bottom_sheet);
      sKeys.put("layout/fragment_base_bottom_sheet_host_0", R.layout.fragment_base_bottom_sheet_host);
      sKeys.put("layout/fragment_base_color_title_0", R.layout.fragment_base_color_title);
      sKeys.put("layout/fragment_base_drawer_0", R.layout.fragment_base_drawer);
      sKeys.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
      sKeys.put("layout/fragment_base_litho_list_0", R.layout.fragment_base_litho_list);
      sKeys.put("layout/fragment_base_title_page_0", R.layout.fragment_base_title_page);
      sKeys.put("layout/fragment_base_tweet_page_0", R.layout.fragment_base_tweet_page);
      sKeys.put("layout/fragment_base_user_0", R.layout.fragment_base_user);
      sKeys.put("layout/fragment_download_manager_0", R.layout.fragment_download_manager);
      sKeys.put("layout/fragment_photo_select_0", R.layout.fragment_photo_select);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_tumblr_left_menu_0", R.layout.fragment_tumblr_left_menu);
      sKeys.put("layout/fragment_tumblr_post_detail_page_0", R.layout.fragment_tumblr_post_detail_page);
      sKeys.put("layout/fragment_tweet_more_selector_0", R.layout.fragment_tweet_more_selector);
      sKeys.put("layout/fragment_twitter_group_0", R.layout.fragment_twitter_group);
      sKeys.put("layout/fragment_twitter_left_menu_0", R.layout.fragment_twitter_left_menu);
      // Keys for item_ layouts follow the same "layout/<name>_0" form. There is exactly one key
      // per layout, so each layout id can be reached from only one tag string.
      sKeys.put("layout/item_batch_download_0", R.layout.item_batch_download);
      sKeys.put("layout/item_download_record_0", R.layout.item_download_record);
      sKeys.put("layout/item_instagram_thumbnail_0", R.layout.item_instagram_thumbnail);
      sKeys.put("layout/item_left_menu_special_following_0", R.layout.item_left_menu_special_following);
      sKeys.put("layout/item_search_user_0", R.layout.item_search_user);
      sKeys.put("layout/item_selecteable_photo_0", R.layout.item_selecteable_photo);
      sKeys.put("layout/item_selected_photo_0", R.layout.item_selected_photo);
      sKeys.put("layout/item_simple_user_0", R.layout.item_simple_user);
      sKeys.put("layout/item_special_following_update_0", R.layout.item_special_following_update);
      sKeys.put("layout/item_tumblr_post_fullscreen_0", R.layout.item_tumblr_post_fullscreen);
      sKeys.put("layout/item_tumblr_post_thumbnail_0", R.layout.item_tumblr_post_thumbnail);
      sKeys.put("layout/item_twitter_post_full_screen_0", R.layout.item_twitter_post_full_screen);
      sKeys.put("layout/item_twitter_post_thumbnial_0", R.layout.item_twitter_post_thumbnial);
      sKeys.put("layout/layout_base_bottom_sheet_0", R.layout.layout_base_bottom_sheet);
      sKeys.put("layout/layout_base_common_toolbar_0", R.layout.layout_base_common_toolbar);
      sKeys.put("layout/layout_base_dialog_0", R.layout.layout_base_dialog);
      sKeys.put("layout/layout_base_popup_window_0", R.layout.layout_base_popup_window);
      sKeys.put("layout/layout_batch_download_0", R.layout.layout_batch_download);
      sKeys.put("layout/layout_common_webview_border_wrapper_0", R.layout.layout_common_webview_border_wrapper);
      sKeys.put("layout/layout_google_auth_0", R.layout.layout_google_auth);
      sKeys.put("layout/layout_google_photo_upload_0", R.layout.layout_google_photo_upload);
      sKeys.put("layout/layout_group_tab_0", R.layout.layout_group_tab);
      sKeys.put("layout/layout_introduce_long_click_like_0", R.layout.layout_introduce_long_click_like);
      sKeys.put("layout/layout_introduce_long_press_to_reply_with_comment_0", R.layout.layout_introduce_long_press_to_reply_with_comment);
      sKeys.put("layout/layout_introduce_special_follow_0", R.layout.layout_introduce_special_follow);
      sKeys.put("layout/layout_left_menu_special_following_0", R.layout.layout_left_menu_special_following);
      sKeys.put("layout/layout_long_press_to_change_playback_speed_0", R.layout.layout_long_press_to_change_playback_speed);
      sKeys.put("layout/layout_media_fullscreen_scan_topbar_0", R.layout.layout_media_fullscreen_scan_topbar);
      sKeys.put("layout/layout_post_fullscreen_video_control_0", R.layout.layout_post_fullscreen_video_control);
      sKeys.put("layout/layout_post_operation_0", R.layout.layout_post_operation);
      sKeys.put("layout/layout_post_reply_list_0", R.layout.layout_post_reply_list);
      sKeys.put("layout/layout_progress_drag_to_exit_photo_0", R.layout.layout_progress_drag_to_exit_photo);
      sKeys.put("layout/layout_progress_photo_0", R.layout.layout_progress_photo);
      sKeys.put("layout/layout_setting_account_0", R.layout.layout_setting_account);
      sKeys.put("layout/layout_simple_video_controll_0", R.layout.layout_simple_video_controll);
      sKeys.put("layout/layout_special_following_manager_0", R.layout.layout_special_following_manager);
      sKeys.put("layout/layout_top_filter_0", R.layout.layout_top_filter);
      sKeys.put("layout/layout_topic_title_0", R.layout.layout_topic_title);
      sKeys.put("layout/layout_tumblr_post_detail_video_controller_0", R.layout.layout_tumblr_post_detail_video_controller);
      sKeys.put("layout/layout_twitter_gif_control_0", R.layout.layout_twitter_gif_control);
      sKeys.put("layout/layout_twitter_group_info_0", R.layout.layout_twitter_group_info);
      sKeys.put("layout/layout_webview_sheet_0", R.layout.layout_webview_sheet);
      // The okmarcolib_ keys close the map at 77 entries, one per local constant, so the map and
      // INTERNAL_LAYOUT_ID_LOOKUP cover the same set of layouts.
      sKeys.put("layout/okmarcolib_item_only_photo_0", R.layout.okmarcolib_item_only_photo);
      sKeys.put("layout/okmarcolib_item_only_video_0", R.layout.okmarcolib_item_only_video);
      sKeys.put("layout/okmarcolib_layout_only_media_fullscreen_0", R.layout.okmarcolib_layout_only_media_fullscreen);
      sKeys.put("layout/okmarcolib_simple_fullscreen_video_control_0", R.layout.okmarcolib_simple_fullscreen_video_control);
    }
  }
}
