package com.calralia.drive.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountStore
import app.network.ExportQueue
import app.network.NetworkClient
import app.root.RootIds
import app.settings.AppSettings

/**
 * Logs out: closes the session on the server, drops the account's settings and opens the first screen of the start
 * again.
 */
class LogoutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        if (savedInstanceState == null) {
            ExportQueue.logout { finishLogout() }
        }
    }

    private fun finishLogout() {
        NetworkClient.cancelAll()
        AccountStore.setLoggedIn(false)
        AppSettings.clear()
        RootIds.clear()
        startActivity(Intent(this, OnboardingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LogoutActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
