/*
 * Stand-in for the maker's close-menu library (not available): it would download data from the
 * maker's server, which cannot be reached; it fetches nothing.
 */
package com.valrivo.menuclose;

import android.os.AsyncTask;

public class DownloadData extends AsyncTask<String, Void, Void> {

	@Override
	protected Void doInBackground(String... urls) {
		return null;
	}
}
