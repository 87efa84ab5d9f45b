/*
 * Writes an 8×4 red PNG to the cache folder and loads it through OkHoGlide into a plain ImageView.
 * It then checks that the view ends up holding a bitmap of the same size. The loop idles the main
 * looper and sleeps until a BitmapDrawable appears or ten seconds pass, and the assertion then
 * reports whatever drawable is there.
 */
package com.zenveria.teehub.common

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.zenveria.teehub.common.glide.OkHoGlide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The app's Glide entry point, generated from OkHoGlideModule, loads an image file into a view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OkHoGlideTest {

    @Test
    fun loadsAnImageFileIntoAnImageView() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "red.png")
        val bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val imageView = ImageView(context)
        // override(8, 4) asks for the source's own size, so the decoded bitmap's width and height
        // can be compared exactly.
        OkHoGlide.with(context).asBitmap().load(file).override(8, 4).into(imageView)

        // Glide decodes on its own threads and sets the result on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (imageView.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val drawable = imageView.drawable
        assertTrue("no image was set: $drawable", drawable is BitmapDrawable)
        val loaded = (drawable as BitmapDrawable).bitmap
        assertEquals(8, loaded.width)
        assertEquals(4, loaded.height)
    }
}
