/*
 * Pairs a MediaPlayer with its sound resource id; music entries keep id 0.
 */
package com.valrivo.defendthetower.impl;

import android.media.MediaPlayer;

class ListaSonidos {

	MediaPlayer m = null;
	int id = 0;

}
