// Stand-in for the Facebook SDK 3 class com.facebook.FacebookException (see Session for why).
package com.facebook;

/**
 * Only the no-argument constructor exists here; the SDK class also takes a message or a cause.
 */
public class FacebookException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
