@file:JvmName("EmptyStateComponent")

package app.ui.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * What a list shows while it has nothing: an optional picture, the title [title] and an optional [message] under it.
 * [fillHeight] centres it in the whole height the screen gives it; else it keeps to the top of its place.
 */
@Composable
fun EmptyState(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    message: String? = null,
    @DrawableRes image: Int? = null,
    fillHeight: Boolean = false,
) {
    Column(
        modifier = (if (fillHeight) modifier.fillMaxSize() else modifier.fillMaxWidth()).padding(horizontal = 32.dp),
        verticalArrangement = if (fillHeight) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (image != null) {
            Image(painterResource(image), null, Modifier.size(120.dp).padding(bottom = 16.dp))
        }
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        if (message != null) {
            Text(message, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
    }
}

/** The empty state under the names other screens call it by. */
@Composable
fun show(@StringRes title: Int, modifier: Modifier = Modifier, message: String? = null, @DrawableRes image: Int? = null, fillHeight: Boolean = false) =
    EmptyState(title, modifier, message, image, fillHeight)

@Composable
fun emptyState(@StringRes title: Int, modifier: Modifier = Modifier, message: String? = null, @DrawableRes image: Int? = null, fillHeight: Boolean = false) =
    EmptyState(title, modifier, message, image, fillHeight)

/** What a list shows while it loads: a progress circle in the middle of its place. */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
fun showPlaceholder(modifier: Modifier = Modifier) = LoadingState(modifier)

@Composable
fun emptyStateDefault(modifier: Modifier = Modifier) = LoadingState(modifier)
