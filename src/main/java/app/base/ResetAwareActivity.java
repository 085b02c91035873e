package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base activity that, when recreated with a pending restart flag, finishes itself and
 * starts its own intent again if it is the task root.
 */
public abstract class ResetAwareActivity extends AppCompatActivity {

	/**
	 * Reads the flag, then clears it, so only the first check after the view model is created can
	 * report true. A fresh ResetViewModel starts true; one retained across a configuration change
	 * reads false. A restart therefore needs both saved state and a new view model.
	 */
	private boolean isRestartRequested(AppCompatActivity activity, Bundle savedInstanceState) {
		final ViewModelProvider provider = new ViewModelProvider(activity);
		final ResetViewModel resetViewModel = (ResetViewModel) provider.get(ResetViewModel.class);
		final boolean isRestarted = resetViewModel.getRestarted();
		resetViewModel.setRestarted(false);
		return (savedInstanceState != null) && isRestarted;
}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity finishes, and it is started again only when it is the task root, so a
		// single screen is never re-launched on top of others.
		if (isRestartRequested(this, savedInstanceState)) {
			final timber.log.Timber.Forest logger = timber.log.Timber.Forest;
			logger.i("reset: finishing activity: " + this.getIntent());
			this.finish();
			if (this.isTaskRoot()) {
				logger.i("reset: restarting activity: " + this.getIntent());
				this.startActivity(this.getIntent());
			}
	}
}

	/** Holds the flag that marks the activity to be restarted. */
	public static final class ResetViewModel extends ViewModel {
		private boolean restarted;

		/**
		 * Passes mask 1, so the default-argument constructor sets restarted to true.
		 */
		public ResetViewModel() {
			this(false, 1, null);
		}

		public ResetViewModel(boolean restarted) {
			this.restarted = restarted;
		}

		/** Default-argument constructor: the flag defaults to true when bit 0 of the mask is set. */
		public ResetViewModel(boolean restarted, int mask, DefaultConstructorMarker marker) {
			this((mask & 1) != 0 ? true : restarted);
		}

		public boolean getRestarted() {
			return this.restarted;
	}

		public void setRestarted(boolean restarted) {

			this.restarted = restarted;
	}
	}
}
