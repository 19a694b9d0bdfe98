/*
 * Shown when a level is lost: it shows an interstitial ad, and Retry closes the popup and restarts
 * the current level through the level manager.
 */
package com.valrivo.defendthetower.scene;

import android.view.View;

import com.valrivo.Common;
import com.valrivo.defendthetower.Game;
import com.valrivo.defendthetower.R;

/**
 * Lose popup: Retry plays the level again.
 */
public class PopupPerder extends Popup {

	public PopupPerder(final Game game)
	{
		super(game, R.layout.popup_perder);
		Common.showAdInterstitial();

		findViewById(R.id.btn_retry).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				close();
				game.getManagerLevel().RestarLevel();
			}
		});
	}
}
