/*
 * Shows one Tumblr blog: a profile header plus a four-tab pager of its content. The blog name
 * comes from the fragment arguments and is copied into three view models: one for the post list
 * and one each for the photo-only and video-only lists. Each pager page is handed one of these
 * shared view models. Opening the view starts three independent requests (blog info, following
 * count, follower count) that fill the header as they finish; the info result then decides whether
 * follow controls appear. Clicks toggle follow state, open follower or following lists, or start a
 * batch download.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.fragment.BaseUserFragment
import com.zenveria.teehub.common.BlackWhiteTransformation
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.batchdownload.BatchDownload
import com.zenveria.teehub.common.batchdownload.BatchDownloadActivity
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.simple.BaseObserver
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.tumblr.model.user.Blog
import com.zenveria.teehub.tumblr.network.TumblrOAuthNetworkAgent
import com.zenveria.teehub.tumblr.network.TumblrRequest
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.tumblr.litho.detail.TumblrBlogPostDetailLithoListFragment
import com.zenveria.teehub.common.rxbus.RxBus
import io.reactivex.disposables.Disposable

open class TumblrBlogFragment : BaseUserFragment<BlogPostListViewModel>() {

  var onlyImageViewModel: TumblrOnlyImageViewModel? = null
  var onlyVideoViewModel: TumblrOnlyVideoViewModel? = null

  open var blogName: String? = null
  open var blog: Blog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view models built in onCreateViewModel copy this field, so it must already be set when
    // that runs; it is null when the fragment has no arguments.
    blogName = arguments?.getString("EXTRA_BLOG_NAME")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    viewBinding?.tvPostTitle?.text = ResourceUtil.getString(R.string.app_post)

    (context as? TumblrBlogPageActivity)?.let { activity->
      val viewPager = activity.viewBinding.viewPager
      // If the hosting activity's pager has more than one page, this fragment hides its own
      // toolbar title; with no adapter the count falls back to 0 and the title stays.
      val count = viewPager?.adapter?.count ?: 0
      if (count > 1) viewBinding?.tvToolBarTitle?.visibility = View.INVISIBLE
    }
    
    // A null or empty name returns early, so the header keeps its default contents and no request
    // is made.
    getBlogWithBlogName(blogName)
  }

  /**
   * The first two also blocks create the photo and video view models and store them in fields. run
   * then discards its receiver and returns the BlogPostListViewModel, which is what this function
   * yields. All three are scoped to this fragment, so repeated lookups give back the same
   * instances.
   */
  override fun onCreateViewModel() = ViewModelProviders.of(this).get(TumblrOnlyImageViewModel::class.java).also { viewModel->
    viewModel.blogName = blogName
    this.onlyImageViewModel = viewModel
  }.also {
    ViewModelProviders.of(this).get(TumblrOnlyVideoViewModel::class.java).also { viewModel->
      viewModel.blogName = blogName
      this.onlyVideoViewModel = viewModel
    }
  }.run {
    // The label is required because inside run, this is the photo view model rather than the
    // fragment.
    ViewModelProviders.of(this@TumblrBlogFragment).get(BlogPostListViewModel::class.java)
  }.also { viewModel ->
    viewModel.blogName = blogName
  }

  override fun onViewModelCreated(viewModel: BlogPostListViewModel) {
    super.onViewModelCreated(viewModel)
    // The pager is built only after the view models exist, because its pages take references to
    // them.
    setUpViewPager()
  }

  var getBlogInfoRequest: Disposable? = null

  fun getBlogWithBlogName(blogName: String?) {
    if (blogName == null || blogName.isEmpty()) return

    getBlogInfoRequest?.dispose()
    TumblrRequest.getBlogInfo(blogName).subscribe(object : BaseObserver<Blog>() {
      override fun onSubscribe(d: Disposable) {
        getBlogInfoRequest?.dispose()
        // Adding the subscription here lets onDestroy cancel an info request that is still in
        // flight.
        compositeDisposable.add(d)

        viewBinding?.loadingIndicator?.visibility = View.VISIBLE

        // The follow button stays disabled until the blog arrives; setUpUserLayout then calls
        // setUpFollowLayout for blogs the user does not own.
        viewBinding?.btnFollow?.text = ResourceUtil.getString(R.string.common_loading)
        viewBinding?.btnFollow?.isEnabled = false
      }

      override fun onNext(blog: Blog) {
        viewBinding?.loadingIndicator?.visibility = View.GONE

        this@TumblrBlogFragment.blog = blog

        setUpUserLayout()
      }
    })

    // The "--" placeholder and disabled state stay until the count arrives, which also keeps the
    // list from opening before then.
    viewBinding?.tvFollowings?.text = "--"
    viewBinding?.tvFollowings?.isEnabled = false
    viewBinding?.tvFollowingTitle?.isEnabled = false

    TumblrRequest.getBlogFollowingCount(blogName).subscribe(object : BaseObserver<Int>() {
      override fun onNext(count: Int) {
        viewBinding?.tvFollowings?.text = BaseUtils.getCountString(count.toLong())
        viewBinding?.tvFollowings?.isEnabled = true
        viewBinding?.tvFollowingTitle?.isEnabled = true
      }
    })

    viewBinding?.tvFollowers?.text = "--"
    viewBinding?.tvFollowers?.isEnabled = false
    viewBinding?.tvFollowerTitle?.isEnabled = false

    // Unlike the following count, the follower count is also dimmed to half opacity until it
    // loads.
    viewBinding?.tvFollowers?.alpha = 0.5f
    viewBinding?.tvFollowerTitle?.alpha = 0.5f

    TumblrRequest.getBlogFollowerCount(blogName).subscribe(object : BaseObserver<Int>() {
      override fun onNext(count: Int) {
        viewBinding?.tvFollowers?.text = BaseUtils.getCountString(count.toLong())
        viewBinding?.tvFollowers?.isEnabled = true
        viewBinding?.tvFollowerTitle?.isEnabled = true

        viewBinding?.tvFollowers?.alpha = 1f
        viewBinding?.tvFollowerTitle?.alpha = 1f
      }
    })
  }

  override fun setUpUserLayout() {
    super.setUpUserLayout()

    viewBinding?.tvBlogTitle?.text = blog?.name
    
    viewBinding?.tvScreenName?.visibility= View.GONE

    viewBinding?.tvBlogLiteDes?.visibility = View.VISIBLE
    viewBinding?.tvBlogLiteDes?.text = blog?.title
    viewBinding?.tvToolBarTitle?.text = blog?.name
    
    // A null description fails the == true test, so it takes the else branch rather than being
    // hidden.
    if (blog?.description?.isEmpty() == true) {
      viewBinding?.tvBlogDescription?.visibility = View.GONE  
    } else {
      viewBinding?.tvBlogDescription?.visibility = View.VISIBLE
      viewBinding?.tvBlogDescription?.text = HtmlTool.fromHtml(blog?.description)  
    }

    // The large header image is the same avatar, center-cropped and turned black and white; the
    // small avatar below is circle-cropped and has a placeholder.
    viewBinding?.ivBigAvatar?.let { imageView ->
      OkHoGlideUtil.with(imageView)
        ?.load(blog?.avatar())
        ?.centerCrop()
        ?.transform(BlackWhiteTransformation())
        ?.into(imageView)
    }
    
    OkHoGlideUtil.loadImageIntoView(viewBinding?.rivBlogAvatar, 
      blog?.avatar(), 
      AppUIManager.uiProperty.avatarPlaceHolderDrawable, 
      circleCrop = true
    )

    // A missing post count is shown as 0.
    viewBinding?.tvPots?.text = BaseUtils.getCountString((blog?.posts ?: 0).toLong())
    
    viewBinding?.coordinatorLayout?.requestLayout()
    
    // If this list is null, both membership tests fail, so the follow and notification buttons are
    // shown.
    val tumblrBlogList = TumblrOAuthNetworkAgent.tumblrBlogList

    // The user's own blogs get no follow or notification buttons
    if (tumblrBlogList != null && blogName in tumblrBlogList 
      || (tumblrBlogList != null && blog?.name in tumblrBlogList)) {
      viewBinding?.btnFollow?.visibility = View.GONE
      viewBinding?.btnUpdateNotification?.visibility = View.GONE
    } else {
      blog?.let {
        setUpFollowLayout(it.followed)
      }
      viewBinding?.btnFollow?.visibility = View.VISIBLE
      viewBinding?.btnUpdateNotification?.visibility = View.VISIBLE
    }
  }

  fun setUpViewPager() {
    // A pager that already has an adapter was set up before, so setup runs only once.
    if (viewBinding?.vpContentContainer?.adapter != null) return

    // Keeps two pages on each side alive, so all four tabs can stay loaded while swiping.
    viewBinding?.vpContentContainer?.offscreenPageLimit= 2

    viewBinding?.tabLayout?.setupWithViewPager(viewBinding?.vpContentContainer)
    viewBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {}

      override fun onTabUnselected(tab: TabLayout.Tab?) {}

      // Reselecting a tab scrolls every list child to the top, including off-screen pages, not
      // just the visible one.
      override fun onTabReselected(tab: TabLayout.Tab?) {
        childFragmentManagerOrNull()?.fragments?.forEach {
          if (it is BaseListFragment<*, *>) it.scrollToTop(true)
        }
      }
    })

    childFragmentManagerOrNull()?.let { fragmentManager->
      viewBinding?.vpContentContainer?.adapter =
        object : WrapFragmentPageAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        // Pages 0 and 1 share the main post list view model, and page 0 also receives this
        // fragment's arguments. Page 2 gets the photo view model, and every position from 3 up
        // gets the video one.
        override fun getItem(position: Int) = when (position) {
          0 -> TumblrBlogThumbnailListFragment().also {
            it.arguments = this@TumblrBlogFragment.arguments
            it.viewModel = this@TumblrBlogFragment.viewModel
          }

          1 -> TumblrBlogPostDetailLithoListFragment().also {
            it.viewModel = this@TumblrBlogFragment.viewModel
          }

          2 -> TumblrOnlyImageListFragment().also {
            it.viewModel = onlyImageViewModel
          }

          else -> TumblrOnlyVideoListFragment().also {
            it.viewModel = onlyVideoViewModel
          }
        }

        // Must stay in step with getPageTitle, which names positions 0 to 3 only.
        override fun getCount() = 4

        override fun getPageTitle(position: Int) = when (position) {
          0 -> this@TumblrBlogFragment.getString(R.string.app_media)
          1 -> this@TumblrBlogFragment.getString(R.string.app_post)
          2 -> this@TumblrBlogFragment.getString(R.string.common_photo)
          3 -> this@TumblrBlogFragment.getString(R.string.common_video)
          else -> null
        }
      }
    }

    viewBinding?.vpContentContainer?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageScrollStateChanged(state: Int) {
        // Any change of scroll state, including settling, broadcasts the dismiss event.
        RxBus.send("EVENT_DISMISS_POP_UP_WINDOW")
      }
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancels the blog info subscription registered in onSubscribe if it is still running.
    if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
  }

  override fun onClick(v: View?) {
    super.onClick(v)
    when (v) {
      viewBinding?.btnFollow -> {
        // Clicks before the blog info has loaded do nothing.
        val blog = this.blog ?: return
        if (blog.followed) {
          TumblrRequest.unfollowBlog(blog.name)
        } else {
          TumblrRequest.followBlog(blog.name)
        }
        // The flag and the button flip right away. The request's result is not observed here, so
        // the UI does not wait for the server to confirm.
        blog.followed = !blog.followed
        setUpFollowLayout(blog.followed)
      }
      // The intent-supplied name is preferred; the loaded blog's name is the fallback.
      viewBinding?.tvFollowings, viewBinding?.tvFollowingTitle -> {
        activity?.let { activity ->
          TumblrBlogFollowingBlogListActivity.showBlogFollowingBlogList(
            blogName ?: blog?.name, activity)
        }
      }
      viewBinding?.tvFollowers, viewBinding?.tvFollowerTitle -> {
        activity?.let { activity ->
          TumblrBlogFollowerUserListActivity.showBlogFollowerUserList(
            blogName ?: blog?.name, activity)
        }
      }
      viewBinding?.btnBatchDownload -> {
        // Non-pro users are sent to the upgrade screen instead. Pro users get nothing until the
        // blog has loaded.
        if (ProVersionManager.isProVersion) {
          blog?.let { blog ->
            BatchDownloadActivity.batchDownload(
              BatchDownload().also { batchDownload ->
                batchDownload.type = 1
                // The blog name serves as both the ID and the display name of the download target,
                // and the total is the blog's post count.
                batchDownload.userId = blog.name
                batchDownload.userName = blog.name
                batchDownload.userImage = blog.avatar()
                batchDownload.total = blog.posts
              }, activity  as AppCompatActivity)  
          }
        } else {
          UpgradeToProActivity.show()
        }
      }
    }
  }

  override fun checkSpecialFollowingState() {
    blog?.let { 
      BaseUserFragment.checkSpecialFollowingState(it, viewBinding?.iconUpdateNotification)
    }
  }

  override fun toggleSpecialFollowingState() {
    blog?.let { 
      BaseUserFragment.toggleSpecialFollowingState(
        it, viewModel?.displayDataListLiveData?.value?.getOrNull(0), viewBinding?.iconUpdateNotification)
    }
  }
  
  companion object {
    /**
     * Stores the name under the same key that onCreate reads back.
     */
    fun newInstance(blogName: String?): TumblrBlogFragment {
      return TumblrBlogFragment().also {
        it.arguments = Bundle().also { args ->
          args.putString("EXTRA_BLOG_NAME", blogName)
        }
      }
    }
  }  
}
