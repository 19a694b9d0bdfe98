/*
 * Builds the main menu from R.layout.menu and wires its buttons: Play and About switch the Game's
 * active view, sign-in goes through a GameHelper, and Options opens or closes an accordion panel.
 * The sound and music buttons flip the values stored in Game.getMe().configuracion between 0 and
 * 1, and showOptions relabels both buttons from those stored values. The GameHelper listener reads
 * button_sign_in when it is called, not when it is registered, so that field must be assigned
 * before a sign-in can succeed.
 */
package com.valrivo.defendthetower.scene;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.example.games.basegameutils.GameHelper;
import com.valrivo.defendthetower.AppContext;
import com.valrivo.defendthetower.Game;
import com.valrivo.defendthetower.R;
import com.valrivo.defendthetower.impl.AniAcorderon;
import com.valrivo.enginex.IViewGame;

/**
 * Main menu with view id 10: play, about, Play Games sign-in, and an options panel holding the
 * sound and music switches.
 */
public class Menu extends FrameLayout implements IViewGame{

	/**
	 * Public and also returned by getmHelper, so other screens can reach the same helper and its
	 * API client.
	 */
	public GameHelper mHelper;
	private AniAcorderon acordeon;
	private Button button_sign_in, button_sound, button_music;

	public Menu(Game game)
	{
		super(game);
		// The layout must be inflated before any findViewById below, or every lookup returns null.
		inflate(game, R.layout.menu, this);

		mHelper = new GameHelper(game);
		mHelper.setup(new GameHelper.GameHelperListener() {
			@Override
			public void onSignInSucceeded() {
				button_sign_in.setText(R.string.mn_signed_in);
			}
		});

		// These fields are assigned after mHelper.setup, so onSignInSucceeded finds the button
		// only if it runs after this point.
		button_sign_in = (Button) findViewById(R.id.btn_sign_in);
		button_sound = (Button) findViewById(R.id.btn_sound);
		button_music = (Button) findViewById(R.id.btn_music);
		Button button_options = (Button) findViewById(R.id.btn_options);

		// The panel starts hidden; with orientation -1 the first press turns it to 1 and opens it.
		acordeon = new AniAcorderon(game, (LinearLayout) findViewById(R.id.layout_options));
		acordeon.layout_orientacion = -1;
		acordeon.boton = button_options;
		acordeon.boton_dra_max = R.drawable.dra_opciones_abierto;
		acordeon.boton_dra_min = R.drawable.dra_opciones_cerrado;
		// This needs button_sound and button_music from above, and it makes the labels match the
		// saved settings before any click.
		showOptions();

		findViewById(R.id.btn_play).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Game.getMe().activeView(AppContext.VIEW_LEVEL_SELECT);
			}
		});
		findViewById(R.id.btn_about).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Game.getMe().activeView(AppContext.VIEW_ABOUT);
			}
		});
		button_sign_in.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				signIn(v);
			}
		});
		button_options.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				acordeon.cambiarOrientacion();
			}
		});
		button_sound.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// 1 - value swaps 0 and 1, so a stored 1 becomes 0 and a 0 becomes 1; it only
				// toggles correctly while the setting holds one of those two values.
				Game.getMe().configuracion.setSonido(1 - Game.getMe().configuracion.getSonido());
				// The label is recomputed from the stored value rather than flipped, so it cannot
				// drift from the setting.
				showOptions();
			}
		});
		button_music.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Game.getMe().configuracion.setMusica(1 - Game.getMe().configuracion.getMusica());
				showOptions();
			}
		});
	}

	private void showOptions()
	{
		// Only a value of exactly 1 counts as on; anything else shows the off label.
		button_sound.setText(Game.getMe().configuracion.getSonido() == 1 ? R.string.mn_sound_on : R.string.mn_sound_off);
		button_music.setText(Game.getMe().configuracion.getMusica() == 1 ? R.string.mn_music_on : R.string.mn_music_off);
	}

	/**
	 * Starts a Play Games sign-in asked for by the player (or, once, by LevelSelect with a null view).
	 */
	public void signIn(View view)
	{
		// GameHelper starts the interactive Play Games sign-in; a success reaches the listener set
		// in the constructor, which relabels the button.
		mHelper.beginUserInitiatedSignIn();
	}

	public GameHelper getmHelper()
	{
		return mHelper;
	}

	@Override
	public int getIdView() {
		// Game uses this id to find and switch to the menu.
		return AppContext.VIEW_MENU;
	}

	@Override
	public void active() {
		// Nothing plays on the menu.
		Game.getMe().getManagerSound().stopAllSound();
	}
}
