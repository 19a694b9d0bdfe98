/*
 * Stand-in for the maker's close-menu library (not available): asks over the running game whether
 * to leave it; yes finishes the activity, no goes back to the game.
 */
package com.valrivo.menuclose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valrivo.enginex.EngineX;

public class DialogClose {

	public static void show() {
		final Activity activity = EngineX.getInstance().getActivity();
		new AlertDialog.Builder(activity)
				.setMessage("Leave the game?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("No", null)
				.show();
	}
}
