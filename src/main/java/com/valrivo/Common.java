/*
 * Static helper around AdMob that builds ad requests, loads and shows one interstitial, and
 * manages one banner view. Two static fields hold the shared state. createAdInterstitial fills
 * interstitial and showAdInterstitial reads it, so the create call must come first.
 * startAdmobBanner fills adViewGame, which the finish, resume and pause methods then act on. Every
 * method catches any exception and reports it through EngineX.show, so callers never see an ad
 * failure.
 */
package com.valrivo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valrivo.enginex.EngineX;

public class Common {

	private static AdView adViewGame;
	private static InterstitialAd interstitial;

	// Lista de dispositivo para realizar pruebas
	private static final String DEVICE_TEST_1 = "36D64CD3B05BDE2F7B7D304E3B35B177"; // amd
	/**
	 * Each of these IDs is passed to addTestDevice in createAdRequest, so those devices get test
	 * ads instead of live ones.
	 */
	private static final String DEVICE_TEST_2 = "D3E725D77121EC0D46D35ACC80D03C42"; // nexus1
	private static final String DEVICE_TEST_3 = "E481DEC398B8ADE701144CC3A80FDD9B"; // nexus2
	private static final String DEVICE_TEST_4 = "C43D3B49557C1CFDC883CCDA430A30C7"; // toro
	private static final String DEVICE_TEST_5 = "58646EF23FB53E5513D5077C7E76835C";
	private static final String DEVICE_TEST_6 = "7B47B28508C4134B795B96C37E8B3D68";
	
	public static AdRequest createAdRequest() {

		// If the builder throws, ar stays null and null is returned; the callers hand it to loadAd
		// inside their own try blocks.
		AdRequest ar = null;

		try {
			ar = new AdRequest.Builder()
					.addTestDevice(DEVICE_TEST_1)
					.addTestDevice(DEVICE_TEST_2)
					.addTestDevice(DEVICE_TEST_3)
					.addTestDevice(DEVICE_TEST_4)
					.addTestDevice(DEVICE_TEST_5)
					.addTestDevice(DEVICE_TEST_6)
					.build();
		} catch (Exception e) {
			EngineX.show("Error: (Admob) [createAdRequest]");
		}
		return ar;
	}

	public static void createAdInterstitial(Activity activity, String AdUnitId) {

		try {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(AdUnitId);

			AdRequest adRequest = createAdRequest();
			interstitial.loadAd(adRequest);
		} catch (Exception e) {
			EngineX.show("Error: (Admob) [createAdInterstitialRequest]");
		}
	}

	public static void showAdInterstitial() {

		try {
			// An interstitial can only be shown after its load has finished, so a call made before
			// that does nothing and nothing retries it.
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			}
		} catch (Exception e) {
			EngineX.show("Error: (Admob) [showAdInterstitial]");
		}
	}

	public static void startAdmobBanner(Activity activity, int admob_view_id, String adUnitId)
	{
		// The previous banner is destroyed before the lookup, so it goes away even when the new
		// layout id is not found.
		try {
			// Cerrar anterior banner
			finishAdmobBanner();

			// Banner
			View v = activity.findViewById(admob_view_id);
			if (v != null) {
				// If the found view is not a ViewGroup, the cast throws and the catch below
				// reports it; no AdView is created in that case.
				ViewGroup layout = (ViewGroup) v;

				adViewGame = new AdView(activity);

				layout.setVisibility(View.VISIBLE);
				adViewGame.setAdUnitId(adUnitId);
				adViewGame.setAdSize(AdSize.BANNER);
				layout.addView(adViewGame);

				// Request Ad
				AdRequest adRequest = createAdRequest();
				// Each banner gets its own request from createAdRequest, with the same test device
				// list as the interstitial.
				adViewGame.loadAd(adRequest);
			}
		} catch (Exception e) {
			EngineX.show("Error: (Admob) [startAdmobBanner]");
		}
	}

	public static void finishAdmobBanner() {

		try {
			// Stop Admob
			if (adViewGame != null) {
				// The field still refers to the destroyed view afterwards; startAdmobBanner
				// replaces it on the next call.
				adViewGame.destroy();
			}
		} catch (Exception e) {
			EngineX.show("Error: (Admob) [finishAdmobBanner]");
		}
	}

	public static void resumeAdmobBanner() {
		try {
			// Continue Admob
			if (adViewGame != null) {
				adViewGame.resume();
			}

		} catch (Exception e) {
			EngineX.show("Error: (Admob) [resumeAdmobBanner]");
		}
	}

	public static void pauseAdmobBanner() {
		try {
			// Pause Admob
			if (adViewGame != null) {
				adViewGame.pause();
			}
		} catch (Exception e) {
			EngineX.show("Error: (Admob) [pauseAdmobBanner]");
		}
	}
}
