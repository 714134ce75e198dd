/*
 * Gathers the game's tuning values, extending CommonConst: speeds, start positions, colors,
 * preference keys and per-level design tables. LEVEL_DISTANCE and every *_Design table have eight
 * rows each. The weight columns in BATTER_Design and TREASURE_Design sum to LEVEL_MAX_RANDOM_VALUE
 * in every row. Enums give each obstacle, transform, bubble, treasure and fish its fixed key and
 * speeds, and the get*Type helpers turn a plain int index into one of those constants, falling
 * back to a default on unmapped input. Static helpers compute angles, relative speeds, move
 * durations and barrier scale rates from coordinates and types.
 */
package com.nordelio.games.res;

import com.nordelio.games.common.CommonConst;

import org.anddev.andengine.util.MathUtils;

/**
 * Only static members, so there is no instance state; several fields are public and non-final, so
 * any caller can reassign them at runtime.
 */
public class Const extends CommonConst {
	
	
	//******************************************************************************************//
	
	public static final boolean DEBUG_MODE = false ;
	
	public static final String VERSION_PREFERENCES = "Version" ;
	public static final String Version = "1.0.0" ;
	
	public static final String CHANNEL_VERSION = "02" ;
	
	public static boolean ONCE_LOAD_ALL_RESOURCES = false ; 
	
	public static boolean ENABLE_HUD = true ;
	
	public static String GAME_NAME = "bubbleturtlerush" ;
	
	//**********************************************************************************************//
	//********************************一级分段值配置**********************************************************//
	
	public final static float   accelerValue = 8.0f ;
	
	public final static float   btnRate = 1.f ;
	
	//Dialog弹窗相关，比如弹簧效果的BigValue。
	public final static float   DIALOG_BIG_VALUE = 1.05f;

	
	//Dialog弹窗相关，比如按钮之间的间距
	public final static float   btnDistanceDialogValue = 16.0f; 
	
	public final static boolean  isCustomDialog = true ;

	public final static float ACCELERATE_RATE    = 3.0f ; //是正常速度的3倍。

	
	public final static float ROLE_FALL_SPEED = 150f ; 
	
	public final static float POWER_MAX_HEIGHT  = 500.0f ;
	
	public final static float BARRIER_DISTANCE = 260.f ;

	
	//当前游戏状态；
	public static int GAME_MODEID = GAME_MODE.GAME_MODE0 ;
	
	/**
	 * Besides the BATTER_Design columns, TREASURE_Design columns two to four also sum to this
	 * value in every row, e.g. 500+450+50 in row four.
	 */
	public static int LEVEL_MAX_RANDOM_VALUE = 1000 ; 
	
	//一个大关卡flickchange的次数，也就是用户默认的时间量。
	public static int SUBLEVEL_SINGLE_UNIT = 10 ;
	
	public static float LOADING_TIME = 5000.0f ;
	
	//判断是否是赋值，如果是赋值那么第一关就不是弹射了，直接开始左右移动。
	public static boolean ISTUTORIAL = false   ;
	
	//初始化点的位置；
	public static float startPX= 80 ;
	public static float startPY = 1025 ;
	
	//延长变形的高度，以为处理TileMapRead的高度；
	public static float EXTEN_HEIGHT = 430.0f ;
	
	
	//向量百分比计算的标志。
	public static float mDefaultLength = 400.f ; 
    /**
     * Together with mDefaultLength this sets the scale for useTime: a distance of 400 at rate 1
     * takes 1.2.
     */
    public static float mDefaultTime = 1.2f; 

	//左右滑动相关。
	public static final int ARROW_LEFT = 0 ;
	public static final int ARROW_RIGHT = 1 ;

	//初始化配置信息
	public static int[] BatterCount = {4,4,4,4,4};
	/**
	 * Only indexes 1 and 2 are nonzero, and those are the only indexes getToolsType has cases for.
	 */
	public static int[] ToolsCount = {0,1,1,0,0,0};
	public static int[] Treasure_Count = {4,4,2};
	public static int[] Bubble_Count = {15} ;
	
	//爬楼梯TurtleBubble游戏相关的配置信息；
    public static float SPEED_JUMP  =  350f  ;   //第一次大於高度的時候的速度  
	public static float SPEED_POWER = -350f ; //点击太空泡，球上升的默认速度。	
	
