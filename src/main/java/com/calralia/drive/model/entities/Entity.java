/*
 * Base for ActiveAndroid models that skips database writes when nothing has changed. Each real
 * write runs between two hooks, and the value from onBeforeSave is handed to onSaved.
 */
package com.calralia.drive.model.entities;

import com.activeandroid.Model;

public abstract class Entity extends Model {
	private volatile boolean mIsChanged;

	Entity() {
	}

	private boolean isChanged() {
		// A model without an id has never been stored, so it always counts as changed.
		return getId() == null || mIsChanged;
	}

	void markAsChanged() {
		mIsChanged = true;
	}

	@Override
	public Long save() {
		if (getId() != null && !isChanged()) {
			return getId();
		}

		int hash = onBeforeSave();
		Long id = super.save();
		// The flag is cleared before onSaved runs, so a hook that marks the entity again causes a
		// new write on the next save.
		mIsChanged = false;
		onSaved(hash);
		return id;
	}

	public Long save(final boolean notify) {
		if (getId() != null && !isChanged()) {
			return getId();
		}

		int hash = onBeforeSave();
		Long id = super.save();
		mIsChanged = false;
		// With notify false the row is still written and the flag cleared, but onSaved is not
		// called.
		if (notify) {
			onSaved(hash);
		}
		return id;
	}

	protected int onBeforeSave() {
		return 0;
	}

	protected void onSaved(int hash) {
	}
}
