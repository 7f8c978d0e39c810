/*
 * Ranks question difficulty with fixed integer codes, from HARD = 0 up to UNKNOWN = 3.
 */
package com.vellemex.formulaDeck.enums;

public enum DifficultyLevelEnum {

	HARD(0),
	MEDIUM(1),
	EASY(2),
	UNKNOWN(3);

	private int mDifficultyLevel;

	DifficultyLevelEnum(int difficultyLevel)
	{
		mDifficultyLevel = difficultyLevel;
	}

	public int getQuestionDifficulty()
	{
		return this.mDifficultyLevel;
	}
}
