package app.network

import android.os.Looper
import app.account.AccountStore
import app.account.Credentials
import app.log.ExportStore
import app.mfa.MfaInfo
import app.requests.MfaCodeRequest
import app.root.RootIds
import app.root.RootType
import app.settings.AppSettings
import com.calralia.drive.net.responses.AuthToken
import com.calralia.drive.config.AppConfig
import com.calralia.drive.net.responses.Config
import com.calralia.drive.net.responses.handlers.ConfigResponseWrapperHandler
import com.calralia.drive.net.responses.handlers.RootFoldersResponseWrapperHandler
import com.calralia.drive.stub.DriveStubServer
import kotlinx.coroutines.runBlocking
import network.ApiException
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExportQueueTest {
    private val server = DriveStubServer()
    private lateinit var url: String

    @Before
    fun setUp() {
        url = server.start()
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
    }

    @After
    fun tearDown() = server.stop()

    private fun await(call: (ResponseCallback) -> Unit): ApiResponse {
        var response: ApiResponse? = null
        call(ResponseCallback { response = it })
        val end = System.currentTimeMillis() + 10_000
        while (response == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return response!!
    }

    @Test
    fun loginOpensSessionAndSettingsArriveParsed() {
        val login = await { ExportQueue.login(Credentials(url, "anton", "secret"), it) }
        assertEquals("3", (login.result as AuthToken).userId)
        assertTrue(AccountStore.isLoggedIn())

        val settings = await { ExportQueue.fetchServerSettings(ExportStore.queue.context, it) }
        val config = settings.result as Config
        assertTrue(config.hasTrashFolder())
        assertEquals(4, config.maxConcurrentSyncFiles)
        assertEquals(DriveStubServer.QUOTA_LIMIT, config.getQuota("storage").limit)
        settings.handle(ConfigResponseWrapperHandler())
        assertEquals(DriveStubServer.QUOTA_LIMIT, AppConfig.SessionPrefs.quotaLimit)
        assertTrue(AppConfig.SessionPrefs.trashFolderSupported)

        await { ExportQueue.fetchPrivateData(ExportStore.queue.context, null, it) }.handle(RootFoldersResponseWrapperHandler())
        assertEquals("3:private", RootIds.idFor(RootType.Private))
    }

    @Test
    fun serverErrorBecomesApiException() {
        val login = await { ExportQueue.login(Credentials(url, "anton", "wrong"), it) }
        assertFalse(AccountStore.isLoggedIn())
        try {
            login.ensureSuccess()
            fail()
        } catch (e: ApiException) {
            assertEquals(401, e.error.httpCode)
            assertEquals(ApiPaths.ERROR_LOGIN_FAILED, e.error.code)
            assertTrue(e.error.isFatal)
        }
        val settings = await { ExportQueue.fetchServerSettings(ExportStore.queue.context, it) }
        assertEquals(ApiPaths.ERROR_SESSION_EXPIRED, settings.error!!.code)
        assertNull(settings.result)
    }

    @Test
    fun secondFactorCompletesTheLogin() {
        val mfa = await { ExportQueue.login(Credentials(url, "berta", "secret"), it) }.result as MfaInfo
        assertFalse(AccountStore.isLoggedIn())
        val wrong = await { ExportQueue.submitMfa(mfa.token!!, mfa.sessionId!!, MfaCodeRequest("1"), it) }
        assertEquals(ApiPaths.ERROR_MFA_FAILED, wrong.error!!.code)
        await { ExportQueue.submitMfa(mfa.token!!, mfa.sessionId!!, MfaCodeRequest("246810"), it) }.ensureSuccess()
        assertTrue(AccountStore.isLoggedIn())
    }

    @Test
    fun filesAreKeptOnTheServer() = runBlocking {
        await { ExportQueue.login(Credentials(url, "anton", "secret"), it) }
        ExportQueue.upload("/", "a.txt", "one".toByteArray()).ensureSuccess()
        ExportQueue.upload("/", "a.txt", "two".toByteArray()).ensureSuccess()
        ExportQueue.change(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_CREATE, "/", mapOf(ApiPaths.NAME to "Docs")).ensureSuccess()
        ExportQueue.change(ApiPaths.MODULE_FILES, ApiPaths.ACTION_MOVE, "/a.txt", mapOf(ApiPaths.NEW_PATH to "/Docs")).ensureSuccess()
        val docs = ExportQueue.read(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_LIST, mapOf(ApiPaths.PATH_PARAM to "/Docs"))
        val file = (docs.result as JsonReply).data!!.asJsonObject.getAsJsonArray("files")[0].asJsonObject
        assertEquals(2, file.get("number_of_versions").asInt)
        val old = ExportQueue.download("/Docs", "a.txt", "1").ensureSuccess().result as ResponseBody
        assertEquals("one", old.string())
        assertEquals(404, ExportQueue.download("/", "a.txt", null).error!!.httpCode)
        val link = java.net.URL(ExportQueue.urlOf(null, "/Docs", "a.txt")).readText()
        assertEquals("two", link)
    }
}
