package com.zenveria.teehub.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.webkit.CookieManager
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.liulishuo.filedownloader.services.FileDownloadService
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.login.TwitterWebLoginActivity
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.search.TwitterSearchActivity
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.SplashActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.tumblr.TumblrLoginActivity
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.time.Duration
import java.util.concurrent.Executors

/** The stand-in server (stubs/server), run as its own process on 443 for as long as the tests' JVM. */
object StandInServer {

    @Synchronized
    fun start() {
        if (answers()) return
        val process = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "-cp", System.getProperty("java.class.path"),
            "server.StandIn", "443", "stubs/server/standin.p12"
        ).redirectErrorStream(true).redirectOutput(File("target/standin.log")).start()
        // The next test JVM starts its own once this one has gone from the port.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy(); process.waitFor() })
        val deadline = System.currentTimeMillis() + 30_000
        while (!answers()) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "the stand-in did not start: see target/standin.log" }
            Thread.sleep(100)
        }
    }

    private fun answers() = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", 443), 500) }
        true
    } catch (e: IOException) {
        false
    }
}

/** Runs the app as a person does, from its launcher, against the stand-in. */
object TeeHubRun {

    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * Starts the stand-in and clears what an earlier test left in the process: the Room databases
     * and the network agents are process-wide, and so are the cookies and the browsers.
     */
    fun reset() {
        StandInServer.start()
        BaseApplication.shareApplicationContext = RuntimeEnvironment.getApplication()
        newSettingsEditor()
        // View animations run in draw and tell the view when they end, as on a device.
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
        bindFileDownloadService()
        Robolectric.setupContentProvider(StandInMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        // The host starts the app's declared providers with the app; Firebase's starts Firebase.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java, "com.zenveria.teehub.firebaseinitprovider")
        // The device's storage has room, as a phone's has: 4 GB free (Robolectric's reports none).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        clear()
        followCurrentAccount()
    }

    private var accountFollow: io.reactivex.disposables.Disposable? = null

    /**
     * Each test's app is a new process's, whose TwitterNetworkAgent follows the current account from
     * its start. The JVM keeps the agent of an earlier test's app, and Robolectric drops the main
     * looper's messages at each test's end: an account on its way to the agent then (as after
     * RoomDatabasesTest stores an active one) leaves the agent's observeOn waiting for good for that
     * delivery, and the agent keeps the old account. It follows the database anew, as its init does.
     */
    private fun followCurrentAccount() {
        accountFollow?.dispose()
        accountFollow = TeehubDatabase.getDatabase().myAccountDao.getCurrentAccountAsObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { com.zenveria.teehub.business.model.TwitterNetworkAgent.currentTwitterAccount = it }
    }

    /**
     * Each test's app is a new process's: AppUIManager's settings editor, made once a process, is
     * made again for this app's preferences (the JVM keeps the one of an earlier test's app).
     */
    private fun newSettingsEditor() {
        val lazy = com.zenveria.teehub.common.ui.AppUIManager::class.java.getDeclaredField("sharedPreferencesEditor\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, { BaseApplication.configSharedPreferences.edit() })
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    /**
     * The host's part of a bound service: binding FileDownloader's download service reaches the
     * service itself, run here in the app's process, as Android connects a bound service. The
     * library starts the service as it binds it; that start goes to this same service, as Android
     * keeps one of each (a second one's handler would take the shared message flow from the app).
     */
    private fun bindFileDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        // Both sides share one message flow here; the app's receiver, set once when its launcher
        // first loads, stays, as it is in the app's own process (the new service would take it).
        val flow = com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
        val receiver = flow.javaClass.getDeclaredField("receiver").apply { isAccessible = true }
        val appReceiver = receiver.get(flow)
        listOf(FileDownloadService.SeparateProcessService::class.java, FileDownloadService.SharedMainProcessService::class.java).forEach { type ->
            val intent = Intent(app, type)
            val binder = Robolectric.buildService(type, intent).create().also { services[type.name] = it }.get().onBind(intent)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, android.content.ComponentName(app, type), binder)
        }
        (appReceiver as? com.liulishuo.filedownloader.message.MessageSnapshotFlow.MessageReceiver)?.let { flow.setReceiver(it) }
    }

    private fun clear() {
        StandInBrowser.reset()
        Executors.newSingleThreadExecutor().submit {
            TeehubDatabase.getDatabase().clearAllTables()
            OkTumblrDatabase.getDatabase().clearAllTables()
            DownloadRecordDatabase.database.clearAllTables()
        }.get()
        TwitterCookieNetworkAgent.headerMap.clear()
        CookieManager.getInstance().removeAllCookies(null)
        // A test is a fresh start of the app's process, so its one video player and video cache are
        // made anew: those before played on the last test's clock and threads, in its folders.
        val player = com.zenveria.teehub.common.video.player.VideoPlayer::class.java
        renew(player, "sharedPlayer") { player.getDeclaredConstructor().apply { isAccessible = true }.newInstance() }
        renew(com.zenveria.teehub.common.video.player.ExoVideoPlayer.ExoCacheDataSourceFactory::class.java, "SIMPLE_CACHE") {
            com.google.android.exoplayer2.upstream.cache.SimpleCache(com.zenveria.teehub.common.video.player.VideoCache.getAppCacheDir(),
                com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
                com.google.android.exoplayer2.database.ExoDatabaseProvider(RuntimeEnvironment.getApplication()))
        }
    }

    /** Makes the class's lazy property compute its value anew, from the given start. */
    private fun renew(owner: Class<*>, property: String, start: () -> Any) {
        val lazy = owner.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, start)
    }

