/*
 * An unchecked exception carrying an integer error code and a cause; the cause is kept in its own
 * field and returned by getCause instead of being passed to the superclass.
 */
package com.vellemex.formulaDeck;

public class BaseRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final int  mErrorCode;
	private final Throwable mCause;

	
	public BaseRuntimeException(int errorCode, String message, Throwable cause){
		super(message);
		this.mErrorCode = errorCode;
		this.mCause = cause;
	}
	
	@Override
	public Throwable getCause(){
		return this.mCause;
	}
	
	public int getErrorCode(){
		return this.mErrorCode;
	}

}
