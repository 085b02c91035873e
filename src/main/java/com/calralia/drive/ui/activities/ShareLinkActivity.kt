package com.calralia.drive.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.activity.viewModels
import app.network.ApiPaths
import app.network.ApiResponse
import app.network.ExportQueue
import app.ui.helpers.ShareLinkContents
import com.calralia.drive.R
import com.calralia.drive.net.responses.ShareLink
import com.google.gson.JsonObject
import db.runQuery
import kotlinx.coroutines.launch

/**
 * The link of a file or folder (extra FILE_INFO_ID, its local id): creates it on opening, shows and copies it, changes
 * its settings (password, days until it expires) and removes it. Its result (RESULT_OK, FILE_INFO_ID) names the entry.
 */
class ShareLinkActivity : ComponentActivity() {
    private val model: LinkModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", -1)
        val item = runQuery { get(id) }
        if (model.path == null && item != null) {
            model.open(ShareInviteActivity.serverPathOf(item))
        }
        // Opening makes the link: the screen that started this one (My shares) reloads the shares of the entry.
        setResult(RESULT_OK, Intent().putExtra("com.calralia.drive.intent.Extra.FILE_INFO_ID", id))
        setContent { MaterialTheme { Screen() } }
    }

    @Composable
    private fun Screen() {
        Column(Modifier.padding(16.dp)) {
            model.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            val link = model.link
            if (link == null) {
                Text(stringResource(R.string.share_link_none))
                return@Column
            }
            Row {
                Text(link.url ?: "", Modifier.weight(1f).padding(top = 12.dp))
                IconButton({ model.revoke() }, content = ShareLinkContents.revoke)
            }
            Button({ copy(link.url ?: "") }, content = ShareLinkContents.copy)
            OutlinedButton({ model.editing = !model.editing }, content = ShareLinkContents.settings)
            if (model.editing) {
                OutlinedTextField(model.password, { model.password = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.share_link_password)) })
                OutlinedTextField(model.expiryDays, { model.expiryDays = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.share_link_expiry)) })
                Button({ model.save() }) { Text(stringResource(R.string.share_link_save)) }
            }
        }
    }

    private fun copy(url: String) {
        getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(url, url))
        Toast.makeText(this, R.string.share_link_copied, Toast.LENGTH_SHORT).show()
    }

    /** The link of the item at [path] on the server and the settings being edited. */
    class LinkModel : ViewModel() {
        var path: String? = null
            private set
        var link by mutableStateOf<ShareLink?>(null)
            private set
        var error by mutableStateOf<String?>(null)
            private set
        var editing by mutableStateOf(false)
        var password by mutableStateOf("")
        var expiryDays by mutableStateOf("")

        fun open(path: String) {
            this.path = path
            call(null)
        }

        /** Sends the settings: a password (none when empty) and the end of the link's life (none when no days). */
        fun save() {
            val options = JsonObject()
            options.addProperty("password", password.ifEmpty { null })
            options.addProperty("expiry_date", expiryDays.toLongOrNull()?.let { System.currentTimeMillis() + it * 86_400_000L })
            call(options)
            editing = false
        }

        fun revoke() = viewModelScope.launch {
            val response = ExportQueue.change(ApiPaths.MODULE_SHARES, ApiPaths.ACTION_DELETE, path!!, mapOf(ApiPaths.LINK_ONLY to "true"))
            if (show(response)) link = null
        }

        private fun call(options: JsonObject?) = viewModelScope.launch {
            val response = ExportQueue.shareLink(path!!, options)
            if (show(response)) {
                val result = response.result as ShareLink
                link = result
                password = result.password ?: ""
            }
        }

        private fun show(response: ApiResponse): Boolean {
            error = response.error?.let { it.error ?: it.message ?: it.code ?: "" }
            return response.isSuccessful
        }
    }
}
