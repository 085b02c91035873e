/*
 * Decides whether automatic uploading needs a warning and asks the user to confirm it. onCreate
 * reads the requested reasons (EXTRA_REASONS) and an optional path filter (EXTRA_PATHS), then
 * calls AlertViewModel.load. load sums the file count and size of every upload source and picks at
 * most one reason. The result reaches StateObserver through the state LiveData. showDialog either
 * finishes at once or shows a builder's dialog, whose buttons return the reason through
 * finishWith.
 */
package com.calralia.drive.ui.activities.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.calralia.drive.automaticupload.AutomaticUpload;

import app.core.VersionInfo;

import query.SelectionBuilder;

import state.ResultState;

import app.settings.AppSettings;

import network.NetworkState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

public final class AutomaticUploadAlertDialogActivity extends BaseDialogActivity {

    public static final Companion companion = new Companion(null);
    public static final int STABLE = 8;

    /**
     * Resolved from this activity's ViewModelStore on first access, so the same AlertViewModel and
     * its computed state come back after the activity is recreated.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AlertViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * File count and total bytes read from one source's aggregate row; calculate adds these across
     * all sources.
     */
    public static final class Totals {

        private int count;
        private long size;

        public Totals(int count, long size) {
            this.count = count;
            this.size = size;
        }

        public final int getCount() {
            return this.count;
        }

        public final long getSize() {
            return this.size;
        }
    }

    /**
     * Outcome handed to the dialog: the chosen reason, with count and size summed over every
     * source, which formatMessage puts into the text.
     */
    public static final class UploadWarning {

        private final int count;
        private final Reason reason;
        private final long size;

        public UploadWarning(Reason reason, long size, int count) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
            this.size = size;
            this.count = count;
        }

        public final int getCount() {
            return this.count;
        }

        public final Reason getReason() {
            return this.reason;
        }

        public final long getSize() {
            return this.size;
        }

        /**
         * Only the constant names travel in intents, so renaming a constant changes the strings
         * written and parsed; valueOf throws IllegalArgumentException on a name that matches no
         * constant.
         */
        public enum Reason {
            EMPTY,
            DATA,
            SIZE;

            private static final EnumEntries<Reason> entries = EnumEntriesKt.enumEntries(values());
            public static final Companion Companion = new Companion(null);

            /** The reasons as the dialog's intent carries them (extra EXTRA_REASONS): Companion.toNames. */
            public static String[] of(Reason... reasons) {
                return Companion.toNames(reasons);
            }

            /** The reason the dialog answered with (Companion.fromIntent); null when there is none. */
            public static Reason fromIntent(Intent intent) {
                return Companion.fromIntent(intent);
            }

            public static final class Companion {

                private Companion() {
                }

                /**
                 * Returns null when the intent or its EXTRA_REASON extra is missing; a name that
                 * matches no constant makes valueOf throw.
                 */
                public final Reason fromIntent(Intent intent) {
                    String it;
                    if (intent == null || (it = intent.getStringExtra("EXTRA_REASON")) == null) {
                        return null;
                    }
                    return Reason.valueOf(it);
                }

                /**
                 * Builds the result data finishWith sends back: a single EXTRA_REASON string extra
                 * holding the constant's name.
                 */
                public final Intent toIntent(Reason reason) {
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_REASON", reason.name());
                    return intent;
                }

                /**
                 * Keeps argument order, e.g. (DATA, SIZE) gives {"DATA", "SIZE"}; no arguments
                 * give an empty array.
                 */
                public final String[] toNames(Reason... reasons) {
                    Intrinsics.checkNotNullParameter(reasons, "reasons");
                    Collection arrayList = new ArrayList(reasons.length);
                    for (Reason reason : reasons) {
                        arrayList.add(reason.name());
                    }
                    return (String[]) arrayList.toArray(new String[0]);
                }

