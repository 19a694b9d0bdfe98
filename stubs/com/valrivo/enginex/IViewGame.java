/*
 * Stand-in for the maker's EngineX engine (not available): a screen that BaseActivity can show.
 */
package com.valrivo.enginex;

public interface IViewGame {

	int getIdView();

	void active();
}
