package com.calralia.drive

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [check] holds (at most thirty seconds: a loaded machine is slow), then asserts it. */
fun await(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!check() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue(check())
}

/** Starts WorkManager for this test's Application; its instance outlives a test, so an earlier test's is dropped. */
fun initWorkManager(context: android.content.Context) {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    androidx.work.WorkManager.initialize(context,
        androidx.work.Configuration.Builder().setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()).build())
}

/** Drops FileProvider's roots cached by an earlier test (they name that test's data folder). */
fun resetFileProvider() {
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

/** Starts [server], makes it the app's server and signs in as anton; returns its URL. */
fun signIn(server: com.calralia.drive.stub.DriveStubServer): String {
    val url = server.start()
    app.settings.AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
    app.network.NetworkClient.initClients()
    var login: Any? = null
    app.network.ExportQueue.login(app.account.Credentials(url, "anton", "secret"), app.network.ResponseCallback { login = it })
    await { login != null }
    return url
}

/** Taps the Compose node of [text] (in [activity]'s screen or a dialog); with [perform] false only tells whether there is one. */
fun click(activity: android.app.Activity, text: String, perform: Boolean = true): Boolean {
    var node: androidx.compose.ui.semantics.SemanticsNode? = null
    if (perform) await { node = findNode(activity, text); node != null }
    else node = findNode(activity, text)
    if (perform) node!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    return node != null
}

private fun findNode(activity: android.app.Activity, text: String): androidx.compose.ui.semantics.SemanticsNode? {
    org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
    val roots = listOf(activity.window.decorView) +
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
    return roots.reversed().firstNotNullOfOrNull { root -> composeRoots(root).firstNotNullOfOrNull { findNode(it.semanticsOwner.rootSemanticsNode, text) } }
}

private fun composeRoots(view: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> =
    if (view is androidx.compose.ui.platform.ViewRootForTest) listOf(view)
    else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList()

private fun findNode(node: androidx.compose.ui.semantics.SemanticsNode, text: String): androidx.compose.ui.semantics.SemanticsNode? {
    val own = node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }
    if (own != null && own.any { it.text == text } && node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)) return node
    return node.children.firstNotNullOfOrNull { findNode(it, text) }
}