    /**
     * Eight entries; Bubble_Design, Tools_Design, BATTER_Design, TREASURE_Design,
     * STONE_SPEED_Design, SHARK_Design and FISH_Design have eight rows each, so any index valid
     * here is valid in all of them.
     */
    public final static int[] LEVEL_DISTANCE = {2000,4000,6000,10000,14000,18000,25000,40000 } ; 
    
    public final static int[][]  Bubble_Design = {{5,50},{5,70},{5,100},{4,130},{4,150},{3,200},{3,250},{3,300}} ;
    public final static int[][]  Tools_Design = {{3,500,500,500},{5,500,500,500},{4,500,500,800},{3,500,500,800},{4,500,500,1000},{4,500,500,1500},{5,500,500,1500},{5,500,500,1500}} ;

    /**
     * In every row columns one to five sum to 1000, the value of LEVEL_MAX_RANDOM_VALUE, e.g.
     * 0+600+200+200+0. There are five such columns, as many as the indexes getBatterType maps.
     */
    public final static int[][] BATTER_Design = {
    	                                           {3,0,600,200,200,0,150}, 
    	                                           {3,0,600,200,200,0,100},
    	                                           {4,200,600,100,100,0,80}, 
    	                                           {5,300,400,100,100,100,70}, 
    	                                           {5,300,400,100,100,100,60}, 
    	                                           {5,400,200,100,100,200,50}, 
    	                                           {5,300,300,50,50,300,30}, 
    	                                           {5,200,300,50,50,400,30}
    	                                         } ; 
    
    /**
     * Columns two to four add up to 1000 in each row (e.g. 700+300+0), and there are three of
     * them, as many as the indexes getTreasureType maps.
     */
    public final static int [][] TREASURE_Design = {
    	                                           {7,1,1000,0,0,5},
    	                                           {9,1,700,300,0,7}, 
    	                                           {7,1,500,500,0,7}, 
    	                                           {9,1,500,450,50,10}, 
    	                                           {7,1,600,250,150,12}, 
    	                                           {9,1,500,350,150,15}, 
    	                                           {7,1,500,300,200,15},
                                                   {9,1,400,350,250,15}
                                                   } ; 
    
    //也就是后面每个关卡石头的速度，刚开始一定是6，也就是普通人的速度。 
    public final static float [] STONE_SPEED_Design = {6.0f,9.0f,12.0f,15.0f,18f,21.0f,24f,27} ; 
    
    //每个关卡当中Shark的频度系数。
    public final static float [] SHARK_Design = {1f,1.5f,2f,2.5f,3.0f,3.5f,4f,4.5f} ; 
    
    /**
     * The first two columns stay within 0 to 11, the indexes getFishType maps, and the third is 5
     * in every row, equal to EACH_FISH_COUNT.
     */
    public final static int [][] FISH_Design = {{0,3,5},{2,5,5},{4,7,5},{5,8,5},{6,9,5},{7,10,5},{8,11,5},{5,11,5}} ;
    
    /**
     * Equal to the first entry of STONE_SPEED_Design.
     */
    public final static float STONE_DEFAULT_SPEED = 6.f ; 
    
    //每种鱼被取得时候所报的个数。
    public static final int EACH_FISH_COUNT = 5 ; 
    
    //表格的高度；因为考虑到小屏适应的情况，所以把高度设小点；
    public static final int  Height_Length = 5 ;
    
    
    public static int SCORE_LENGTH  = 5 ;
    /**
     * Each is a format string with one %d, so formatting with 3 gives "X 3" here and "+ 3" with
     * ADD_SCORE_FORMAT.
     */
    public static final String X_SCORE_FORMAT   = "X %d" ; 
    public static final String ADD_SCORE_FORMAT   = "+ %d" ; 

    //能量泡的最大值
    public static final int STORE_BUBBLE_MAX_VALUE = 5 ; 
	//用户能量泡使用的最大时间值，也就是一个浮空动画执行的最大时间。
	public static final int POWER_SECOND = 10 ;
	
	//地表的滑动的相反的Speed；
	public static final float BULLET_BUBBLE_SPEED = -250.0f ;
	
	
	//游戏类型；
	public static class GAME_MODE
	{
		public static final int GAME_MODE0 = 0 ; 
	    public static final int GAME_MODE_SHOP = 1 ; 
	    public static final int GAME_MODE_STORE = 2 ; 
	    

	}
	
	/**
	 * Color parts lie in the 0 to 1 range; alpha 0.3 leaves this fill mostly see-through, while
	 * RectBlankColor below is fully opaque.
	 */
	public static class RectDarkColor{
		
