package app.drive.navigation;

import androidx.navigation.NavDestination;

/** {@link Destinations} under the name the trash screen calls. */
public final class DestinationsKt {
    private DestinationsKt() {
    }

    public static boolean isContentDestination(NavDestination destination) {
        return Destinations.isContentDestination(destination);
    }
}
