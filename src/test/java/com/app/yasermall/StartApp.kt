package com.app.yasermall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.app.yasermall.stubserver.StubServer
import com.app.yasermall.utils.SessionManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command's host (README): starts the stand-in back end, points the app's settings at
 * it, then runs the app under Robolectric from the manifest's launcher activity, following each
 * activity that a screen starts. For each screen it prints the texts shown and saves a PNG under
 * target/screens/. Left out of the test run; run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubServer.start(Integer.getInteger("stub.port", 0))
        println("stand-in server at ${server.baseUrl()}")
        SessionManager.setApiBaseUrl(server.baseUrl())
        SessionManager.setGeocodingUrl(server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val dir = File("target/screens").apply { mkdirs() }
        var count = 0
        while (intent != null && count < Integer.getInteger("screens", 6)) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            TestSupport.settle()
            count++
            println("== screen $count: ${type.simpleName}")
            val root = activity.window.decorView
            texts(root).forEach { println("   $it") }
            save(root, File(dir, "%02d-%s.png".format(count, type.simpleName)))
            intent = shadowOf(app).nextStartedActivity
        }
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(root: View, file: File) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }
}
