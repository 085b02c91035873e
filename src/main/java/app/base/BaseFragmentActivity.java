/*
 * Hosts one fragment, fixed at construction, inside a container layout. onCreate first runs
 * BaseActivity's setup, then inflates the container and sets it as content, which also triggers
 * BaseActivity's toolbar lookup, and hands LinkSetup a callback that adds the fragment to
 * fragment_container. Back presses go first to the fragment when it implements
 * BaseActivity.BackPressInterceptor; only a false answer lets the activity's default back handling
 * run.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.ActivityContainerBinding;
import app.drive.link.LinkSetup;
import com.calralia.drive.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Wrapper activity that hosts a fragment. */
public abstract class BaseFragmentActivity extends BaseActivity {
	private final Fragment fragment;

	/**
	 * Subclasses supply the fragment from their own constructor, since the platform creates
	 * activities through a no-argument constructor; a null fragment throws.
	 */
	public BaseFragmentActivity(@NonNull Fragment fragment) {
		super();
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		this.fragment = fragment;
}

	private ActivityContainerBinding binding;

	private final Fragment getHostedFragment() {
		return this.fragment;
	}

	/**
	 * @return true if the back has been handled by the hosted fragment.
	 */
	private boolean shouldHandleBack() {

		if (fragment instanceof BackPressInterceptor) {
			return ((BackPressInterceptor)fragment).shouldIntercept();
		} else {
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		// A true answer consumes the press, so the default back handling is skipped.
		if (!this.shouldHandleBack()) {
			super.onBackPressed();
	}
}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityContainerBinding inflated = ActivityContainerBinding.inflate(getLayoutInflater());
		Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
		binding = inflated;
		setContentView(binding.getRoot());
		class AddFragment extends Lambda implements Function0 {
			AddFragment() {
				super(0);
			}

			public final void addFragment() {
				FragmentManager fragmentManager = BaseFragmentActivity.this.getSupportFragmentManager();
				Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
				// After recreation the FragmentManager restores the earlier fragment into the
				// container, so adding the constructor's instance again would put a second copy
				// there.
				if (fragmentManager.findFragmentById(R.id.fragment_container) != null) {
					return;
				}
				Fragment hostedFragment = BaseFragmentActivity.this.getHostedFragment();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
				transaction.add(R.id.fragment_container, hostedFragment);
				transaction.commit();
		}

			@Override
			public Object invoke() {
				addFragment();
				return Unit.INSTANCE;
			}
		}
		// The fragment is added only when LinkSetup runs this callback. The fragment instance
		// comes from the constructor, and it is added only when the container holds no fragment
		// yet.
		LinkSetup.initWithContent(this, new AddFragment());
	}
}
