/*
 * Shows a dialog for a version error. Callers map an ErrorDetails to UPDATE or DEPRECATED with
 * fromError, then start the activity with Context.show, which passes the enum as a serializable
 * extra. onCreate reads it back and picks the headline for the dialog builder.
 */
package com.calralia.drive.ui.activities.dialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calralia.drive.R
import error.ErrorDetails
import formatter.ErrorMessageFormatter

class VersionErrorDialogActivity : BaseDialogActivity() {

    companion object {
        private const val EXTRA_TYPE = "EXTRA_TYPE"

        private fun createIntent(context: Context, versionError: VersionError): Intent {
            return Intent(context, VersionErrorDialogActivity::class.java).putExtra(EXTRA_TYPE, versionError)
        }

        fun Context.show(versionError: VersionError) = startActivity(createIntent(this, versionError))
    }

    enum class VersionError {
        UPDATE, DEPRECATED;

        companion object {
            /**
             * Returns null when the formatter yields no error code or a code other than the two
             * mapped below, so callers can skip the dialog for unrelated errors.
             */
            fun ErrorDetails.fromError(): VersionError? {
                return when (ErrorMessageFormatter.format(this)?.getEvent()?.getErrorCode()) {
                    "DRV-0028" -> UPDATE
                    "DRV-0029" -> DEPRECATED
                    else -> null
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras ?: throw IllegalArgumentException("unable to retrieve extras")
        // A missing EXTRA_TYPE makes this cast throw, because null cannot be cast to the non-null
        // VersionError.
        val versionError = extras.getSerializable(EXTRA_TYPE) as VersionError

        val titleRes = when (versionError) {
            VersionError.DEPRECATED -> R.string.version_deprecated_headline
            VersionError.UPDATE -> R.string.version_update_headline
        }

        buildDialog(VersionErrorDialogBuilder(titleRes, versionError, this))
    }
}
