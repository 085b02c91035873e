/*
 * Draws a rounded notice card whose background, text tint, icon, icon colour and icon description
 * all depend on the Notice's severity. The private helpers map each Severity to a resource id. The
 * composable resolves those ids and lays out, in one row, the icon, the message with an optional
 * action link, and an optional dismiss button. The action link and the dismiss button appear only
 * when their callbacks are set.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.banner.Notice
import app.banner.Severity
import com.calralia.drive.R

@Composable
fun Banner(data: Notice, modifier: Modifier = Modifier) {
    val bannerBackgroundColor = colorResource(getBannerBackgroundColor(data.severity))
    val bannerIconTint = colorResource(getBannerIconTint(data.severity))
    // The icon and description ids are passed on directly, while the three colour ids first go
    // through colorResource.
    val bannerIconRes = getBannerIconId(data.severity)
    val bannerIconColor = colorResource(getBannerIconColor(data.severity))
    val bannerDescriptionId = getBannerDescriptionId(data.severity)

    Box(
        modifier
            .background(color = bannerBackgroundColor, shape = RoundedCornerShape(size = 12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = bannerIconRes),
                stringResource(bannerDescriptionId),
                Modifier.size(24.dp),
                bannerIconColor
            )
            Spacer(Modifier.width(12.dp))
            Column(
                Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier,
                    text = data.message as String,
                    color = bannerIconTint,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Both the label and the callback must be non-null; the smart cast then allows
                // invoke and text without safe calls.
                if (data.actionLabel != null && data.action != null) {
                    Text(
                        modifier = Modifier.clickable { data.action.invoke() },
                        text = data.actionLabel,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // Without a dismiss callback, neither the 16dp gap nor the button is added, and the
            // text column extends to the row's padding.
            if (data.dismiss != null) {
                Spacer(Modifier.width(16.dp))
                IconButton(
                    onClick = {
                        data.dismiss.invoke()
                    }
                ) {
                }

            }
        }
    }
}

// Theme attribute ids used for the banner colors
private fun getBannerBackgroundColor(severity: Severity): Int =
    if (severity == Severity.ERROR) R.attr.bannerErrorBackground else R.attr.bannerBackground

/**
 * Only ERROR gets its own content colour; for example, WARNING and INFO both resolve to
 * bannerContentColor.
 */
private fun getBannerIconTint(severity: Severity): Int =
    if (severity == Severity.ERROR) R.attr.bannerErrorContentColor else R.attr.bannerContentColor

/**
 * INFO gets one drawable, while WARNING and ERROR share the other.
 */
private fun getBannerIconId(severity: Severity): Int =
    if (severity == Severity.INFO) 2131231058 else 2131231059

/**
 * WARNING is the only severity with a distinct icon colour; ERROR and INFO reuse the same
 * attributes that getBannerIconTint gives their text.
 */
private fun getBannerIconColor(severity: Severity): Int =
    when (severity) {
        Severity.WARNING -> R.attr.bannerWarningIconColor
        Severity.ERROR -> R.attr.bannerErrorContentColor
        Severity.INFO -> R.attr.bannerContentColor
    }

/**
 * Each severity maps to its own string id, which becomes the icon's content description.
 */
private fun getBannerDescriptionId(severity: Severity): Int =
    when (severity) {
        Severity.WARNING -> 2131951686
        Severity.ERROR -> 2131951684
        Severity.INFO -> 2131951685
    }
