/*
 * Holds build switches, service id strings and level tables; LevelInfo and LevelTitle each have
 * one entry, a single level titled by the game_mode_01 string resource.
 */
package com.nordelio.games.res;

import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.framework.R;

public class PortConst extends CommonPortConst {

	public final static boolean enableSDCard = true ;
	public final static boolean enableBeta = false ;

	public final static String AdviewId  =	"YOUR_ADVIEW_ID" ;
	public final static String GoogleAnalytics = "YOUR_GOOGLE_ANALYTICS_ID" ;
	public final static int[][] LevelInfo = { {1}};

	public final static int[] LevelTitle = { R.string.game_mode_01 };
   
}
