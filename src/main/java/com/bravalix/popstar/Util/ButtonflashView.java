package com.bravalix.popstar.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The call-to-action button of the MobVista ad layout.
 */
public class ButtonflashView extends Button {

	public ButtonflashView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
