package com.valrivo.defendthetower.scene;

import android.view.View;

import com.valrivo.defendthetower.Game;
import com.valrivo.defendthetower.R;

/**
 * Pause popup: the game and its sounds wait until Continue; Restart plays the level again.
 */
public class PopupPausa extends Popup {

	public PopupPausa(final Game game)
	{
		super(game, R.layout.popup_pausa);
		game.getManagerSound().pauseAll();

		findViewById(R.id.btn_continue).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				close();
				game.getEngine().continueGame();
				game.getManagerSound().resumeAll();
			}
		});
		findViewById(R.id.btn_restart).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				close();
				game.getManagerLevel().RestarLevel();
			}
		});
	}
}
