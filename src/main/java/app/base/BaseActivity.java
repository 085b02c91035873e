/*
 * Supplies shared behaviour for the app's activities: after every setContentView it looks up a
 * toolbar, makes it the action bar and wires its navigation icon. During onCreate it registers
 * with the default EventBus, attaches the activity-scoped ActivityViewModel, runs the back-press
 * handler and shows any stored error. Subscribed events drive dialogs or finishing: errors and
 * sync version errors open dialog activities, legal-version changes go to registered listeners
 * while resumed, and logout or multi-factor events finish the activity. onResume schedules a
 * delayed call to onEnterAnimationComplete, which cancels that pending call and reports completion
 * to LinkTracker.
 */
package app.base;

import app.navigation.BackNavigator;
import app.settings.AppSettings;
import app.legal.LegalVersionChangedEvent;
import app.legal.LegalVersionListener;
import app.legal.LegalVersionRegistry;
import app.viewmodel.ActivityViewModel;
import app.bottomsheet.AppError;
import events.InfoEvent;
import events.LogoutEvent;
import events.MultiFactorEvent;
import events.SyncEvent;
import app.drive.link.LinkSetup;
import app.drive.link.LinkTracker;
import app.sync2.AnimationUtils;
import app.sync2.ColorUtils;
import app.sync2.DialogManager;
import app.sync2.DialogState;
import app.sync2.Handlers;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calralia.drive.R;
import com.calralia.drive.ui.activities.dialogs.ErrorDialogActivity;
import com.calralia.drive.ui.activities.dialogs.VersionErrorDialogActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ui.fileinfo.ErrorFilter;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends ResetAwareActivity implements
	LifecycleOwner {
	public static final Companion Companion = new Companion(null);
	public static final int TOOLBAR_MENU_LIMIT = 8;
	/**
	 * Read by onResume as the delay before it calls onEnterAnimationComplete itself; one second
	 * converts to 1000 ms.
	 */
	private static long ENTER_ANIMATION_DELAY = TimeUnit.SECONDS.toMillis(1);

	/**
	 * The field is always true; a subclass can turn error dialogs off only by overriding
	 * getErrorDialogEnabled, which is what showPendingError and onErrorEvent call.
	 */
	private final boolean errorDialogEnabled;

	/**
	 * Resolved on the first getValue, in onCreate through getViewModel; the providers read the
	 * activity's ViewModelStore, factory and extras only then, since an activity's ViewModelStore
	 * is not available while its constructor runs.
	 */
	private final Lazy viewModelLazy;

	/**
	 * Invoked once per onCreate; subclasses replace it by overriding getBackPressHandler.
	 */
	private Function0 backPressHandler = new BackPressHandler();

	public BaseActivity() {
		super();
		errorDialogEnabled = true;
		// ExtrasProvider gets a null producer, so this activity's default creation extras are what
		// the view model is created with.
		viewModelLazy = new ViewModelLazy(
			Reflection.getOrCreateKotlinClass(ActivityViewModel.class),
			new StoreProvider(this),
			new FactoryProvider(this),
			new ExtrasProvider(null, this)
		);
	}

	private Toolbar toolbar;
	private Runnable enterAnimationRunnable;
	@Nullable
	private AlertDialog dialog;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each content change re-reads the toolbar, so the field follows the last layout set; a
		// layout without one leaves the field null and the setup methods then return null.
		setupToolbar();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Same toolbar refresh as the layout-ID overload.
		setupToolbar();
	}

	public boolean getErrorDialogEnabled() {
		return errorDialogEnabled;
	}

	protected Function0 getBackPressHandler() {
		return backPressHandler;
	}

	/** Handler run during onCreate. By default it hands this activity to the BackNavigator;
	 * subclasses may supply another one through getBackPressHandler().
	 */
	private class BackPressHandler extends Lambda implements Function0 {
		BackPressHandler() {
			super(0);
		}

		public final void handleBack() {
			BackNavigator.INSTANCE.handleBack(BaseActivity.this);
	}

		@Override
		public Object invoke() {
			handleBack();
			return Unit.INSTANCE;
		}
	}

	private ActivityViewModel getViewModel() {
		// Creates the view model in this activity's ViewModelStore on the first call and returns
		// that instance afterwards, including after configuration changes.
		return (ActivityViewModel)viewModelLazy.getValue();
	}

	private void showPendingError() {
		// Needs both the enabled flag and a stored error; the value stored under the mError key is
		// then handed to ErrorDialogActivity.
		if (this.getErrorDialogEnabled() && AppSettings.INSTANCE.hasError()) {
			final ErrorDialogActivity.Companion dialog = ErrorDialogActivity.Companion;
			dialog.launch(this, AppSettings.get(AppSettings.INSTANCE, "com.calralia.drive.model.Settings.mError", null, 2, null));
		}
	}

	public final Toolbar getToolbar() {
		return toolbar;
	}

	/**
	 * Static target of the back-icon listener; the activity arrives explicitly and a null one
	 * throws before navigateBack runs.
	 */
	private static final void onNavigationClick(BaseActivity this$0, View it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.navigateBack();
	}

	/**
	 * navigateBack and navigateUp both fall back to onBackPressed, so both toolbar icons act like
	 * the system back unless overridden; in BaseFragmentActivity that passes through the hosted
	 * fragment's interceptor.
	 */
	protected void navigateBack() { onBackPressed(); }
	protected void navigateUp() {
		onBackPressed();
	}

	/**
	 * Shows the back icon and routes clicks to navigateBack; returns the toolbar, or null when the
	 * current layout has none.
	 */
	public final Toolbar setupBackNavigation() {
		Toolbar toolbar = this.toolbar;
		if (toolbar != null) {
			toolbar.setNavigationIcon(2131231005);

			final BaseActivity activity = this;

			toolbar.setNavigationOnClickListener(view -> onNavigationClick(activity, view));
		} else {
			toolbar = null;
		}

		return toolbar;
	}

	private static final void onMenuClick(Function0 $onMenuClicked, View it) {
		Intrinsics.checkNotNullParameter($onMenuClicked, "$onMenuClicked");

		$onMenuClicked.invoke();
	}

	/**
	 * Routes icon clicks to the caller's callback and sets a content description; a null callback
	 * throws at entry, and without a toolbar nothing is set and null is returned.
	 */
	protected final Toolbar setupMenuNavigation(@NonNull Function0 onMenuClicked) {
		Intrinsics.checkNotNullParameter(onMenuClicked, "onMenuClicked");
		Toolbar toolbar = this.toolbar;
		if (toolbar != null) {
			toolbar.setNavigationIcon(2131231182);

			toolbar.setNavigationOnClickListener(view -> onMenuClick(onMenuClicked, view));
			toolbar.setNavigationContentDescription(2131951833);
		} else {
			toolbar = null;
		}
		return toolbar;
	}

	protected final Toolbar clearNavigationIcon() {
		final Toolbar toolbar = this.toolbar;
		if (toolbar != null) {
			toolbar.setNavigationIcon(null);
			return toolbar;
		}
		return null;
	}

	private static final void onSecondaryNavigationClick(BaseActivity this$0, View it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.navigateUp();

	}

	/**
	 * setupToolbar calls this after every content change, so this is the icon each toolbar starts
	 * with; clicks go to navigateUp.
	 */
	public final Toolbar setupDefaultNavigation() {
		Toolbar toolbar = this.toolbar;
		if (toolbar != null) {
			toolbar.setNavigationIcon(2131231185);

			final BaseActivity activity = this;
			toolbar.setNavigationOnClickListener(view -> onSecondaryNavigationClick(activity, view));
			toolbar.setNavigationContentDescription(2131951834);
		} else {
			toolbar = null;
		}
		return toolbar;
	}

	/**
	 * The toolbar view is optional: without it the action-bar setup is skipped, though
	 * setupDefaultNavigation still runs and simply returns null.
	 */
	private void setupToolbar() {
		toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			if (AnimationUtils.isTablet(this)) {
				toolbar.setTouchscreenBlocksFocus(false);
		}
	}

	setupDefaultNavigation();
}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ResetAwareActivity's restart check runs first; the steps below then run in this order on
		// each creation.
		super.onCreate(savedInstanceState);

		LinkSetup.init(this);

		// Paired with unregister in onDestroy; a sticky SyncEvent already posted is delivered to
		// onSyncEvent during this call, before the view model is attached.
		EventBus.getDefault().register(this);

		getViewModel().attach(this);

		// Runs the handler once per creation, not on each back press.
		getBackPressHandler().invoke();

		// Placed last so a stored error is shown only after registration and view-model setup are
		// done.
		showPendingError();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so no subscribed handler runs on an activity being
		// torn down.
		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	@Override
	public void onEnterAnimationComplete() {
		// Whichever arrives first, the platform callback or the delayed call from onResume, clears
		// the pending runnable before completion is tracked.
		if (enterAnimationRunnable != null) {
			Handlers.cancel(enterAnimationRunnable);
	}
		enterAnimationRunnable = null;

		LinkTracker.trackEnterComplete(this);
}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onErrorEvent(@Nullable AppError event) {
		// A null event throws here even though the parameter is marked nullable.
		Intrinsics.checkNotNull(event);
		final AppError it = event;
		boolean handled = ErrorFilter.isHandled(it, this);
		final Lifecycle.State resumedState = Lifecycle.State.RESUMED;
		boolean resumed = getLifecycle().getCurrentState().isAtLeast(resumedState);
		// The dialog opens only for errors ErrorFilter has not handled, while the activity is at
		// least RESUMED and dialogs are enabled; otherwise this activity ignores the event.
		if (!handled && resumed && this.getErrorDialogEnabled()) {
			final ErrorDialogActivity.Companion dialog = ErrorDialogActivity.Companion;
			ErrorDialogActivity.Companion.show(dialog, this, event, null, 2, null);
	}
}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onInfoEvent(@NonNull InfoEvent event) {
		// No action beyond the null check; subclasses can override this handler.
		Intrinsics.checkNotNullParameter(event, "event");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLegalVersionChanged(@NonNull LegalVersionChangedEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		final Lifecycle.State resumedState = Lifecycle.State.RESUMED;

		// Listeners are told only while resumed; an event arriving when paused or stopped is not
		// replayed later by this method.
		if (getLifecycle().getCurrentState().isAtLeast(resumedState)) {
			Iterator iterator = LegalVersionRegistry.getListeners().iterator();
		while (iterator.hasNext()) {
			final LegalVersionListener it = (LegalVersionListener)iterator.next();
			it.onLegalVersionChanged(this);
		}
	}
}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onLogoutEvent(@NonNull LogoutEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		// Being final, this ends every registered BaseActivity on logout, whatever screen it
		// shows.
		this.finish();
}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onMultiFactorEvent(@NonNull MultiFactorEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		// Same rule as logout: each registered instance finishes.
		this.finish();
}

	@Override
	protected void onResume() {
		super.onResume();
		class EnterAnimationComplete extends Lambda implements Function0 {
			EnterAnimationComplete() {
				super(0);
			}

			public final void complete() {
				BaseActivity.this.onEnterAnimationComplete();
			}

			@Override
			public Object invoke() {
				complete();
				return Unit.INSTANCE;
			}
		}

		// The returned runnable is kept so onEnterAnimationComplete can cancel it; if nothing
		// cancels it, the callback calls onEnterAnimationComplete after 1000 ms.
		enterAnimationRunnable = Handlers.postDelayed(ENTER_ANIMATION_DELAY, new EnterAnimationComplete());
	}

	/**
	 * Secures the window against tap-jacking again on each start. If a dialog state is current and DialogManager
	 * allows it, it is shown and kept. If no state is current, any dialog this activity still
	 * holds is dismissed. A current state that should not show leaves an existing dialog in place.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		final Window currentWindow = getWindow();
		if (currentWindow != null) {
			ColorUtils.secureWindow(currentWindow);
		}

		// Read on each start, so a dialog state set while the activity was stopped is applied when
		// it comes back.
		final DialogState currentDialog = (DialogState) DialogManager.getCurrent().getValue();
		if (currentDialog != null) {
			if (DialogManager.shouldShow(currentDialog)) {
				dialog = DialogManager.show(this, currentDialog);
		}
	} else {
			final AppCompatDialog dialog = this.dialog;
			if (dialog != null) {
				dialog.dismiss();
			}
			this.dialog = null;
	}

}

	/**
	 * Being sticky, the latest SyncEvent reaches each activity as it registers in onCreate, not
	 * only events posted later.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onSyncEvent(@NonNull SyncEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");

		final VersionErrorDialogActivity.VersionError err = VersionErrorDialogActivity.VersionError.Companion.fromError(event);

		// A null result from fromError shows nothing.
		if (err != null) {
			VersionErrorDialogActivity.Companion.show(this, err);
	}
}

	/**
	 * Called by a Compose screen each time it has bound its navigation controller; a screen that
	 * waits for its navigation overrides it.
	 */
	protected void onNavigationReady() {
	}

	/**
	 * Each provider defers its lookup to invoke, which ViewModelLazy calls on first access.
	 */
	protected static final class StoreProvider extends Lambda implements Function0 {
		final ComponentActivity activity;
		public StoreProvider(ComponentActivity activity) {
			super(0);
			this.activity = activity;
		}

		public final ViewModelStore invoke() {
			return activity.getViewModelStore();
		}
	}

	protected static final class FactoryProvider extends Lambda implements Function0 {
		final  ComponentActivity activity;
		public FactoryProvider(ComponentActivity activity) {
			super(0);
			this.activity = activity;
	}

		public final ViewModelProvider.Factory invoke() {

			return activity.getDefaultViewModelProviderFactory();
	}
	}

	protected static final class ExtrasProvider extends Lambda implements Function0 {
		final Function0 extrasProducer;
		final ComponentActivity activity;

		public ExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
			super(0);
			this.extrasProducer = extrasProducer;
			this.activity = activity;
		}

		public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
			androidx.lifecycle.viewmodel.CreationExtras extras;
			// A producer's non-null result wins; a null producer or a null result falls back to
			// the activity's default extras, the path BaseActivity always takes.
			if (extrasProducer != null) {
				extras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke();
				if (extras != null) {
					return extras;
		}
	}
			extras = activity.getDefaultViewModelCreationExtras();
			return extras;

	}
	}

	/**Companion object for [BaseActivity]. */
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}

	/** Interface to provide hosted fragments an opportunity to intercept back navigation. */
	public interface BackPressInterceptor {
		/** Called when onBackPressed detected. This needs to return if the back is being handled or not */
		boolean shouldIntercept();
	}
}
