package com.lorvevan.fortesvle.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Long-press tooltips: a long press on the view shows its content description.
 */
public class Tooltip {

	public static void setup(View view) {
		if (view == null) {
			return;
		}
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				CharSequence description = v.getContentDescription();
				if (TextUtils.isEmpty(description)) {
					return false;
				}
				Toast.makeText(v.getContext(), description, Toast.LENGTH_SHORT).show();
				return true;
			}
		});
	}
}
