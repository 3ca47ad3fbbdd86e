package evraro.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import evraro.stubserver.StubServer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs the app from its own start: Robolectric creates EvraRoApplication from the manifest (which
 * starts Koin), then [compose] launches MainActivity against the stand-in server. [beforeStart] runs
 * between the two, to seed the server or sign in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestEvraRoApplication::class)
abstract class AppTest(effectContext: CoroutineContext = EmptyCoroutineContext) {
    // The app's effects run on the test's unconfined dispatcher unless a test passes its own: a test
    // whose view model navigates from a worker thread passes StandardTestDispatcher(), which the main
    // thread drains, as the app's effects run on the main thread.
    @OptIn(ExperimentalTestApi::class)
    val compose = createAndroidComposeRule<MainActivity>(effectContext)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            StubServer.start()
            StubServer.reset()
            beforeStart()
        }

        // The next test's Application starts Koin and WorkManager again.
        override fun after() {
            stopKoin()
            WorkManagerImpl.setDelegate(null)
        }
    }).around(compose)

    open fun beforeStart() {}

    companion object {
        /**
         * The longest a test waits for the app's state (a screen, a server call): long enough for a busy
         * machine, where a start or a load can take many times as long as alone. A test that passes
         * stops waiting as soon as the state is there.
         */
        const val PATIENCE_MS = 60_000L
    }

    /** Signs [uid] in through the Firebase stand-in, as the phone sign-in ends. */
    fun signIn(uid: String) {
        FirebaseAuth.getInstance().signInWithCustomToken(StubServer.CUSTOM_TOKEN_PREFIX + StubServer.idOf(uid))
    }

    /** Waits until the screen shows a node [matching]. */
    fun awaitScreen(timeoutMs: Long = PATIENCE_MS, matching: (List<String>) -> Boolean) {
        runCatching { compose.waitUntil(timeoutMs) { matching(screen()) } }
            .onFailure { throw AssertionError("screen:\n" + screen().joinToString("\n"), it) }
    }

    /** What the screen holds, one item a line: texts, content descriptions and clickable labels. */
    fun screen(): List<String> {
        compose.waitForIdle()
        val lines = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += "text: $it" }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "description: $it" }
            node.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().forEach { node ->
            val label = node.config.getOrNull(SemanticsActions.OnClick)?.label
                ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
                ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
            lines += "clickable: ${label ?: "(no label)"}"
        }
        return lines
    }

    /** Waits, moving the Compose clock a frame each time: for work that resumes on the queued dispatcher while nothing recomposes. */
    fun awaitFrames(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "screen:\n" + screen().joinToString("\n") }
            compose.mainClock.advanceTimeBy(16)
            Thread.sleep(20)
        }
    }
}

/** A node with a text or a description: unlabelled icon buttons are found by its negation. */
val hasLabel = SemanticsMatcher("has a text or a description") {
    SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config
}
