package com.calralia.drive

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [check] holds (at most ten seconds), then asserts it. */
fun await(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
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
