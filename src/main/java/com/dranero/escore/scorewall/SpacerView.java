/*
 * A plain View with no drawing of its own that keeps a reference to the AppItemView it was made
 * for.
 */
package com.dranero.escore.scorewall;

import android.content.Context;
import android.view.View;

class SpacerView extends View {
	
	final AppItemView owner;
	
	public SpacerView(AppItemView instance,Context context) {
		super(context);
		this.owner = instance;
	}
}
