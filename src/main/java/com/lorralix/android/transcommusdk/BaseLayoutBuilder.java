package com.lorralix.android.transcommusdk;

import android.content.Context;
import android.view.View;

/**
 * Base of the builders that make each screen's views in code.
 */
abstract class BaseLayoutBuilder {
	private final Context context;

	BaseLayoutBuilder(Context context) {
		this.context = context;
	}

	final Context context() {
		return this.context;
	}

	abstract View createView();
}
