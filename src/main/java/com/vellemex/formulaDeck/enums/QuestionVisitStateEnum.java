/*
 * Names the visit and answer states a test question can be in.
 */
package com.vellemex.formulaDeck.enums;

public enum QuestionVisitStateEnum {

	Answered,Current, VisitedUnanswered, Unvisited, Correct, Incorrect,  
	
}
