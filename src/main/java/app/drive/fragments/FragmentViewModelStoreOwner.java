package app.drive.fragments;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The view model's store owner, asked of the owner producer once. */
final class FragmentViewModelStoreOwner extends Lambda implements Function0 {
    final Function0 ownerProducer;

    FragmentViewModelStoreOwner(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