		public static float alpha =  0.3f ;
		public static float red   =  0.03529412f ; 
		public static float green = 0.15686275f  ; 
		public static float blue  = 0.27450982f; 
		
	}

	public static class RectBlankColor{
		
		public static float alpha = 1.0f ;
		
		public static float red   = 0.26666668f ; 
		public static float green =  0.35686275f ; 
		public static float blue  = 0.44705883f ; 
	}
	
	
	public enum HELP_TYPE{
		
		HELP_SPEED , 
		HELP_CONTROL , 
		HELP_BUBBLE , 
		HELP_NULL 
	}
	
	/**
	 * Matches the twelve FISH_TYPE constants, FISH_0 to FISH_11.
	 */
	public static final int FISH_TYPE_COUNT = 12 ; 
	public static final float SHARK_SHADOW_DISTANCE = 100.0f ; 
	//钱币的排名。
	public static final String RANKINGLIST_DATA = "RankingListData" ; 
	//显示玩家的个数。
	public final static int  RANKINGLIST_COUNT = 10 ;
	
	
	
	public static final String GAMEINFO_PREFERENCES = "GameInfo" ; 
	public static final int LIMITED_SOUND_TIME = 10 ; 
	public static enum GAME_ElEMENT
	{
		TURTLE , BARRIER, BARE_BUBBLE , LOAD_BUBBLE , POWER_BUBBLE, TOP_BARE_BUBBLE, TOP_LOAD_BUBBLE , TREASURE, PROPS

	}
	
	public static final float START_MENU_SCALETIME = 0.8f ; 
	public static final float START_MENU_SCALE_FROM = 1.0f ; 
	public static final float START_MENU_SCALE_TO = 1.2f ; 
	//About界面的移动的速度；
	public static final float START_ABOUT_MOVESPEED = -0.5F ; 
	
	public static final float GAME_ABOUT_MOVETIME = 0.5f ; 
	
	public static final float DISTANCE_RATE = 10.f ; 
   

	/**
	 * Each mKey equals the constant's position and the index getFishType takes; mSpeedY is 0 for
	 * every fish, so only mSpeedX differs between them.
	 */
	public static enum FISH_TYPE
	{
		FISH_0(0,50f,0f),FISH_1(1,60f,0f),FISH_2(2,60f,0f),FISH_3(3,65f,0f),FISH_4(4,65f,0f),
		FISH_5(5,75f,0f),FISH_6(6,70f,0f),FISH_7(7,79f,0f),FISH_8(8, 80f,0f),FISH_9(9, 85f,0f),
		FISH_10(10, 90f,0f),FISH_11(11, 95f,0f) ;
		
		private FISH_TYPE(int pKey,float pSpeedX, float pSpeedY)
		{
		   this.mKey = pKey ;
		   this.mSpeedX = pSpeedX ;
		   this.mSpeedY = pSpeedY;
		}
		
        public final int mKey ;
        public final float mSpeedX ;
        public final float mSpeedY;

	}

	/**
	 * Constructor arguments run key, move flag, change flag, then the Y speed into mSpeed and the
	 * X speed into mSpeedX. Only BARREL_MOVE has both flags set and a nonzero mSpeedX. SHARK, the
	 * only negative speed, has mKey 4, yet getBatterType's index 4 returns BARREL_MOVE, so mKey is
	 * not that index.
	 */
	public enum BATTER_TYPE
	{
		BARREL(0,true,false,45,0),ANCHOR(1,true,false,65,0),CORAL_LEFT(2,false,false,0,0), 
		CORAL_RIGTH(3,false,false,0,0),SHARK(4,true,false,-200,0),BARREL_MOVE(5,true,true,48,45);
		private BATTER_TYPE(int pKey,boolean pEnableMove,boolean pEnableChange,float pSpeedY, float pSpeedX)
		{
		   this.mKey = pKey ;
		   this.mEnableMove = pEnableMove;
		   this.mEnableChange = pEnableChange;
		   this.mSpeed = pSpeedY;
		   this.mSpeedX = pSpeedX;
		}
		
        public final int mKey ;
        public final boolean mEnableMove;
        
        public final boolean mEnableChange ; 
        
        public final float mSpeed  ;
        
        public final float mSpeedX  ;


	}

	/**
	 * Keys skip values (0 to 3, then 6, 7, 10, 11, 12), so mKey equals ordinal() only for the
	 * first four constants.
	 */
	public enum TRANSFORM_TYPE{
		
