/*
 * Runs the opening screen. On a fresh creation, or whenever the deck height is still unmeasured,
 * it loads keywords in the background and animates a card box and deck. It then opens the main
 * screen if an access token is stored, or shows a login/register choice if not. Picking login or
 * register shrinks and lifts both images, then swaps in the matching fragment when the box
 * animation ends; cancelling reverses those animators and shows the choice again. When a token
 * exists at creation, a background task sends a usage report built from the local database,
 * keeping it for a later send if sending fails.
 */
package com.vellemex.formulaDeck.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellemex.formulaDeck.AbstractBaseActivity;
import com.vellemex.formulaDeck.KeywordTrie;
import com.vellemex.formulaDeck.MainActivity;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.model.CheatSheetModel;
import com.vellemex.formulaDeck.model.FormulasModel;
import com.vellemex.formulaDeck.model.Keywordmodel;
import com.vellemex.formulaDeck.model.SkipCountModel;
import com.vellemex.formulaDeck.model.UsageInfoModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.persistence.dao.GeneralDaoSingleton;
import com.vellemex.formulaDeck.utils.CommonUtils;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AbstractBaseActivity implements LoginFragment.onLoginCancelClickListener,
		RegisterFragment.onRegisterCancelClickListener, LoginRegisterFragment.onLoginRegisterClickListener,
		VerifyCodeFragment.onVerifyCodeCancelClickListener {

	/**
	 * Delay in milliseconds before the flow starts, used only when PreSetup skipped loading
	 * because the keyword trie was already built.
	 */
	final int SPLASH_TIME_OUT = 600;

	private TextView pcmTV;
	private ImageView cardDeckIV, cardBoxIV;
	/**
	 * Static, so it survives across instances of this activity; zero means the deck height has not
	 * yet been measured, which both onResume and showLoginRegisterFragment test.
	 */
	static float initCardDeckHeight = 0f;
	private PreSetup preSetupTask;

	/**
	 * Both request codes are handled the same way in onActivityResult: RESULT_OK opens the main
	 * screen.
	 */
	int REQUEST_CODE_SIGN_IN = 0; // 0 indicates results from sign in activity
	int REQUEST_CODE_SIGN_UP = 1; // 1 indicates results from sign up activity
	final int ANIMATION_DURATION = 700;

	ObjectAnimator scaleDownXDeck;
	ObjectAnimator scaleDownYDeck;
	ObjectAnimator translateUpDeck;

	ObjectAnimator scaleDownXBox;
	ObjectAnimator scaleDownYBox;
	ObjectAnimator translateUpBox;

	AnimatorSet animSetXYDeck;
	AnimatorSet animSetXYBox;

	FrameLayout frameLayout;

	/**
	 * Filled by getUserDetails; possibleEmail stays empty when no account matches.
	 */
	String possibleEmail = "";
	String possiblePhone = "";
	/**
	 * True while the login/register choice is showing; login and register clicks set it false so
	 * Back returns to the choice instead of leaving.
	 */
	boolean isLoginFragmentVisible = true;
	String accessToken;

	/**
	 * Static and recreated on every onCreate; zoomInAnim places one of these two instances in the
	 * container.
	 */
	private static LoginFragment mLoginFragment;
	private static RegisterFragment mRegisterFragment;
	public static ArrayList<String> remainingFiles;
	SkipCountModel skipCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main_page);
		pcmTV = (TextView) findViewById(R.id.pcmTV);

		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Bold.ttf");
		pcmTV.setTypeface(face);

		cardDeckIV = (ImageView) findViewById(R.id.card_deckIV);
		cardBoxIV = (ImageView) findViewById(R.id.card_boxIV);
		frameLayout = (FrameLayout) findViewById(R.id.container);
	
		// Read once here; the end of startScreenAnimation uses it to pick between the choice
		// screen and the main screen.
		accessToken = CommonUtils.getSharedPreferences("access_token");
		getUserDetails();
		// Forces the next onResume to restart the flow even when initCardDeckHeight was already
		// set by an earlier instance.
		isFromOnCreate = true;
		mLoginFragment = new LoginFragment();
		mRegisterFragment = new RegisterFragment();
	}

	boolean isFromOnCreate;

	@Override
	protected void onResume() {
		// A resume with the height already known and no fresh creation leaves the current screen
		// as it is.
		if (initCardDeckHeight == 0 || isFromOnCreate) {
			frameLayout.removeAllViews();
			startTimer();

			// send report if user is already logged in
			String sharedPrefAccessToken = CommonUtils.getSharedPreferences("access_token");
			// The report is sent only on the first resume after creation, and only when the stored
			// token is non-empty.
			if (isFromOnCreate && !sharedPrefAccessToken.equalsIgnoreCase("")) {
				SendReportTask sendReport = new SendReportTask();
				sendReport.execute();
			}
			isFromOnCreate = false;
		}
		super.onResume();
	}

	private void getUserDetails() {

		Pattern emailPattern = Patterns.EMAIL_ADDRESS;

		Account[] accounts = AccountManager.get(this).getAccounts();
		for (Account account : accounts) {
			// The account name must look like an email address and its type must match ignoring
			// case.
			if (emailPattern.matcher(account.name).matches() && account.type.equalsIgnoreCase("com.google")) {
				possibleEmail = account.name;
			}
		}
		TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		possiblePhone = tMgr.getLine1Number();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// No call to super()
	}

	@Override
	public void onBackPressed() {
		// Otherwise the pending PreSetup is cancelled so its onPostExecute, which checks
		// isCancelled, does not start the animation after the user has left.
		if (!isLoginFragmentVisible) {
			onCancelPressed();
		} else {
			if (preSetupTask != null) {
				preSetupTask.cancel(true);
			}
			super.onBackPressed();
		}
	}

	private void startTimer() {
		// Loads the keywords in the background, then starts the login flow
		preSetupTask = new PreSetup();
		preSetupTask.execute();
	}

	private class PreSetup extends AsyncTask<Void, Void, Void> {

		private boolean showSplash = true;
		List<Keywordmodel> keywords;

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!isCancelled()) {
				// showSplash is false only when doInBackground loaded the keywords; in that case
				// loginAttempt runs at once, otherwise after 600 ms.
				if (showSplash) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loginAttempt();
						}
					}, SPLASH_TIME_OUT);
				} else {
					loginAttempt();
				}
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Keywords are read from the database only while the static trie is empty.
			if (KeywordTrie.getKeywords() == null) {
				GeneralDao generalDao = GeneralDaoSingleton.getInstance();
				keywords = generalDao.findAll(Keywordmodel.class);

				// store the keywords before launching main activity
				SharedPreferences settings = getSharedPreferences("keyword_prefrence", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = settings.edit();
				HashSet<String> keywordSet = new HashSet<String>();
				for (Keywordmodel km : keywords) {
					// Lowercasing before adding to the set stores case variants once, e.g. "Sine"
					// and "sine" both become "sine".
					String word = km.getmKeyword().toLowerCase(CommonConstants.DEFAULT_LOCALE);
					keywordSet.add(word);
				}
				edit.putStringSet(CommonConstants.KEYWORDS, keywordSet);
				// commit writes synchronously, which here runs on the background thread.
				edit.commit();

				if (keywords != null) {
					if (KeywordTrie.getKeywords() == null) {
						KeywordTrie.buildTrie(keywords);
					}
				}
				showSplash = false;
			}
			return null;
		}
	}

	private void loginAttempt() {
		startScreenAnimation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SIGN_IN) {
			if (resultCode == Activity.RESULT_OK) {
				startApp();
			}
		} else if (requestCode == REQUEST_CODE_SIGN_UP) {
			if (resultCode == Activity.RESULT_OK) {
				startApp();
			}
		}

	}

	/**
	 * Increments the stored launch counter (e.g. 4 becomes 5), opens the main screen and finishes
	 * this activity so Back does not return to it.
	 */
	private void startApp() {

		/* Maintain a counter for how many time app is launched */
		long appUsageCount = CommonUtils.getSharedPreferencesLong("app_usage_count");
		appUsageCount++;
		CommonUtils.setSharedPreferencesLong("app_usage_count", appUsageCount);

		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		// close this activity
		finish();
	}

	@Override
	public void onLoginCancelClick() {
		onCancelPressed();
	}

	@Override
	public void onRegisterCancelClick() {
		onCancelPressed();
	}

	private void showLoginRegisterFragment() {
		// The deck height is taken from its hit rect once and kept in the static field.
		if (initCardDeckHeight == 0) {
			Rect hitRect = new Rect();
			cardDeckIV.getHitRect(hitRect);
			initCardDeckHeight = hitRect.height();
		}
		// If the deck has not been laid out yet the height is still zero and nothing is shown.
		if (initCardDeckHeight != 0) {
			frameLayout.removeAllViews();
			if (!isFinishing()) {

				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				ft.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
				ft.replace(R.id.container, new LoginRegisterFragment());
				ft.commit();
			}
			isLoginFragmentVisible = true;
			// Top padding equal to the deck height places the fragment below the deck image.
			frameLayout.setPadding(0, (int) initCardDeckHeight, 0, 0);
		}
	}

	@Override
	public void onLoginClick() {
		zoomInAnim(true);
		isLoginFragmentVisible = false;
	}

	@Override
	public void onRegisterClick() {
		zoomInAnim(false);
		isLoginFragmentVisible = false;
	}

	/**
	 * Each animator is built once and reused; translations come from the measured heights at the
	 * first call, e.g. a 400 px box moves by -220 and a 300 px deck by -60, both scaling to 0.65
	 * over 700 ms.
	 */
	private void zoomInAnim(boolean isLoginFragment) {
		if (scaleDownXBox == null) {
			scaleDownXBox = ObjectAnimator.ofFloat(cardBoxIV, "scaleX", 0.65f);
		}

		if (scaleDownYBox == null) {
			scaleDownYBox = ObjectAnimator.ofFloat(cardBoxIV, "scaleY", 0.65f);
		}

		if (translateUpBox == null) {
			float moveBox = (float) (cardBoxIV.getMeasuredHeight() * -1 * 0.55);
			translateUpBox = ObjectAnimator.ofFloat(cardBoxIV, "translationY", moveBox);
		}

		// For Box
		if (animSetXYBox == null) {
			animSetXYBox = new AnimatorSet();
			animSetXYBox.playTogether(scaleDownXBox, scaleDownYBox, translateUpBox);
			animSetXYBox.setDuration(ANIMATION_DURATION);
		}

		// For Deck
		if (scaleDownXDeck == null) {
			scaleDownXDeck = ObjectAnimator.ofFloat(cardDeckIV, "scaleX", 0.65f);
		}

		if (scaleDownYDeck == null) {
			scaleDownYDeck = ObjectAnimator.ofFloat(cardDeckIV, "scaleY", 0.65f);
		}

		if (translateUpDeck == null) {
			float moveDeck = (float) (cardDeckIV.getMeasuredHeight() * -1 * 0.2);
			translateUpDeck = ObjectAnimator.ofFloat(cardDeckIV, "translationY", moveDeck);
		}

		// For Deck
		if (animSetXYDeck == null) {
			animSetXYDeck = new AnimatorSet();
			animSetXYDeck.playTogether(scaleDownXDeck, scaleDownYDeck, translateUpDeck);
			animSetXYDeck.setDuration(ANIMATION_DURATION);
		}

		// A second click while either set is still running does not restart them.
		if (!animSetXYBox.isRunning() && !animSetXYDeck.isRunning()) {
			animSetXYBox.start();
			animSetXYDeck.start();
		}

		// Clearing earlier listeners leaves only this one, so the fragment chosen by the latest
		// isLoginFragment is the one shown.
		animSetXYBox.removeAllListeners();
		animSetXYBox.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				Rect hitRect = new Rect();
				cardDeckIV.getHitRect(hitRect);
				// Measured after the shrink, so the padding matches the smaller deck rather than
				// initCardDeckHeight.
				float cardDeckIVHeight = hitRect.height();
				if (!isFinishing()) {
					frameLayout.removeAllViews();
					FragmentManager fm = getFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();

					ft.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
					// The title is hidden here and made visible again in onCancelPressed.
					pcmTV.setVisibility(View.GONE);
					if (isLoginFragment) {
						ft.replace(R.id.container, mLoginFragment);
					} else {
						ft.replace(R.id.container, mRegisterFragment);
					}
					ft.commit();
					frameLayout.setPadding(0, (int) cardDeckIVHeight, 0, 0);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

	}

	/**
	 * Reverses each animator individually back to its start values; does nothing if zoomInAnim
	 * never ran.
	 */
	private void zoomOutAnim() {
		if (scaleDownXBox != null) {
			scaleDownXBox.reverse();
			scaleDownYBox.reverse();

			scaleDownXDeck.reverse();
			scaleDownYDeck.reverse();
			translateUpBox.reverse();
			translateUpDeck.reverse();
		}
	}

	private void startScreenAnimation() {
		// The box moves up by 35% of its height, e.g. -140 for a 400 px box.
		float move = (float) (cardBoxIV.getMeasuredHeight() * -1 * 0.35);
		ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(cardBoxIV, "translationY", move);
		mObjectAnimator.setDuration(ANIMATION_DURATION);
		mObjectAnimator.start();

		mObjectAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// An empty stored token means no login yet, so the login/register choice is shown.
				// Any other token goes straight to the main screen, unless back has closed this one.
				if (accessToken.equalsIgnoreCase("")) {
					showLoginRegisterFragment();
				} else if (!isFinishing()) {
					startApp();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		// The blank view slides out at the same time as the box moves.
		Animation slideOutToBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
		View blankView = findViewById(R.id.blank_view);
		blankView.startAnimation(slideOutToBottom);

	}

	public class ReverseInterpolator implements Interpolator {
		@Override
		public float getInterpolation(float paramFloat) {
			// Runs the timeline backwards: 0 maps to 1, 0.25 to 0.75 and 1 to 0.
			return Math.abs(paramFloat - 1f);
		}
	}

	@Override
	public void onVerifyCodeCancelClick() {
		onCancelPressed();
	}

	/**
	 * Reverses the zoom, swaps the choice fragment back in and shows the title again, undoing what
	 * zoomInAnim changed.
	 */
	private void onCancelPressed() {
		zoomOutAnim();
		showLoginRegisterFragment();
		pcmTV.setVisibility(View.VISIBLE);
	}

	private class SendReportTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				long currentTimeStamp = CommonUtils.getCurrentTimeStamp();
				// Divides the timestamp by 1000 with integer division, e.g. 12,345 becomes 12.
				long loginTime = currentTimeStamp / 1000L;

				// A new GeneralDao is created here instead of the singleton used by PreSetup.
				GeneralDao generalDao = new GeneralDao();

				// cheat sheet count
				List<CheatSheetModel> cheatSheetModels = generalDao.findAll(CheatSheetModel.class);
				long cheatsheetCount = cheatSheetModels.size();

				// starred count
				long starredCount = generalDao.queryCountForMatching(FormulasModel.class,
						"is_marked_for_memorize", "1");

				JSONArray cheatSheetFormulasJSON = new JSONArray();

				for (CheatSheetModel cheatsheet : cheatSheetModels) {
					// A JSON error for one cheat sheet leaves that sheet out and continues with
					// the rest.
					try {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put(CommonConstants.TAG_FORMULA_COUNT, cheatsheet.getmNumberFormulas());
						jsonObj.put("name", cheatsheet.getmName());
						cheatSheetFormulasJSON.put(jsonObj);
					} catch (JSONException e) {

					}

				}

				try {
					JSONObject usageInfoJSON = new JSONObject();
					usageInfoJSON.put("login_time", loginTime);
					usageInfoJSON.put("starred_count", starredCount);
					usageInfoJSON.put("cheatsheet_count", cheatsheetCount);
					usageInfoJSON.put("cheatsheet_formula_count", cheatSheetFormulasJSON);

					JSONArray usageReportJson = new JSONArray();
					// The current report comes first; earlier unsent reports from the database
					// follow it in one array.
					usageReportJson.put(usageInfoJSON);

					long usageInfoModelCount = generalDao.queryCountOf(UsageInfoModel.class);
					if (usageInfoModelCount > 0) {
						List<UsageInfoModel> usageInfoModels = generalDao.findAll(UsageInfoModel.class);
						for (UsageInfoModel usageInfoModel : usageInfoModels) {
							// Each stored entry is parsed back from its saved JSON text; a parse
							// error drops the whole report through the catch below.
							JSONObject usageInfoStored = new JSONObject(usageInfoModel.getUsageInfoJson());
							usageReportJson.put(usageInfoStored);
						}
					}

					JSONObject usageReportJSONObj = new JSONObject();
					usageReportJSONObj.put("reports", usageReportJson);

					// send report
					WebServiceHelper wsHelper = new WebServiceHelper();
					// On success all stored reports are deleted; on failure only the current
					// report is saved, so unsent reports pile up until a send succeeds.
					if (wsHelper.sendReport(usageReportJSONObj.toString())) {
						// delete all usage model
						if (usageInfoModelCount > 0) {
							generalDao.deleteAllObjects(UsageInfoModel.class);
						}
					} else {
						// make a new entry for the usage info
						UsageInfoModel usageInfoModel = new UsageInfoModel();
						usageInfoModel.setUsageInfoJson(usageInfoJSON.toString());
						generalDao.addOrUpdate(UsageInfoModel.class, usageInfoModel);
					}

				} catch (JSONException e) {

				}
			} catch (Exception ex) {

			}
			return null;
		}

	}
}