    private val services = mutableMapOf<String, org.robolectric.android.controller.ServiceController<*>>()

    /**
     * The host's part of startService: each service the app started meanwhile is created once and
     * handed its commands in order, and a service the app stopped is destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    fun runStartedServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            val type = Class.forName(intent.component!!.className) as Class<android.app.Service>
            services.getOrPut(type.name) { Robolectric.buildService(type, intent).create() }.withIntent(intent).startCommand(0, 1)
        }
        while (true) {
            val intent = app.nextStoppedService ?: break
            services.remove(intent.component!!.className)?.destroy()
        }
    }

    /** Destroys the activities the test started, so none of them hears a later test's events, and clears what it stored. */
    fun finish() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        services.values.forEach { runCatching { it.destroy() } }
        services.clear()
        clear()
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** The screen is made again from its saved state, as on a rotation; gives the new one. */
    fun <T : Activity> recreate(activity: T): T = controllers.single { it.get() === activity }.recreate().get() as T

    /** The person leaves the app and comes back to the screen, which stops and starts again. */
    fun comeBack(activity: Activity) {
        controllers.single { it.get() === activity }.pause().stop().restart().resume()
    }

    /** The launcher activity, started from the launch intent as Android starts it. */
    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        return open(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    /**
     * Runs the main thread until the condition holds, frame by frame: each frame lets 20 ms pass and
     * draws the open screens, as the host does (scrolls and drawer slides move in draw). The app's
     * network calls run on their own threads meanwhile.
     */
    fun await(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        val frame = RuntimeEnvironment.getApplication().resources.displayMetrics.let { Canvas(Bitmap.createBitmap(it.widthPixels, it.heightPixels, Bitmap.Config.ARGB_8888)) }
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Finished screens are destroyed, as Android does, so they leave the app's list of live activities.
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }
                .forEach { c -> listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) } }
            controllers.map { it.get() }.filter { !it.isFinishing && it.window.decorView.isAttachedToWindow }
                .forEach { drawFrame(it.window.decorView, frame) }
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Draws the window at this frame's time, which its view animations read as the window's drawing time. */
    private fun drawFrame(decor: View, frame: Canvas) {
        val window = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(decor)
        window.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(window, android.os.SystemClock.uptimeMillis())
        decor.draw(frame)
    }

    /** The next activity of that type that was started, opened with its intent; other starts are passed over. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        var options: android.os.Bundle? = null
        val passed = mutableListOf<String?>()
        await("${type.simpleName} to start (started meanwhile: $passed)") {
            while (intent == null) {
                val started = shadowOf(from).nextStartedActivityForResult ?: break
                shadowOf(from).nextStartedActivity // the same start, from the host's plain list of starts
                if (started.intent.component?.className == type.name) {
                    intent = started.intent
                    options = started.options
                } else {
                    passed.add(started.intent.component?.className)
                }
            }
            intent != null
        }
        // A start with a shared element (ActivityOptions' scene transition type, 5) runs its enter transition.
        return open(type, intent).also { if (options?.getInt("android:activity.animType") == 5) endEnterTransition(it) }
    }

    /** The host's part of a shared-element start: the screen's enter transition runs, here in no time, and comes to its end. */
    @Suppress("UNCHECKED_CAST")
    fun endEnterTransition(activity: Activity) {
        val transition = activity.window.sharedElementEnterTransition ?: return
        val listeners = android.transition.Transition::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(transition)
        (listeners as List<android.transition.Transition.TransitionListener>?).orEmpty().toList().forEach { it.onTransitionEnd(transition) }
    }

    /**
     * The shown view of the activity's window with that text, as a person finds it; onScreen leaves
     * out the pages that a pager has scrolled away.
     */
    fun viewWithText(activity: Activity, text: String, onScreen: Boolean = false): View {
        var found: View? = null
        await("a view that reads \"$text\"") {
            found = find(activity.window.decorView) { isText(it, text) && (!onScreen || it.getGlobalVisibleRect(android.graphics.Rect())) }
            found != null
        }
        return found!!
    }

    /** The screen as Robolectric's native graphics draw it, saved as a PNG for a person to look at. */
    fun saveScreen(activity: Activity, path: String) {
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The shown view of the activity's window with that id; onScreen leaves out the pages that a pager has scrolled away. */
    fun shownView(activity: Activity, id: Int, onScreen: Boolean = false): View {
        var found: View? = null
        await("a shown view ${activity.resources.getResourceEntryName(id)}") {
            found = find(activity.window.decorView) { it.id == id && (!onScreen || it.getGlobalVisibleRect(android.graphics.Rect())) }
            found != null
        }
        return found!!
    }

    /** The shown view with that id in an open popup window, which lies outside the screens' windows. */
    @Suppress("UNCHECKED_CAST")
    fun inPopup(id: Int): View {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        var found: View? = null
        await("a popup's ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") {
            val roots = windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>
            found = roots.toList().firstNotNullOfOrNull { root -> find(root) { it.id == id } }
            found != null
        }
        return found!!
    }

    /** A finger's tap on the view: the touch goes to the view, or to the first of its parents that takes clicks. */
    fun tap(view: View) {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        checkNotNull(target) { "nothing takes a tap at $view" }.performClick()
    }

    fun isShowing(activity: Activity, text: String) = find(activity.window.decorView) { isText(it, text) } != null

    /** Swipes the shown lists up by a screen, as a person scrolls down. */
    fun scrollDown(activity: Activity) {
        val lists = mutableListOf<androidx.recyclerview.widget.RecyclerView>()
        find(activity.window.decorView) { if (it is androidx.recyclerview.widget.RecyclerView && it.isShown) lists.add(it); false }
        lists.forEach { it.scrollBy(0, it.height) }
    }

    /** The download records the app has stored, read as the app reads them, off the main thread. */
    fun downloadRecords(): List<com.zenveria.teehub.common.download.DownloadRecord> =
        Executors.newSingleThreadExecutor().submit<List<com.zenveria.teehub.common.download.DownloadRecord>> { DownloadRecordDatabase.database.downloadRecordDao.getAllDownloadRecords() }.get()

    /** A finger's swipe from right to left across the view, as a person turns a pager's page. */
    fun swipeLeft(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(start,
            android.os.SystemClock.uptimeMillis() + step * 10L, action, at[0] + view.width * (0.9f - step * 0.07f), at[1] + view.height / 2f, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, it) }
        touch(android.view.MotionEvent.ACTION_UP, 10)
    }

    /** Drags the shown list down from its top and lets go, as a person pulls to refresh. */
    fun pullDown(activity: Activity) {
        // A person pulls once a switch of pages has ended: till then both pages' lists are shown.
        await("the screen's animations to end") {
            find(activity.window.decorView) { it.animation?.let { a -> !a.hasEnded() && a.repeatCount != android.view.animation.Animation.INFINITE } == true } == null
        }
        val list = checkNotNull(find(activity.window.decorView) {
            it is androidx.recyclerview.widget.RecyclerView && it.getGlobalVisibleRect(android.graphics.Rect())
        }) { "no list is on the screen" }
        await("the list's spinner to go") { (list.parent as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.isRefreshing != true }
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(start,
            android.os.SystemClock.uptimeMillis(), action, at[0] + list.width / 2f, at[1] + 10f + step * list.height / 20f, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, it) }
        touch(android.view.MotionEvent.ACTION_UP, 10)
    }

    /** A TextView with that text, or a Litho host that draws a text containing it; not what is being typed into a box. */
    private fun isText(view: View, text: String) =
        view is android.widget.TextView && view !is android.widget.EditText && view.text?.toString() == text ||
            view is com.facebook.litho.ComponentHost && view.textContentText.any { shown -> shown.toString().contains(text) }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) && view.isShown -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /**
     * A view of the main screen's left menu, opened with the toolbar's menu button, again if need
     * be: the main screen is built anew when the current account changes.
     */
    fun inLeftMenu(main: MainActivity, what: String, test: (View) -> Boolean): View {
        var found: View? = null
        await("$what in the left menu") {
            val drawer = find(main.window.decorView) { it is DrawerLayout } as DrawerLayout?
            if (drawer != null && !drawer.isDrawerVisible(GravityCompat.START)) {
                find(main.window.decorView) { it.id == R.id.btn_nav_main_left }?.performClick()
            }
            found = drawer?.takeIf { it.isDrawerOpen(GravityCompat.START) }?.findViewById<View>(R.id.rl_left_drawer_container)?.let { find(it, test) }
            found != null
        }
        return found!!
    }

    /** Taps the left menu's row with that text. */
    fun leftMenu(main: MainActivity, row: Int) = inLeftMenu(main, main.getString(row)) { isText(it, main.getString(row)) }.performClick()

    /** The browser that shows a page whose address contains part. */
    fun browserShowing(part: String): StandInBrowser {
        await("a page at $part") { StandInBrowser.showing(part) != null }
        return StandInBrowser.showing(part)
    }

    /**
     * Opens the login activity that start starts for a result, lets signIn work in it, and hands
     * its result back to the activity that asked.
     */
    fun <T : Activity> loginFor(from: Activity, type: Class<T>, start: () -> Unit, signIn: (T) -> Unit) {
        start()
        val started = shadowOf(from).nextStartedActivityForResult
        assertNotNull(started)
        // The same start is also in the list of started activities; it is taken here.
        shadowOf(from).nextStartedActivity
        val login = open(type, started.intent)
        signIn(login)
        await("${type.simpleName} to finish") { login.isFinishing }
        shadowOf(from).receiveResult(started.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    }

    /** From the launcher through the chooser's Twitter button, signed in as the user; gives the new main screen. */
    fun signInToTwitter(user: String): MainActivity {
        val splash = next(launch(), SplashActivity::class.java)
        loginFor(splash, TwitterWebLoginActivity::class.java, { splash.findViewById<View>(R.id.btn_login_twitter)!!.performClick() }) {
            browserShowing("twitter.com/login").signIn(user)
        }
        return next(splash, MainActivity::class.java)
    }

    /** From the launcher through the chooser's Tumblr button, signed in as the user; gives the new main screen. */
    fun signInToTumblr(user: String): MainActivity {
        val splash = next(launch(), SplashActivity::class.java)
        loginFor(splash, TumblrLoginActivity::class.java, { splash.findViewById<View>(R.id.btn_login_tumblr)!!.performClick() }) {
            browserShowing("/oauth/authorize").signIn(user)
        }
        return next(splash, MainActivity::class.java)
    }

    /** A Twitter user's page, reached as a person does: the left menu's search, the name, the result. */
    /** Signed in as <prefix>dora, who follows <prefix>bob, whose tweet holds the photo; the Following grid shows it. */
    fun followingGridWithPhoto(prefix: String, photo: ByteArray): MainActivity {
        val bob = StandInApi.TwitterUser("${prefix}bob")
        bob.tweet("a photo of $prefix", listOf(bob.upload(photo)))
        StandInApi.TwitterUser("${prefix}dora").follow("${prefix}bob")
        val main = signInToTwitter("${prefix}dora")
        await("the photo in the grid") { main.window.decorView.findViewById<View>(R.id.ll_photo_list)?.isShown == true }
        return main
    }

    fun userPageBySearch(main: MainActivity, name: String): TwitterUserActivity {
        leftMenu(main, R.string.left_menu_item_search)
        val search = next(main, TwitterSearchActivity::class.java)
        (shownView(search, R.id.edit_text) as EditText).setText(name)
        shownView(search, R.id.btn_search).performClick()
        tap(viewWithText(search, name))
        return next(search, TwitterUserActivity::class.java)
    }
}
