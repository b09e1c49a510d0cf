/*
 * Runs ComposeMainActivity under Robolectric against a local weather server and records what the
 * first screen shows. startServer points Hosts.PROPERTY at the server before the compose rule
 * launches the activity. start advances the test clock and collects every text and content
 * description from all semantics roots through texts. It then writes them to a file and to stdout,
 * renders the window to a PNG, and requires the tutorial's first intro line to be among them.
 */
package com.fenteno.carrotweather

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.drawToBitmap
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenteno.carrotweather.navigation.ComposeMainActivity
import com.fenteno.carrotweather.network.Hosts
import com.fenteno.carrotweather.stubs.WeatherStubServer
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`mvn -q test -Dtest=StartTest`): runs the app under Robolectric against the
 * stand-in weather server, prints the texts on the first screen to stdout and target/start-screen.txt,
 * and writes target/start-screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system pick a free port, and the base URL is read back from the
            // server. It runs before the rule starts the activity.
            System.setProperty(Hosts.PROPERTY, WeatherStubServer.start(0).baseUrl())
        }

        /**
         * Depth-first walk that lists a node's Text entries, then its content descriptions, then
         * each child's results. orEmpty turns an absent property into no entries.
         */
        fun texts(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) +
                node.children.flatMap { texts(it) }
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComposeMainActivity>()

    @Test
    fun start() {
        // The tutorial shows its first line after one second.
        compose.mainClock.advanceTimeBy(1500)
        compose.waitForIdle()
        // Every root's unmerged tree is read, so texts inside merged nodes are listed one by one.
        val shown = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }
        File("target").mkdirs()
        File("target/start-screen.txt").writeText(shown.joinToString("\n"))
        println(shown.joinToString("\n"))
        File("target/start-screen.png").outputStream().use {
            compose.activity.window.decorView.drawToBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // The whole list is passed as the message, so a failure shows every collected text.
        assertTrue(shown.toString(), shown.contains(compose.activity.getString(com.fenteno.carrotweather.tutorial.R.string.tutorial_introPt1)))
    }
}
