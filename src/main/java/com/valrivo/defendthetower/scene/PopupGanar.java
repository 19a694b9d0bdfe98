/*
 * Runs when a level is won. It takes the next level as the current level plus one, records it as
 * unlocked in LevelSelect and in the stored settings when it exists and is higher than what is
 * unlocked, and shows an interstitial ad. Its Next button then builds that level, and the button
 * is hidden after the last level.
 */
package com.valrivo.defendthetower.scene;

import android.view.View;

import com.valrivo.Common;
import com.valrivo.defendthetower.Game;
import com.valrivo.defendthetower.ManagerLevel;
import com.valrivo.defendthetower.R;

/**
 * Win popup: unlocks the next level (saved under LevelSelect.LVA) and offers it, unless the last
 * level was won.
 */
public class PopupGanar extends Popup {

	public PopupGanar(final Game game)
	{
		super(game, R.layout.popup_ganar);
		final int next = game.getManagerLevel().getActualLevel() + 1;
		LevelSelect levelSelect = game.getLevelSelect();

		// Replaying an earlier level never lowers the unlock: winning level 3 while 5 is unlocked
		// gives next 4, which is not above 5, so nothing changes.
		if (next <= ManagerLevel.MAX_LEVEL && next > levelSelect.getMaxUnlockedLevel()) {
			levelSelect.setMaxUnlockedLevel(next);
			game.configuracion.setInt(LevelSelect.LVA, next);
		}
		Common.showAdInterstitial();

		View button_next = findViewById(R.id.btn_next);
		// With MAX_LEVEL 20, winning level 20 gives next 21, so the button is hidden; it still
		// gets its listener below.
		if (next > ManagerLevel.MAX_LEVEL) {
			button_next.setVisibility(GONE);
		}
		button_next.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				close();
				game.getManagerLevel().CreateLevel(next, true);
			}
		});
	}
}