		TURTLES(0,0), NINJA_TURTLES(1,50f),TURTLE_CENTS(2,45), TURTLE_BATTER(3,0),
		TURLTE_BUBBLE_BAIERRIER(6,0), TURLTE_DEAD(7,10), TURTLES_FALL(10,0),TURLTE_START_BUBBLE(11,0),
		TURTLES_ACCELEERATE(12,60f) ;

		private TRANSFORM_TYPE(int pKey, float pSpeed)
		{
		   this.mKey = pKey ;
		   this.mSpeed = pSpeed ;
		}
		
        public final int mKey ; 
        public final float mSpeed ;

	}
	
	/**
	 * MIDDLE is the only constant, which is why getBubbleType has nothing else to return.
	 */
	public static enum BUBBLE_TYPE
	{
		MIDDLE(0,180);
		
		private BUBBLE_TYPE(int pKey,float pBareSpeed)
		{
			this.mKey = pKey ;
			this.mBareSpeed = pBareSpeed ;
		}
		
		public final int mKey ;
		public final float mBareSpeed ;
		
	}

	public static enum TREASURE_TYPE
	{
		/**
		 * mKey equals the index getTreasureType takes; mScore and mSpeed both rise from GOLD to
		 * LARGE_CHEST.
		 */
		GOLD(0,5,40.0f),SMALL_CHEST(1,20,45.0f),LARGE_CHEST(2,50,55.0f);
		
		private TREASURE_TYPE(int pKey,int pScore,float pSpeed)
		{
			this.mKey = pKey ;
			this.mScore = pScore ;
			this.mSpeed = pSpeed;
		}
		
		public final int mKey ;
		public final int mScore; 
		public final float mSpeed; 
		
	}

	
	/**
	 * Starts from 0, so an empty array or one of only negatives returns 0, e.g. {-3,-1} gives 0
	 * while {4,4,2} gives 4; a null array throws NullPointerException.
	 */
	public static int max(int[] values)
	{
		int max =0 ;
		
		for(int index =0 ; index< values.length ; index++)
			if(max< values[index])
				max = values[index];

		return max ;
		
	}

	/**
	 * Returns degrees from -180 to 180, measured from straight up on screen (y decreasing) and
	 * growing clockwise, because disX and the negated disY are swapped into atan2: from (0,0), the
	 * point (0,-10) gives 0, (10,0) gives 90 and (0,10) gives 180.
	 */
	public static float getAngle(float pFromX, float pFromY, float pToX, float pToY)
	{		
		float disX = pToX - pFromX ; 
		float disY = pToY - pFromY ; 
		
		//以上下为y轴，拿右为正角度，取负值；

		//根据x, y的坐标差值，算出角度；反过来减去；
		return MathUtils.radToDeg((float)Math.atan2(disX, -disY)) ;

	}
	
	//上升速度因为金币吧撞了。所以得到上升速度*para 之后 在+主角的速度；
	public static float getRelativeVelocity(float pStoneVelocity, float pObjectVelocity)
	{
		// Scales the stone speed by 20 before adding, e.g. stone speed 6 and object speed -350
		// give 120 - 350 = -230.
		return 20.0f*pStoneVelocity + pObjectVelocity ;
	}

	
	
	/**
	 * Indexes 0 to 4 map to five constants, skipping SHARK; any other index, negative ones
	 * included, keeps the BARREL default.
	 */
	public static BATTER_TYPE getBatterType(int pIndex)
	{
		
		BATTER_TYPE  retValue = BATTER_TYPE.BARREL ;
		
		switch (pIndex)
		{
		case 0:
			retValue = BATTER_TYPE.BARREL ;
			break ;
		case 1:
			retValue = BATTER_TYPE.ANCHOR;
			break ; 
		case 2:
			retValue = BATTER_TYPE.CORAL_LEFT ;
			break ; 
		case 3 :
			retValue = BATTER_TYPE.CORAL_RIGTH ; 
			break ; 
		case 4 :
			retValue = BATTER_TYPE.BARREL_MOVE ; 
			break ; 
		}
		
		return retValue ; 
		
	}
	
