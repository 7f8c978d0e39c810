/*
 * Tracks test progress with integer codes 0 to 4, from unattempted through attempting and
 * incomplete to submitted or unavailable.
 */
package com.vellemex.formulaDeck.enums;

public enum TestStatusEnum {

	TestUnattempted(0),
	TestAttempting(1),
	TestIncomplete(2),
	TestSubmitted(3),
	TestUnavailable(4);

	private int mTestStatus;

	TestStatusEnum(int testStatus)
	{
		mTestStatus = testStatus;
	}

	public int getTestStatus()
	{
		return this.mTestStatus;
	}
}