                public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                    this();
                }
            }
        }
    }

    public static final class AlertViewModel extends ViewModel {

        public static final Companion companion = new Companion(null);
        public static final int STABLE = 8;
        /**
         * Starts Idle; calculate moves it to Loading and then to Success, whose data is the
         * UploadWarning, or null when no dialog is needed. Because load checks for Idle, this
         * value also keeps the calculation from running twice.
         */
        private final MutableLiveData<ResultState> state = new MutableLiveData<>(new ResultState.Idle());

        public static final class Companion {

            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Runs synchronously inside load, so every source is queried on the thread that calls
         * load, here onCreate's. The checks are ordered: EMPTY wins over DATA, which wins over
         * SIZE. For example, 3 files totalling 3 GiB on Wi-Fi give SIZE, while the same files on a
         * connected mobile network with wait-for-Wi-Fi off give DATA.
         */
        private final void calculate(List<? extends UploadWarning.Reason> reasons, List<String> filter) {
            UploadWarning reasoned;
            try {
                this.state.setValue(new ResultState.Loading());
                // Mutable holders for the running totals the loop adds to; both start at 0.
                Ref.IntRef count = new Ref.IntRef();
                Ref.LongRef size = new Ref.LongRef();
                Iterator iterator = AutomaticUpload.Source.Companion.getSources(AutomaticUpload.Mode.all()).iterator();
                while (iterator.hasNext()) {
                    AutomaticUpload.Source it = (AutomaticUpload.Source) iterator.next();
                    Cursor cursor = queryUploads(it.getUri(), filter);
                    // A null cursor, or a cursor without a row, adds nothing to the totals.
                    Totals totals = cursor != null ? readTotals(cursor) : null;
                    count.element += totals != null ? totals.getCount() : 0;
                    size.element += totals != null ? totals.getSize() : 0;
                }
                UploadWarning.Reason restriction = null;
                if (count.element == 0) {
                    restriction = UploadWarning.Reason.EMPTY;
                } else if (!NetworkState.instance.isWifi() && NetworkState.instance.isConnected() && !AppSettings.getBoolean$default(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mAutomaticUploadWaitForWifi", false, 2, null)) {
                    restriction = UploadWarning.Reason.DATA;
                } else if (size.element >= 2147483648L) {
                    // 2 GiB
                    restriction = UploadWarning.Reason.SIZE;
                }
                // A reason the caller did not request is dropped, not replaced by a later check.
                // With DATA not requested, mobile data yields null even when the size is 3 GiB.
                if (restriction == null || !reasons.contains(restriction)) {
                    reasoned = null;
                } else {
                    reasoned = new UploadWarning(restriction, size.element, count.element);
                }
            } catch (Throwable th) {
                // On any failure the state still ends as Success(null), so it never stays Loading;
                // the throwable then propagates to load's caller.
                this.state.setValue(new ResultState.Success(null));
                throw th;
            }
            this.state.setValue(new ResultState.Success(reasoned));
        }

        private final Cursor queryUploads(Uri uri, List<String> filter) {
            // Aggregates instead of rows: count(_id) and sum(_size) come back as one row holding
            // the file count and the total bytes.
            String[] projection = {"count(_id)", "sum(_size)"};
            String selection = SelectionBuilder.build(filter);
            Bundle queryArgs = new Bundle();
            // The key is the value of ContentResolver.QUERY_ARG_SQL_SELECTION, so the provider
            // receives the filter as its SQL selection, with no selection arguments.
            queryArgs.putString("android:query-arg-sql-selection", selection);
            // ContentResolver.query may return null, which calculate treats as no files.
            return VersionInfo.getContext().getContentResolver().query(uri, projection, queryArgs, null);
        }

        // Reads the first row and always closes the cursor, adding a close failure as suppressed.
        private final Totals readTotals(Cursor cursor) {
            Totals totals;
            try {
                // Only the first row is read; an aggregate query without grouping yields exactly
                // one.
                if (cursor.moveToNext()) {
                    totals = new Totals(cursor.getInt(0), cursor.getLong(1));
                } else {
                    totals = null;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            CloseableKt.closeFinally(cursor, null);
            return totals;
        }

        public final MutableLiveData<ResultState> getState() {
            return this.state;
        }

        /**
         * Does nothing unless the state is still Idle. A recreated activity calling load again
         * therefore reuses the stored result instead of querying again.
         */
        public final void load(List<? extends UploadWarning.Reason> reasons, List<String> filter) {
            Intrinsics.checkNotNullParameter(reasons, "reasons");
            if (this.state.getValue() instanceof ResultState.Idle) {
                calculate(reasons, filter);
            }
        }
    }

    /**
     * Static bridges: StateObserver reaches showDialog through them, and the alert builders reach
     * finishWith.
     */
    public static final void access$finishWith(AutomaticUploadAlertDialogActivity activity, UploadWarning.Reason reason, int resultCode) {
        activity.finishWith(reason, resultCode);
    }

    public static final void access$showDialog(AutomaticUploadAlertDialogActivity activity, UploadWarning uploadWarning) {
        activity.showDialog(uploadWarning);
    }

    private final AlertViewModel getViewModel() {
        return (AlertViewModel) this.viewModel.getValue();
    }

    /**
     * A null warning means no reason applies or it was not requested. The activity then finishes
     * with -1 (Activity.RESULT_OK) and no data, without showing anything.
     */
    private final void showDialog(UploadWarning uploadWarning) {
        if (uploadWarning == null) {
            setResult(-1);
            finish();
        } else {
            createDialog(uploadWarning).show();
        }
    }

    /**
     * EMPTY gets its own builder; DATA and SIZE share SizeAlertBuilder and differ only in the
     * message.
     */
    private final Dialog createDialog(UploadWarning uploadWarning) {
        String message = formatMessage(uploadWarning);
        switch (uploadWarning.getReason()) {
            case EMPTY:
                return buildDialog(new EmptyAlertBuilder(message, this, uploadWarning));
            case DATA:
            case SIZE:
                return buildDialog(new SizeAlertBuilder(message, this, uploadWarning));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final String formatMessage(UploadWarning $this$formatMessage) {
        String it;
        // Formatted even for EMPTY, whose message does not use it.
        String size = Formatter.formatShortFileSize(getBaseContext(), $this$formatMessage.getSize());
        switch ($this$formatMessage.getReason()) {
            case EMPTY:
                String string = getString(2131952380);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                it = string;
                return it;
            case DATA:
                // The count and the formatted size fill the string's format arguments, in this
                // order.
                Object[] objArr = {Integer.valueOf($this$formatMessage.getCount()), size};
                String string2 = getString(2131952379, objArr);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                it = string2;
                return it;
            case SIZE:
                Object[] objArr2 = {Integer.valueOf($this$formatMessage.getCount()), size};
                String string3 = getString(2131952383, objArr2);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                it = string3;
                return it;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the reason with the result code the button chose, -1 for the positive and 0 for the
     * negative button, then closes the activity.
     */
    private final void finishWith(UploadWarning.Reason reason, int resultCode) {
        setResult(resultCode, UploadWarning.Reason.Companion.toIntent(reason));
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without EXTRA_REASONS all three reasons are enabled; each given name must match a
        // constant or valueOf throws.
        Bundle extras = getIntent().getExtras();
        List<UploadWarning.Reason> reasons;
        String[] names = extras != null ? extras.getStringArray("EXTRA_REASONS") : null;
        if (names != null) {
            ArrayList<UploadWarning.Reason> arrayList = new ArrayList<>(names.length);
            for (String it : names) {
                Intrinsics.checkNotNull(it);
                arrayList.add(UploadWarning.Reason.valueOf(it));
            }
            reasons = arrayList;
        } else {
            reasons = ArraysKt.toList(UploadWarning.Reason.values());
        }
        Bundle extras2 = getIntent().getExtras();
        // EXTRA_PATHS is optional; without it, the filter passed to SelectionBuilder.build is
        // null.
        String[] filter = extras2 != null ? extras2.getStringArray("EXTRA_PATHS") : null;
        List<String> list = filter != null ? ArraysKt.toList(filter) : null;
        // load runs before observe. LiveData hands its latest value to a new observer once the
        // activity is started, so the Success set during load still arrives.
        getViewModel().load(reasons, list);
        getViewModel().getState().observe(this, new StateObserver(this)::invoke);
    }

    static final class StateObserver extends Lambda implements Function1 {

        final AutomaticUploadAlertDialogActivity this$0;

        StateObserver(AutomaticUploadAlertDialogActivity automaticUploadAlertDialogActivity) {
            super(1);
            this.this$0 = automaticUploadAlertDialogActivity;
        }

        /**
         * Idle and Loading are ignored. Each Success delivery shows the dialog or finishes,
         * including the redelivery after recreation.
         */
        public final void onState(ResultState resultState) {
            if (resultState instanceof ResultState.Success) {
                AutomaticUploadAlertDialogActivity.access$showDialog(this.this$0, (UploadWarning) ((ResultState.Success) resultState).getData());
            }
        }

        @Override
        public Object invoke(Object obj) {
            onState((ResultState) obj);
            return Unit.INSTANCE;
        }
    }
}
