/*
 * Plain-text, HTML and short-description variants of the same invitation; only PICTURE_URL depends
 * on other code, being built from WebServiceHelper.API_URL.
 */
package com.vellemex.formulaDeck.utils;

/**
 *  This class contains the pre written messages for SMS, email and FB share.
 *
 */

public class ShareContent {
	
	  /**
	   * Plain text without markup, unlike EMAIL_SHARE.
	   */
	  public static final String SMS_SHARE = "Hey there! I am using FormulaDeck by StudyPortal to study and revise formulas." +
	  		" I am finding this app very helpful. Try it out here: www.study-portal.example/formuladeck";
	  /**
	   * HTML markup, so it has to go out as an HTML email body; sent as plain text, the p and br
	   * tags would show literally.
	   */
	  public static final String EMAIL_SHARE = "<p>Hey </p>" +
	  		"<p>I am using Formula Deck to revise formulae in Physics, Chemistry and Maths on my smartphone and<br/> just love the way it lets me save time during travel.<br/><br/>" +
	  		" The App is completely FREE and works on iOS and Android smartphones. Learning is just so much fun<br/>" +
	  		" on the App and it has a lot of cool features like Cheat sheets and Mark to memorize, which enhances<br/>" +
	  		" revision just when I need it.<br/><br/>You can check out the Formula Deck app at www.revision-app.example" +
	  		" or click the link below to download it from Apple App store/Google play store.<br/><br/>" +
	  		"http://www.study-portal.example/iitjee/web.do?actionName=downloadFormulaDeck<br/><br/> So, come and be a part of" +
	  		" the smart community, as I am<br/><br/>Happy learning</p>";
	  
	  public static final String FACEBOOK_SHARE_DISCRIPTION = "Formula Deck is an App which allows K12/11+12 class students" +
	  		" to very quickly revise their formulae on their smartphones. The App works on iOS & Android.";
	  
	  /**
	   * Evaluated once when ShareContent is first loaded; because API_URL is a non-final static,
	   * later changes to it are not reflected here.
	   */
	  public static final String PICTURE_URL = WebServiceHelper.API_URL + "/assets/app_icon4-a705d25b50c0de728445a8a0a0314bc6.png";
	 
}
