package com.valrivo.defendthetower.scene;

import android.view.View;
import android.widget.FrameLayout;

import com.valrivo.defendthetower.AppContext;
import com.valrivo.defendthetower.Game;
import com.valrivo.defendthetower.R;

/**
 * A popup over the game, added to the root layout rather than shown as a Dialog: a Dialog takes
 * the window focus, and Game.onWindowFocusChanged would open a pause popup. The game stays paused
 * and game.havePopup true until it closes. Its Levels button goes to level select.
 */
abstract class Popup extends FrameLayout {

	protected final Game game;

	Popup(final Game game, int layout)
	{
		super(game);
		this.game = game;
		inflate(game, layout, this);
		game.havePopup = true;
		game.getEngine().pauseGame();
		game.getRootView().addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		findViewById(R.id.btn_levels).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				close();
				game.activeView(AppContext.VIEW_LEVEL_SELECT);
			}
		});
	}

	protected void close()
	{
		game.getRootView().removeView(this);
		game.havePopup = false;
	}
}
