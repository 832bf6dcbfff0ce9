package cn.domob.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A view shown alone in a full-screen Dialog; told once the dialog is up.
 */
public abstract class FullscreenView extends RelativeLayout {

	public FullscreenView(Context context) {
		super(context);
	}

	public abstract void onShown();
}
