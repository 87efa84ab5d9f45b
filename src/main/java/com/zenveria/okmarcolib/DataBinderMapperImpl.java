/*
 * Connects this library's layout resources to their binding classes for the androidx data binding
 * framework. getDataBinder takes a layout resource id and translates it through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 33. It then switches on that number,
 * checks the root view's tag against the expected "layout/<name>_0" string, and constructs the
 * matching binding implementation. getLayoutId works the other way, turning a tag string into a
 * resource id through InnerLayoutIdLookup. All lookup tables are static, are filled in static
 * initializers, and are only read after that; collectDependencies adds one further mapper from the
 * androidx base adapters package.
 */
package com.zenveria.okmarcolib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.databinding.ActivityBaseBottomSheetBindingImpl;
import com.zenveria.okmarcolib.databinding.ActivityBaseFullScreenFragmentActivityBindingImpl;
import com.zenveria.okmarcolib.databinding.ActivityBaseLoginBindingImpl;
import com.zenveria.okmarcolib.databinding.ActivityBaseSingleFragmentBindingImpl;
import com.zenveria.okmarcolib.databinding.ActivityUpgradeToProBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentBaseBottomSheetBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentBaseBottomSheetHostBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentBaseColorTitleBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentBaseDrawerBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentBaseListBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentBaseTitlePageBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentBaseUserBindingImpl;
import com.zenveria.okmarcolib.databinding.FragmentDownloadManagerBindingImpl;
import com.zenveria.okmarcolib.databinding.ItemBatchDownloadBindingImpl;
import com.zenveria.okmarcolib.databinding.ItemDownloadRecordBindingImpl;
import com.zenveria.okmarcolib.databinding.ItemInstagramThumbnailBindingImpl;
import com.zenveria.okmarcolib.databinding.ItemSimpleUserBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutBaseBottomSheetBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutBaseCommonToolbarBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutBaseDialogBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutBasePopupWindowBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutBatchDownloadBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutGroupTabBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutLongPressToChangePlaybackSpeedBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutPostFullscreenVideoControlBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutProgressDragToExitPhotoBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutProgressPhotoBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutSimpleVideoControllBindingImpl;
import com.zenveria.okmarcolib.databinding.LayoutTopicTitleBindingImpl;
import com.zenveria.okmarcolib.databinding.OkmarcolibItemOnlyPhotoBindingImpl;
import com.zenveria.okmarcolib.databinding.OkmarcolibItemOnlyVideoBindingImpl;
import com.zenveria.okmarcolib.databinding.OkmarcolibLayoutOnlyMediaFullscreenBindingImpl;
import com.zenveria.okmarcolib.databinding.OkmarcolibSimpleFullscreenVideoControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every method reads only the static tables below, so any number of
 * instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers begin at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. The "localizedLayoutId > 0" test in getDataBinder therefore reads 0 as "not a layout of
   * this library". Each number must be unique and must appear both in the static block and as a
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYBASEBOTTOMSHEET = 1;

  private static final int LAYOUT_ACTIVITYBASEFULLSCREENFRAGMENTACTIVITY = 2;

  private static final int LAYOUT_ACTIVITYBASELOGIN = 3;

  private static final int LAYOUT_ACTIVITYBASESINGLEFRAGMENT = 4;

  private static final int LAYOUT_ACTIVITYUPGRADETOPRO = 5;

  private static final int LAYOUT_FRAGMENTBASEBOTTOMSHEET = 6;

  private static final int LAYOUT_FRAGMENTBASEBOTTOMSHEETHOST = 7;

  private static final int LAYOUT_FRAGMENTBASECOLORTITLE = 8;

  private static final int LAYOUT_FRAGMENTBASEDRAWER = 9;

  private static final int LAYOUT_FRAGMENTBASELIST = 10;

  private static final int LAYOUT_FRAGMENTBASETITLEPAGE = 11;

  private static final int LAYOUT_FRAGMENTBASEUSER = 12;

  private static final int LAYOUT_FRAGMENTDOWNLOADMANAGER = 13;

  private static final int LAYOUT_ITEMBATCHDOWNLOAD = 14;

  private static final int LAYOUT_ITEMDOWNLOADRECORD = 15;

  private static final int LAYOUT_ITEMINSTAGRAMTHUMBNAIL = 16;

  private static final int LAYOUT_ITEMSIMPLEUSER = 17;

  private static final int LAYOUT_LAYOUTBASEBOTTOMSHEET = 18;

  private static final int LAYOUT_LAYOUTBASECOMMONTOOLBAR = 19;

  private static final int LAYOUT_LAYOUTBASEDIALOG = 20;

  private static final int LAYOUT_LAYOUTBASEPOPUPWINDOW = 21;

  private static final int LAYOUT_LAYOUTBATCHDOWNLOAD = 22;

  private static final int LAYOUT_LAYOUTGROUPTAB = 23;

  private static final int LAYOUT_LAYOUTLONGPRESSTOCHANGEPLAYBACKSPEED = 24;

  private static final int LAYOUT_LAYOUTPOSTFULLSCREENVIDEOCONTROL = 25;

  private static final int LAYOUT_LAYOUTPROGRESSDRAGTOEXITPHOTO = 26;

  private static final int LAYOUT_LAYOUTPROGRESSPHOTO = 27;

  private static final int LAYOUT_LAYOUTSIMPLEVIDEOCONTROLL = 28;

  private static final int LAYOUT_LAYOUTTOPICTITLE = 29;

  private static final int LAYOUT_OKMARCOLIBITEMONLYPHOTO = 30;

  private static final int LAYOUT_OKMARCOLIBITEMONLYVIDEO = 31;

  private static final int LAYOUT_OKMARCOLIBLAYOUTONLYMEDIAFULLSCREEN = 32;

  private static final int LAYOUT_OKMARCOLIBSIMPLEFULLSCREENVIDEOCONTROL = 33;

  /**
   * The initial capacity of 33 equals the number of layouts registered below. It is only a
   * starting size, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Keys are the R.layout resource ids and values are the local numbers above. A new layout
    // needs four matching pieces: a constant, a put here, a switch case in getDataBinder, and a
    // tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_bottom_sheet, LAYOUT_ACTIVITYBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_full_screen_fragment_activity, LAYOUT_ACTIVITYBASEFULLSCREENFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_login, LAYOUT_ACTIVITYBASELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_single_fragment, LAYOUT_ACTIVITYBASESINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_to_pro, LAYOUT_ACTIVITYUPGRADETOPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_bottom_sheet, LAYOUT_FRAGMENTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_bottom_sheet_host, LAYOUT_FRAGMENTBASEBOTTOMSHEETHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_color_title, LAYOUT_FRAGMENTBASECOLORTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_drawer, LAYOUT_FRAGMENTBASEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_title_page, LAYOUT_FRAGMENTBASETITLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_user, LAYOUT_FRAGMENTBASEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_manager, LAYOUT_FRAGMENTDOWNLOADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_batch_download, LAYOUT_ITEMBATCHDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_record, LAYOUT_ITEMDOWNLOADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instagram_thumbnail, LAYOUT_ITEMINSTAGRAMTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_user, LAYOUT_ITEMSIMPLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_bottom_sheet, LAYOUT_LAYOUTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_common_toolbar, LAYOUT_LAYOUTBASECOMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_dialog, LAYOUT_LAYOUTBASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_popup_window, LAYOUT_LAYOUTBASEPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_batch_download, LAYOUT_LAYOUTBATCHDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_tab, LAYOUT_LAYOUTGROUPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_long_press_to_change_playback_speed, LAYOUT_LAYOUTLONGPRESSTOCHANGEPLAYBACKSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_fullscreen_video_control, LAYOUT_LAYOUTPOSTFULLSCREENVIDEOCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_drag_to_exit_photo, LAYOUT_LAYOUTPROGRESSDRAGTOEXITPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_photo, LAYOUT_LAYOUTPROGRESSPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_simple_video_controll, LAYOUT_LAYOUTSIMPLEVIDEOCONTROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topic_title, LAYOUT_LAYOUTTOPICTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_item_only_photo, LAYOUT_OKMARCOLIBITEMONLYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_item_only_video, LAYOUT_OKMARCOLIBITEMONLYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_layout_only_media_fullscreen, LAYOUT_OKMARCOLIBLAYOUTONLYMEDIAFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.okmarcolib_simple_fullscreen_video_control, LAYOUT_OKMARCOLIBSIMPLEFULLSCREENVIDEOCONTROL);
  }

  /**
   * Builds the binding for a single-root layout. For example, with R.layout.fragment_base_list the
   * lookup yields 10; the root tag must then equal "layout/fragment_base_list_0", and the method
   * returns a new FragmentBaseListBindingImpl. A layout id outside the table yields null, which
   * tells the caller this mapper does not handle that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource id comes back as 0 here instead of failing, and this leads straight
    // to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this library. Views from other
      // layouts therefore never reach the tag checks.
      final Object tag = view.getTag();
      // Once the layout is recognised, a missing tag throws a RuntimeException instead of
      // returning null. A caller cannot treat an untagged root as simply not handled.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same rule: exact string equality with one tag, otherwise an
      // IllegalArgumentException that includes the received tag. A tag that is not a String never
      // equals the literal, so it also ends in that exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEBOTTOMSHEET: {
          // Calling equals on the literal works for a tag of any type. The comparison is exact:
          // "layout/activity_base_bottom_sheet_1", or any other suffix, is rejected.
          if ("layout/activity_base_bottom_sheet_0".equals(tag)) {
            return new ActivityBaseBottomSheetBindingImpl(component, view);
          }
          // For example, a view tagged "layout/activity_base_login_0" but passed with the
          // activity_base_bottom_sheet layout id lands here. The lookup picks the case from the
          // layout id, and the tag must then agree with it.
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
        case  LAYOUT_ACTIVITYUPGRADETOPRO: {
          if ("layout/activity_upgrade_to_pro_0".equals(tag)) {
            return new ActivityUpgradeToProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_to_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEBOTTOMSHEET: {
          if ("layout/fragment_base_bottom_sheet_0".equals(tag)) {
            return new FragmentBaseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEBOTTOMSHEETHOST: {
          // Exact equality keeps this case apart from fragment_base_bottom_sheet, whose tag is a
          // prefix of this one. Prefix or contains matching would confuse the two.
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
        case  LAYOUT_FRAGMENTBASETITLEPAGE: {
          if ("layout/fragment_base_title_page_0".equals(tag)) {
            return new FragmentBaseTitlePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_title_page is invalid. Received: " + tag);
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
        case  LAYOUT_ITEMSIMPLEUSER: {
          if ("layout/item_simple_user_0".equals(tag)) {
            return new ItemSimpleUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEBOTTOMSHEET: {
          // layout_base_bottom_sheet and activity_base_bottom_sheet differ only in their prefix.
          // Each case accepts only its own full tag.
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
        case  LAYOUT_LAYOUTGROUPTAB: {
          if ("layout/layout_group_tab_0".equals(tag)) {
            return new LayoutGroupTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_group_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLONGPRESSTOCHANGEPLAYBACKSPEED: {
          if ("layout/layout_long_press_to_change_playback_speed_0".equals(tag)) {
            return new LayoutLongPressToChangePlaybackSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_long_press_to_change_playback_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSTFULLSCREENVIDEOCONTROL: {
          if ("layout/layout_post_fullscreen_video_control_0".equals(tag)) {
            return new LayoutPostFullscreenVideoControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_post_fullscreen_video_control is invalid. Received: " + tag);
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
        case  LAYOUT_LAYOUTSIMPLEVIDEOCONTROLL: {
          // The tag string, the resource name and the binding class all keep this exact spelling.
          // Changing it in one place alone makes the tag check throw for this layout.
          if ("layout/layout_simple_video_controll_0".equals(tag)) {
            return new LayoutSimpleVideoControllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_simple_video_controll is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPICTITLE: {
          if ("layout/layout_topic_title_0".equals(tag)) {
            return new LayoutTopicTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topic_title is invalid. Received: " + tag);
        }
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
        case  LAYOUT_OKMARCOLIBSIMPLEFULLSCREENVIDEOCONTROL: {
          // This is the last of the 33 cases. Since the lookup only ever yields the numbers 1 to
          // 33, a positive localizedLayoutId always matches a case, and each case either returns
          // or throws.
          if ("layout/okmarcolib_simple_fullscreen_video_control_0".equals(tag)) {
            return new OkmarcolibSimpleFullscreenVideoControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for okmarcolib_simple_fullscreen_video_control is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for layouts inflated into several root views. A null or empty array returns null
   * before any lookup, so views[0] is only read when at least one view exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as the single-view overload: 0 means the layout is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A null tag on it throws, even though no binding is
      // built afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this mapper is built from several roots. Even a registered layout whose first
    // view is tagged therefore gets null here.
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id. For example, "layout/item_simple_user_0"
   * gives R.layout.item_simple_user. A null or unknown tag gives 0, the same sentinel value
   * getDataBinder treats as unregistered.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the HashMap lookup so that a null tag returns 0 directly. The
    // lookup is never asked for a null key.
    if (tag == null) {
      return 0;
    }
    // The value is kept boxed so a missing key can be told apart from a real id. Unboxing a null
    // Integer straight into an int would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding resource id to its name. Only id 0 is registered, as "_all". Every other
   * id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call. It holds a fresh instance of the base adapters
   * mapper, whose layouts and ids are resolved outside this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built on first use of sKeys. This follows Java's rule
   * that a class initializes on its first active use, and it does not happen when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 carries the name "_all". convertBrIdToString returns this string for id 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId. It initializes on first access to
   * sKeys, like InnerBrLookup, and is only read afterwards.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 33 becomes a table of 64 buckets with a resize threshold of 48 at
     * the default load factor of 0.75. The 33 entries below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must match, character for character, the tag that getDataBinder compares for the
      // same layout. If the two drift apart, getLayoutId and getDataBinder disagree about which
      // tags are valid.
      sKeys.put("layout/activity_base_bottom_sheet_0", R.layout.activity_base_bottom_sheet);
      sKeys.put("layout/activity_base_full_screen_fragment_activity_0", R.layout.activity_base_full_screen_fragment_activity);
      sKeys.put("layout/activity_base_login_0", R.layout.activity_base_login);
      sKeys.put("layout/activity_base_single_fragment_0", R.layout.activity_base_single_fragment);
      sKeys.put("layout/activity_upgrade_to_pro_0", R.layout.activity_upgrade_to_pro);
      sKeys.put("layout/fragment_base_bottom_sheet_0", R.layout.fragment_base_bottom_sheet);
      sKeys.put("layout/fragment_base_bottom_sheet_host_0", R.layout.fragment_base_bottom_sheet_host);
      sKeys.put("layout/fragment_base_color_title_0", R.layout.fragment_base_color_title);
      sKeys.put("layout/fragment_base_drawer_0", R.layout.fragment_base_drawer);
      sKeys.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
      sKeys.put("layout/fragment_base_title_page_0", R.layout.fragment_base_title_page);
      sKeys.put("layout/fragment_base_user_0", R.layout.fragment_base_user);
      sKeys.put("layout/fragment_download_manager_0", R.layout.fragment_download_manager);
      sKeys.put("layout/item_batch_download_0", R.layout.item_batch_download);
      sKeys.put("layout/item_download_record_0", R.layout.item_download_record);
      sKeys.put("layout/item_instagram_thumbnail_0", R.layout.item_instagram_thumbnail);
      sKeys.put("layout/item_simple_user_0", R.layout.item_simple_user);
      sKeys.put("layout/layout_base_bottom_sheet_0", R.layout.layout_base_bottom_sheet);
      sKeys.put("layout/layout_base_common_toolbar_0", R.layout.layout_base_common_toolbar);
      sKeys.put("layout/layout_base_dialog_0", R.layout.layout_base_dialog);
      sKeys.put("layout/layout_base_popup_window_0", R.layout.layout_base_popup_window);
      sKeys.put("layout/layout_batch_download_0", R.layout.layout_batch_download);
      sKeys.put("layout/layout_group_tab_0", R.layout.layout_group_tab);
      sKeys.put("layout/layout_long_press_to_change_playback_speed_0", R.layout.layout_long_press_to_change_playback_speed);
      sKeys.put("layout/layout_post_fullscreen_video_control_0", R.layout.layout_post_fullscreen_video_control);
      sKeys.put("layout/layout_progress_drag_to_exit_photo_0", R.layout.layout_progress_drag_to_exit_photo);
      sKeys.put("layout/layout_progress_photo_0", R.layout.layout_progress_photo);
      sKeys.put("layout/layout_simple_video_controll_0", R.layout.layout_simple_video_controll);
      sKeys.put("layout/layout_topic_title_0", R.layout.layout_topic_title);
      sKeys.put("layout/okmarcolib_item_only_photo_0", R.layout.okmarcolib_item_only_photo);
      sKeys.put("layout/okmarcolib_item_only_video_0", R.layout.okmarcolib_item_only_video);
      sKeys.put("layout/okmarcolib_layout_only_media_fullscreen_0", R.layout.okmarcolib_layout_only_media_fullscreen);
      // The last of 33 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. This keeps the
      // forward and reverse tables the same size.
      sKeys.put("layout/okmarcolib_simple_fullscreen_video_control_0", R.layout.okmarcolib_simple_fullscreen_video_control);
    }
  }
}
