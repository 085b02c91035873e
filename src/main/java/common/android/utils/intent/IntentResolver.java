package common.android.utils.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Whether an app on the device handles an intent. */
public final class IntentResolver {
    private IntentResolver() {
    }

    public static boolean canResolve(Context context, String action, String uri) {
        Intent intent = new Intent(action, Uri.parse(uri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
