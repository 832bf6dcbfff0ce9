/*
 * ViewFlipper subclass that adds nothing beyond the single-context constructor.
 */
package com.dranero.escore.sdk.view;

import android.content.Context;
import android.widget.ViewFlipper;

public class FlipView extends ViewFlipper {
    public FlipView(Context context) {
        super(context);
    }
}
