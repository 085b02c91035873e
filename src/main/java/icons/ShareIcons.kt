package icons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calralia.drive.R

/** Contents of the share screens' action rows. */
object ShareIcons {
    private val remove: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_share_invite_remove), null)
        Spacer(Modifier.width(16.dp))
        Text(stringResource(R.string.share_invite_remove))
    }

    /** Remove the recipient's access. */
    fun removeIcon(): @Composable RowScope.() -> Unit = remove
}
