/*
 * Holds one level's spawn settings for bubbles, batteries, treasure chests, tools and fish, filled
 * from flat int arrays by the setters. Each setter reads fixed positions from its array, so a
 * shorter array throws ArrayIndexOutOfBoundsException. Battery, treasure and tool intervals and
 * the fish density are multiplied by CommonConst.RALE_SAMALL_VALUE, while the bubble interval is
 * stored unscaled.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;

/**
 * 关卡信息
 * 
 */
public class LevelInfoEntity {
	/** 关卡编号 */
	public int levelNum = 0;
	/** 泡泡开始产生时间 */
	public int bubbleDeparture = 0;
	/** 泡泡间隔时间 秒 */
	public int bubbleInterval = 0;
	/** 泡泡对应的外观匣子编号 */
	public int bubbleLevelNum = -1;

	/** 电池开始发放时间 */
	public int batterDeparture = 0;
	/** 电池发放比例 */
	public float[] batterPercent = new float[5];
	/** 电池间隔时间 */
	public float batterInterval = 0;
	/** 电池发放计算 */
	public float batterTarget = 0;
	/** 电池对应的外观匣子编号 */
	public int batterLevelNum = -1;

	/** 宝箱开始发放时间 */
	public int treasureDeparture = 0;
	/** 宝箱持续时间 */
	public int time = 0;
	/** 宝箱发放比例 */
	public float[] treasurePercent = new float[3];
	/** 宝箱间隔时间 秒 */
	public float treasureInterval = 0;
	/** 宝箱发放计算 */
	public float treasureTarget = 0;
	/** 宝箱对应的外观匣子编号 */
	public int treasureLevelNum = -1;

	/** 道具开始发放时间 */
	public int toolsDeparture = 0;
	/** 道具发放比例 */
	public float[] toolsPercent = new float[2];
	/** 道具间隔时间 */
	public float toolsInterval = 0;
	/** 道具对应的外观匣子编号 */
	public int toolsLevelNum = -1;

	/** 鱼的开始种类 */
	public int fishTypeStartCount = 0;
	/** 鱼的终止种类 */
	public int fishTypeEndCount = 0;
	/** 鱼的显示密集度 */
	public float showFishDistance = 0;
	/** 鱼对应的外观匣子编号 */
	public int fishLevelNum = -1;

	/**
	 * 
	 * @param pBubbleInfo
	 *            泡泡关卡数据
	 */
	public void setBubbleInfo(int[] pBubbleInfo) {
		// Expects at least two values: index 0 is the start time and index 1 the interval.
		bubbleDeparture = pBubbleInfo[0];
		bubbleInterval = pBubbleInfo[1];
	}

	/**
	 * 
	 * @param pBatterInfo
	 *            电池关卡数据
	 */
	public void setBatterInfo(int[] pBatterInfo) {
		batterDeparture = pBatterInfo[0];
		// Indices 1 to 5 become the five shares, widened to float; index 6 is the raw interval, so
		// the array needs at least seven values.
		batterPercent[0] = pBatterInfo[1];
		batterPercent[1] = pBatterInfo[2];
		batterPercent[2] = pBatterInfo[3];
		batterPercent[3] = pBatterInfo[4];
		batterPercent[4] = pBatterInfo[5];
		batterInterval = pBatterInfo[6] * CommonConst.RALE_SAMALL_VALUE;
		// The target starts at one scaled interval rather than at zero, and the same holds for
		// treasure below.
		batterTarget = batterInterval;
	}

	/**
	 * 
	 * @param pTreasureInfo
	 *            宝箱关卡数据
	 */
	public void setTreasureInfo(int[] pTreasureInfo) {
		treasureDeparture = pTreasureInfo[0];
		time = pTreasureInfo[1];
		// Expects at least six values: start, duration, three shares at indices 2 to 4, and the
		// raw interval at index 5.
		treasurePercent[0] = pTreasureInfo[2];
		treasurePercent[1] = pTreasureInfo[3];
		treasurePercent[2] = pTreasureInfo[4];
		treasureInterval = pTreasureInfo[5] * CommonConst.RALE_SAMALL_VALUE;
		treasureTarget = treasureInterval;
	}

	/**
	 * 
	 * @param pToolsInfo
	 *            道具关卡数据
	 */
	public void setToolsInfo(int[] pToolsInfo) {
		toolsDeparture = pToolsInfo[0];
		// Expects at least four values; unlike batteries and treasure, no target field is set
		// here.
		toolsPercent[0] = pToolsInfo[1];
		toolsPercent[1] = pToolsInfo[2];
		toolsInterval = pToolsInfo[3] * CommonConst.RALE_SAMALL_VALUE;

	}

	/**
	 * 
	 * @param pFishsInfo
	 *            鱼关卡数据
	 */
	public void setFishsInfo(int[] pFishsInfo) {
		// Indices 0 and 1 give the range of fish types and index 2 the raw density before scaling.
		fishTypeStartCount = pFishsInfo[0];
		fishTypeEndCount = pFishsInfo[1];
		showFishDistance = pFishsInfo[2] * CommonConst.RALE_SAMALL_VALUE;
	}

}
