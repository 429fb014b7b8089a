/*
 * Serializable view of an achievement's current, previous and next levels. lastAchieve and
 * nextAchieve are @Nullable, and nextAchieve is only a BaseAchieveModel, with no score or rank.
 */
package com.garrofen.mocha.model.community;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class AchieveDetailModel implements Serializable {

	private static final long serialVersionUID = -9185541059204997364L;
	
	public AchieveModel curAchieve;
	@Nullable
	public AchieveModel lastAchieve;
	@Nullable
	public BaseAchieveModel nextAchieve;


}
