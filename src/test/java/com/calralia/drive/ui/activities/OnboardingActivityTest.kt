package com.calralia.drive.ui.activities

import com.calralia.drive.await
import com.calralia.drive.initWorkManager
import android.app.Activity
import android.widget.TextView
import app.network.NetworkClient
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.stub.DriveStubServer
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private val server = DriveStubServer()
    private lateinit var url: String

    @Before
    fun setUp() {
        url = server.start()
        initWorkManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    private fun Activity.title() = findViewById<TextView>(R.id.onboarding_title)!!.text.toString()

    private fun Activity.awaitScreen(titleId: Int) = await { title() == getString(titleId) }

    private fun Activity.enter(first: String, second: String? = null, button: Int = R.id.onboarding_next) {
        findViewById<TextInputLayout>(R.id.onboarding_first_layout)!!.editText!!.setText(first)
        second?.let { findViewById<TextInputLayout>(R.id.onboarding_second_layout)!!.editText!!.setText(it) }
        // As a user's tap, only on an enabled button (Robolectric's performClick clicks a disabled one too).
        await { findViewById<TextView>(button)!!.isEnabled }
        findViewById<TextView>(button)!!.performClick()
    }

    private fun launch() = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

    private fun startedActivity(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** A new user: server address, user and password, MFA code, automatic upload; then the main screen. */
    private fun logIn(user: String, mfaCode: String?): Activity {
        val activity = launch()
        activity.awaitScreen(R.string.onboarding_server_title)
        activity.enter(url)
        activity.awaitScreen(R.string.onboarding_login_title)
        activity.enter(user, "secret")
        if (mfaCode != null) {
            activity.awaitScreen(R.string.onboarding_mfa_title)
            activity.enter(mfaCode)
        }
        activity.awaitScreen(R.string.onboarding_upload_title)
        activity.enter("", button = R.id.onboarding_skip)
        await { activity.isFinishing }
        assertEquals("com.calralia.drive.ui.activities.MainActivity", startedActivity(activity))
        return activity
    }

    @Test
    fun newUserWithMfaReachesMainScreen() {
        logIn("berta", "246810")
    }

    @Test
    fun sessionRenewalAsksForTheMfaCodeAgain() {
        logIn("berta", "246810")
        AppSettings.putInt("com.calralia.drive.model.Settings.mAppStartState", 4)
        val activity = launch()
        activity.awaitScreen(R.string.onboarding_mfa_title)
        activity.enter("246810")
        await { activity.isFinishing }
        assertEquals("com.calralia.drive.ui.activities.MainActivity", startedActivity(activity))
    }

    @Test
    fun wrongPasswordShowsError() {
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        val activity = launch()
        activity.awaitScreen(R.string.onboarding_login_title)
        activity.enter("anton", "wrong")
        val password = activity.findViewById<TextInputLayout>(R.id.onboarding_second_layout)!!
        await { password.error?.toString() == activity.getString(R.string.login_error_invalid_credentials) }
        activity.enter("anton", "secret")
        activity.awaitScreen(R.string.onboarding_upload_title)
        assertEquals(url, AppSettings.getString("com.calralia.drive.model.Settings.mServerBaseUrl"))
    }

    @Test
    fun wrongMfaCodeShowsError() {
        AppSettings.put("com.calralia.drive.model.Settings.mServerBaseUrl", url)
        NetworkClient.initClients()
        val activity = launch()
        activity.awaitScreen(R.string.onboarding_login_title)
        activity.enter("berta", "secret")
        activity.awaitScreen(R.string.onboarding_mfa_title)
        activity.enter("000000")
        val code = activity.findViewById<TextInputLayout>(R.id.onboarding_first_layout)!!
        await { code.error?.toString() == activity.getString(R.string.onboarding_error_mfa_code) }
    }

    @Test
    fun unknownServerShowsTheError() {
        val activity = launch()
        activity.awaitScreen(R.string.onboarding_server_title)
        activity.enter("no-such-host.invalid")
        val address = activity.findViewById<TextInputLayout>(R.id.onboarding_first_layout)!!
        await { address.error?.toString() == activity.getString(R.string.onboarding_error_unknown_host) }
    }

    @Test
    fun reloginAsksForThePasswordAgain() {
        logIn("anton", null)
        AppSettings.put("com.calralia.drive.model.Settings.mAppStartState", 1)
        val activity = launch()
        activity.awaitScreen(R.string.onboarding_login_title)
        activity.enter("anton", "secret")
        await { activity.isFinishing }
        assertEquals("com.calralia.drive.ui.activities.MainActivity", startedActivity(activity))
    }

    private fun dailyQuotaChecks() =
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("check_quota_daily").get()

    @Test
    fun restartGoesStraightToMainScreenAndKeepsTheOneDailyQuotaCheck() {
        logIn("anton", null)
        val scheduled = dailyQuotaChecks().single()
        val restarted = launch()
        await { restarted.isFinishing }
        assertEquals("com.calralia.drive.ui.activities.MainActivity", startedActivity(restarted))
        assertEquals(listOf(scheduled.id), dailyQuotaChecks().map { it.id })
    }

    @Test
    fun logoutReturnsToFirstScreen() {
        val activity = logIn("anton", null)
        LogoutActivity.start(activity)
        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        await { logout.isFinishing }
        assertEquals(OnboardingActivity::class.java.name, startedActivity(logout))
        launch().awaitScreen(R.string.onboarding_server_title)
    }
}
