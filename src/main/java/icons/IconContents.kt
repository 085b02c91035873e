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

/** Contents of the sheets' buttons: an icon with its label. */
class IconContents {
    companion object {
        /** The button that applies the chosen permission to the recipient. */
        val iconContent: @Composable RowScope.() -> Unit = {
            Icon(painterResource(R.drawable.ic_check), null)
            Spacer(Modifier.width(16.dp))
            Text(stringResource(R.string.com_calralia_share_editPermissionButton))
        }
    }
}
