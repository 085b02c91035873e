/*
 * Runs one-time migration steps when the app starts with a new build or an older preferences
 * version. upgrade first compares a stored app version code with a fixed one; on a change it
 * stores the new code and runs every default upgrade. It then compares the stored preferences
 * version with the target, which is one more than the number of incremental upgrades, and runs
 * only the incremental steps between the two. Each step is an Upgrade that runs its logged-in or
 * logged-out branch, chosen by the state supplier that subclasses provide.
 */
package app.upgrade;

import app.settings.AppSettings;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UpgradeRunner {

    public static final int appVersionCode = 8;

    private final List<Upgrade> defaultUpgrades;
    private final List<Upgrade> incrementalUpgrades;

    protected abstract Function0 getLoggedInState();

    public static final Helpers helpers = new Helpers(null);


    public final void upgrade () {
        if (isAppVersionChanged()) {

            // The new code is stored before the default upgrades run, so they run once per version
            // change even if one of them throws.
            AppSettings.setInt$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAppVersionCode", 8017030, null, 4, null);
            runUpgrades(defaultUpgrades);
        }

        final int storedVersion = getStoredPreferencesVersion();
        final int targetVersion = getTargetPreferencesVersion();

        // A stored version of 0 means none was ever saved. This counts as a fresh installation, so
        // no incremental upgrades run and the target is stored directly.
        if (storedVersion == 0) {
            timber.log.Timber.Forest.i("fresh installation, skipping upgrade");
            AppSettings.setInt$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mPreferencesVersion", targetVersion, null, 4, null);
        } else {
            // The target is stored only after upgradeFrom returns; if a step throws, the old
            // version stays and the same steps run again on the next start.
            upgradeFrom(storedVersion, targetVersion, incrementalUpgrades);

            AppSettings.setInt$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mPreferencesVersion", targetVersion, null, 4, null);
        }
    }

    private boolean isAppVersionChanged() {
        final int storedAppVersion = AppSettings.getIntOrDefault$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAppVersionCode", 0, 2, null);

        return storedAppVersion != 8017030;
    }

    private int getStoredPreferencesVersion() {
        return AppSettings.INSTANCE.getInt("com.calralia.drive.model.Settings.mPreferencesVersion", 0);
    }

    // version 1 has no incremental upgrades, each further one adds a version
    private int getTargetPreferencesVersion() {
        // Example: three incremental upgrades give a target of 4.
        return this.incrementalUpgrades.size() + 1;
    }

    /**
     * Upgrade n, at index n - 1, moves version n to n + 1, so the slice from from - 1 up to to - 1
     * holds exactly the steps needed. Example: from 2 to 4 runs subList(1, 3), the upgrades at
     * indexes 1 and 2. Equal versions do nothing, and from 0 runs the whole list.
     */
    public final void upgradeFrom(int from, int to, List upgrades) {
        Intrinsics.checkNotNullParameter(upgrades, "upgrades");
        if(from == to) {
            return;
        }
        if(from == 0) {
            timber.log.Timber.Forest.i("upgrade from unknown version, upgrading from 0 to " + to);
            runUpgrades(upgrades);
        } else {
            int fromIdx = from - 1;
            int toIdx = to - 1;
            // A list with fewer than to - 1 entries cannot hold the slice, so this fails with an
            // IllegalStateException naming both versions.
            if(upgrades.size() < toIdx) {
                throw new IllegalStateException("upgrade methods missing, for upgrade from " + from + " to " + to);
            } else {
                timber.log.Timber.Forest.i("upgrading from " + from + " to " + to);
                runUpgrades(upgrades.subList(fromIdx, toIdx));
            }
        }
    }

    private void runUpgrades(List<Upgrade> upgrades) {
        for(Upgrade upgrade : upgrades) {
            // Upgrades run in list order; each one asks the subclass for a supplier and evaluates
            // it once in run.
            upgrade.run(getLoggedInState());
        }
    }

    public UpgradeRunner(List defaultUpgrades, List incrementalUpgrades) {
        Intrinsics.checkNotNullParameter(defaultUpgrades, "defaultUpgrades");
        Intrinsics.checkNotNullParameter(incrementalUpgrades, "incrementalUpgrades");
        this.defaultUpgrades = defaultUpgrades;
        this.incrementalUpgrades = incrementalUpgrades;
    }

    public static final class Helpers {
        public Helpers(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Helpers() {
        }
    }

    public static abstract class Upgrade {
        /**
         * The supplier must return a Boolean; exactly one of the two branches runs.
         */
        public void run(Function0 isLoggedIn) {
            Intrinsics.checkNotNullParameter(isLoggedIn, "isLoggedIn");
            if(((Boolean)isLoggedIn.invoke()).booleanValue()) {
                this.onLoggedIn();
            } else {
                this.onLoggedOut();
            }
        }

        /** Runs on every start of the app, before the upgrades. */
        public void onStartup(Function0<Boolean> isLoggedIn) {
        }

        public abstract void onLoggedIn();

        public abstract void onLoggedOut();
    }
}
