package app.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.i_2;
import androidx.fragment.app.q_2;
import androidx.fragment.app.x_2;

import app.databinding.ActivityContainerBinding;
import app.drive.link.LinkSetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Wrapper activity that hosts a fragment. */
public abstract class BaseFragmentActivity extends BaseActivity {
	private final i_2 fragment;

	public BaseFragmentActivity(@NonNull i_2 fragment) {
		super();
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		this.fragment = fragment;
}

	private ActivityContainerBinding binding;

	private final i_2 getHostedFragment() {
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

	/**
	 * Back is passed on only when the hosted fragment does not intercept it.
	 */
	@Override
	public void onBackPressed() {
		if (!this.shouldHandleBack()) {
			super.onBackPressed();
	}
}

	/**
	 * The superclass onCreate runs first, so the bus, view model and restart check are set up
	 * before the container layout exists. setContentView then finds the toolbar in that layout.
	 */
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
				q_2 fragmentManager = BaseFragmentActivity.this.o0();
				Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
				i_2 hostedFragment = BaseFragmentActivity.this.getHostedFragment();
				x_2 transaction = fragmentManager.m();
				Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
				transaction.b(2131362222, hostedFragment);
				transaction.h();
		}

			@Override
			public Object invoke() {
				addFragment();
				return Unit.INSTANCE;
			}
		}
		// The fragment is added only when LinkSetup runs this callback. The fragment instance
		// comes from the constructor, so the same object is added on each onCreate of this
		// activity.
		LinkSetup.initWithContent(this, new AddFragment());
	}
}
