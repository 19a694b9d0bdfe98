/*
 * Fills the engine's resource map with every image and the default font, keyed by their AppContext
 * paths. Game.onLoadResource calls addResourceBitmap and then addResourceFont on the map the
 * engine gives it. Because each key is the same string as the asset path, sprites and Frames can
 * find a resource by its AppContext constant alone. Each put replaces any entry already stored
 * under that key, so calling these methods again overwrites entries without adding duplicates.
 */
package com.valrivo.defendthetower;

import com.valrivo.enginex.sprite.ResourceBitmap;
import com.valrivo.enginex.text.ResourceFont;
import com.valrivo.enginex.text.TextTool;
import com.valrivo.enginex.vo.ResourceVO;

import java.util.HashMap;

public class Helper 
{	
	/**
	 * Registers 45 bitmaps in groups: backgrounds, tower, both plane sets, buttons with cannons
	 * and clouds, bullets, and 16 boom frames.
	 */
	public void addResourceBitmap(HashMap<String, ResourceVO> resources)
	{
		// background
		resources.put(AppContext.IMG_BACKGROUND, new ResourceBitmap(AppContext.IMG_BACKGROUND));
		// Key and path are the same string, so a lookup by AppContext.IMG_BACKGROUND2 finds this
		// bitmap.
		resources.put(AppContext.IMG_BACKGROUND2, new ResourceBitmap(AppContext.IMG_BACKGROUND2));

		// tower
		resources.put(AppContext.IMG_TOWER, new ResourceBitmap(AppContext.IMG_TOWER));

		// plane
		resources.put(AppContext.IMG_PLANE_RED, new ResourceBitmap(AppContext.IMG_PLANE_RED));
		resources.put(AppContext.IMG_PLANE_GREEN, new ResourceBitmap(AppContext.IMG_PLANE_GREEN));
		resources.put(AppContext.IMG_PLANE_BLUE, new ResourceBitmap(AppContext.IMG_PLANE_BLUE));
		resources.put(AppContext.IMG_PLANE2_RED, new ResourceBitmap(AppContext.IMG_PLANE2_RED));
		resources.put(AppContext.IMG_PLANE2_GREEN, new ResourceBitmap(AppContext.IMG_PLANE2_GREEN));
		resources.put(AppContext.IMG_PLANE2_BLUE, new ResourceBitmap(AppContext.IMG_PLANE2_BLUE));

		// interface
		resources.put(AppContext.IMG_BUTTON_CHANGE, new ResourceBitmap(AppContext.IMG_BUTTON_CHANGE));
		resources.put(AppContext.IMG_BUTTON_CHANGE2, new ResourceBitmap(AppContext.IMG_BUTTON_CHANGE2));
		resources.put(AppContext.IMG_BUTTON_SHOOT_Z, new ResourceBitmap(AppContext.IMG_BUTTON_SHOOT_Z));
		resources.put(AppContext.IMG_BUTTON_SHOOT_Y, new ResourceBitmap(AppContext.IMG_BUTTON_SHOOT_Y));
		resources.put(AppContext.IMG_BUTTON_SHOOT_X, new ResourceBitmap(AppContext.IMG_BUTTON_SHOOT_X));
		resources.put(AppContext.IMG_BUTTON_SHOOT_Z2, new ResourceBitmap(AppContext.IMG_BUTTON_SHOOT_Z2));
		resources.put(AppContext.IMG_BUTTON_SHOOT_Y2, new ResourceBitmap(AppContext.IMG_BUTTON_SHOOT_Y2));
		resources.put(AppContext.IMG_BUTTON_SHOOT_X2, new ResourceBitmap(AppContext.IMG_BUTTON_SHOOT_X2));
		resources.put(AppContext.IMG_CANNONX_R, new ResourceBitmap(AppContext.IMG_CANNONX_R));
		resources.put(AppContext.IMG_CANNONX_G, new ResourceBitmap(AppContext.IMG_CANNONX_G));
		resources.put(AppContext.IMG_CANNONX_B, new ResourceBitmap(AppContext.IMG_CANNONX_B));
		resources.put(AppContext.IMG_CANNONY_R, new ResourceBitmap(AppContext.IMG_CANNONY_R));
		resources.put(AppContext.IMG_CANNONY_G, new ResourceBitmap(AppContext.IMG_CANNONY_G));
		resources.put(AppContext.IMG_CANNONY_B, new ResourceBitmap(AppContext.IMG_CANNONY_B));
		resources.put(AppContext.IMG_CANNONZ_R, new ResourceBitmap(AppContext.IMG_CANNONZ_R));
		resources.put(AppContext.IMG_CANNONZ_G, new ResourceBitmap(AppContext.IMG_CANNONZ_G));
		resources.put(AppContext.IMG_CANNONZ_B, new ResourceBitmap(AppContext.IMG_CANNONZ_B));
		resources.put(AppContext.IMG_CLOUD1, new ResourceBitmap(AppContext.IMG_CLOUD1));
		resources.put(AppContext.IMG_CLOUD2, new ResourceBitmap(AppContext.IMG_CLOUD2));
		resources.put(AppContext.IMG_CLOUD3, new ResourceBitmap(AppContext.IMG_CLOUD3));

		// bullet
		resources.put(AppContext.IMG_BULLET_CANNON_R, new ResourceBitmap(AppContext.IMG_BULLET_CANNON_R));
		resources.put(AppContext.IMG_BULLET_CANNON_G, new ResourceBitmap(AppContext.IMG_BULLET_CANNON_G));
		resources.put(AppContext.IMG_BULLET_CANNON_B, new ResourceBitmap(AppContext.IMG_BULLET_CANNON_B));

		// boom
		resources.put(AppContext.IMG_BOOM_S0, new ResourceBitmap(AppContext.IMG_BOOM_S0));
		resources.put(AppContext.IMG_BOOM_S1, new ResourceBitmap(AppContext.IMG_BOOM_S1));
		resources.put(AppContext.IMG_BOOM_S2, new ResourceBitmap(AppContext.IMG_BOOM_S2));
		resources.put(AppContext.IMG_BOOM_S3, new ResourceBitmap(AppContext.IMG_BOOM_S3));
		resources.put(AppContext.IMG_BOOM_S4, new ResourceBitmap(AppContext.IMG_BOOM_S4));
		resources.put(AppContext.IMG_BOOM_S5, new ResourceBitmap(AppContext.IMG_BOOM_S5));
		resources.put(AppContext.IMG_BOOM_S6, new ResourceBitmap(AppContext.IMG_BOOM_S6));
		resources.put(AppContext.IMG_BOOM_S7, new ResourceBitmap(AppContext.IMG_BOOM_S7));
		resources.put(AppContext.IMG_BOOM_S8, new ResourceBitmap(AppContext.IMG_BOOM_S8));
		resources.put(AppContext.IMG_BOOM_S9, new ResourceBitmap(AppContext.IMG_BOOM_S9));
		resources.put(AppContext.IMG_BOOM_S10, new ResourceBitmap(AppContext.IMG_BOOM_S10));
		resources.put(AppContext.IMG_BOOM_S11, new ResourceBitmap(AppContext.IMG_BOOM_S11));
		resources.put(AppContext.IMG_BOOM_S12, new ResourceBitmap(AppContext.IMG_BOOM_S12));
		resources.put(AppContext.IMG_BOOM_S13, new ResourceBitmap(AppContext.IMG_BOOM_S13));
		resources.put(AppContext.IMG_BOOM_S14, new ResourceBitmap(AppContext.IMG_BOOM_S14));
		resources.put(AppContext.IMG_BOOM_S15, new ResourceBitmap(AppContext.IMG_BOOM_S15));

	}
	
	/**
	 * Registers one font; fonts load separately from bitmaps because the character list is built
	 * first.
	 */
	public void addResourceFont(HashMap<String, ResourceVO> resources)
	{		
		// The character array is built from the fields of R.string, the same fields Game passes to
		// startGame.
		char[] charts = TextTool.generateCharts(R.string.class.getFields());
		// The font is stored under its own path as key, at size 36, with the generated characters.
		resources.put(AppContext.FONT_DEFAULT, new ResourceFont(AppContext.FONT_DEFAULT,36,charts));
	}
}