	/**
	 * Only 1 and 2 have cases; every other index, 0 included, returns NINJA_TURTLES, the same as
	 * index 1.
	 */
	public static TRANSFORM_TYPE getToolsType(int pIndex)
	{
		//默认给个忍者龟，仅仅为了不报错
		TRANSFORM_TYPE  retValue = TRANSFORM_TYPE.NINJA_TURTLES ;
		
		switch (pIndex)
		{
		case 1: 
			retValue = TRANSFORM_TYPE.NINJA_TURTLES ;
			break; 
		case 2 : 
			retValue = TRANSFORM_TYPE.TURTLE_CENTS;
			break ; 
		}
		
		return retValue ;
		
	}
	
	/**
	 * Ignores pIndex and always returns MIDDLE.
	 */
	public static BUBBLE_TYPE getBubbleType(int pIndex)
	{
	    return BUBBLE_TYPE.MIDDLE ; 
	    
	}

	/**
	 * Indexes 0 to 2 map to the constant with that mKey; any other index falls back to GOLD, the
	 * same as index 0.
	 */
	public static TREASURE_TYPE getTreasureType(int pIndex)
	{
		TREASURE_TYPE  retValue = TREASURE_TYPE.GOLD ;
		
		switch (pIndex)
		{
		case 0 : 
			retValue = TREASURE_TYPE.GOLD;
			break ; 
		case 1 : 
			retValue = TREASURE_TYPE.SMALL_CHEST;
			break; 
		case 2 : 
			retValue = TREASURE_TYPE.LARGE_CHEST;
			break ; 
		}
	    return retValue ; 
	    
	}

	
	
	/**
	 * Case n returns FISH_n for n from 0 to 11; any index outside that range returns FISH_0.
	 */
	public static FISH_TYPE getFishType(int pTypeIndex)
	{
		
		FISH_TYPE  retValue = FISH_TYPE.FISH_0 ;
		
		switch (pTypeIndex)
		{
			case 0 : 
				retValue  = FISH_TYPE.FISH_0 ;
				break ; 
			case 1 :
				retValue  = FISH_TYPE.FISH_1 ;
				break ; 
			case 2 :
				retValue  = FISH_TYPE.FISH_2 ;
				break ; 
			case 3 :
				retValue  = FISH_TYPE.FISH_3 ;
				break ; 
			case 4 :
				retValue  = FISH_TYPE.FISH_4 ;
				break; 
			case 5 :
				retValue  = FISH_TYPE.FISH_5 ;
				break ; 
			case 6 :
				retValue  = FISH_TYPE.FISH_6 ;
				break ; 
			case 7 :
				retValue  = FISH_TYPE.FISH_7 ;
				break ; 
			case 8 :
				retValue  = FISH_TYPE.FISH_8 ;
				break ; 
			case 9 :
				retValue  = FISH_TYPE.FISH_9 ;
				break ; 
			case 10 :
				retValue  = FISH_TYPE.FISH_10 ;
				break ; 
			case 11 :
				retValue  = FISH_TYPE.FISH_11 ;
				break ;
		}

		return retValue ; 
		
	}
	//转变回来的时候，计算时间的问题；根据距离来；
	public static float useTime(float pFromX , float pFromY, float pToX , float pToY, float pRate)
	{
 	   //得到两个点之间的距离 ；
	   float length = (float)Math.hypot(Math.abs(pToX - pFromX) , Math.abs(pToY - pFromY)) ;

	   // Duration grows linearly with distance: (0,0) to (300,400) is 500 long, so rate 1 gives
	   // 1.2*500/400 = 1.5, while a 20-long move gives 0.06 and is raised to this 0.1 floor.
	   // Math.abs makes a negative pRate still give a positive time.
	   float limitTime = 0.1f ; 
       float useTime =  Math.abs(mDefaultTime * length / mDefaultLength * pRate) ;
       return useTime > limitTime? useTime : limitTime;
        
	}
	
	/**
	 * SHARK and BARREL_MOVE have no case and keep 1.0, as BARREL does; ANCHOR gives 0.95 and both
	 * corals 0.75. A null argument throws NullPointerException at the switch.
	 */
	public static float getBarrierRate(BATTER_TYPE pBarrierValue)
	{
		float barrierRate = 1.0f ; 

		switch(pBarrierValue)
		{
			case  BARREL:
				barrierRate = 1.0f;
				break ; 
			case ANCHOR:
				barrierRate = 0.95f;
				break ; 
			case CORAL_LEFT:
				barrierRate = 0.75f;
				break ; 
			case CORAL_RIGTH:
				barrierRate = 0.75f;
				break ; 
		}
		
		return barrierRate ;
		
	}
	
	

}
