/*
 * Shows a grid of subjects from the database, with three extra entries added at the end, and a
 * keyword search box whose suggestions match by prefix. Both onCreate and onNewIntent run
 * handleNewIntent, which either redirects to a relogin flow or builds the layout, search box and
 * grid. Every lifecycle callback is forwarded to UiLifecycleHelper so the Facebook session and
 * pending share dialogs follow the activity. A share popup sends the user to rating, feedback,
 * SMS, Facebook or e-mail. A prompt inviting the user to share appears based on counters kept in
 * shared preferences, and its answer comes back through the CustomDialogListener methods.
 */
package com.vellemex.formulaDeck;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.vellemex.formulaDeck.CheatSheet.CheatSheetActivity;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.vellemex.formulaDeck.login.LoginActivity;
import com.vellemex.formulaDeck.model.SubjectModel;
import com.vellemex.formulaDeck.persistence.dao.GeneralDao;
import com.vellemex.formulaDeck.search.CustomSearchView;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.vellemex.formulaDeck.utils.CommonUtils;
import com.vellemex.formulaDeck.utils.CustomDialog;
import com.vellemex.formulaDeck.utils.ShareContent;
import com.vellemex.formulaDeck.utils.WebServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressLint("NewApi")
public class MainActivity extends AbstractBaseActivity implements CustomDialog.CustomDialogListener {

	/**
	 * Icon beside the search text; the text watcher switches it between a search icon and a remove
	 * icon.
	 */
	private ImageView button;
	private CustomSearchView mSearchView;
	/**
	 * Stays null below Honeycomb, because setSearchFunction only looks it up on newer platforms.
	 */
	private AutoCompleteTextView box;
	private UiLifecycleHelper uiHelper;
	/**
	 * Set true in onResume and false in onPause, so onSessionStateChange shows login errors only
	 * while the screen is in the foreground.
	 */
	private boolean isResumed = false;
	/**
	 * Link shared by both Facebook paths: the native share dialog and the feed web dialog.
	 */
	private String SHARE_APP_LINK = WebServiceHelper.FACEBOOK_SHARE_URL;

	private String SHARE_APP_NAME = "The new smart and free way to revise";
	/**
	 * The same list object that later gets the three extra entries, so grid positions index
	 * straight into it.
	 */
	private List<SubjectModel> mSubjectList;
	CustomDrawer drawer;
	/**
	 * Built lazily by initAdapter; onStart and the search box's touch listener rebuild it when it
	 * is null.
	 */
	FilteredArrayAdapter<String> adapter;

	/**
	 * Given to UiLifecycleHelper so that Facebook session changes reach onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(final Session session, final SessionState state, final Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper has to exist before the lifecycle methods below forward calls to it; onStop,
		// onPause and onDestroy dereference it without a null check.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which a new intent repeats.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This may set the content view; if no layout holding the drawer views is set, the null
		// check below skips the drawer setup.
		handleNewIntent();

		// code for drawer
		LinearLayout drawerLL = (LinearLayout)findViewById(R.id.drawerLL);
		drawer = (CustomDrawer)findViewById(R.id.drawer_layout);
		if(drawer != null && drawerLL != null){
			// The drawer panel gets half the screen width, e.g. 1080 px wide gives 540 px.
			int width = getResources().getDisplayMetrics().widthPixels / 2;
			drawerLL.getLayoutParams().width = width;
			// Locked closed, so a swipe cannot open the drawer.
			drawer.setDrawerLockMode(CustomDrawer.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleNewIntent(); // Now getIntent() should always return the most
							// recent
	}

	/**
	 * Picks one of three outcomes from the current intent: a data URI restarts this activity with
	 * a relogin flag, the relogin flag opens the login screen, and anything else builds the main
	 * screen.
	 */
	private void handleNewIntent() {
		/*
		 * Check whether app is opened from Facebook login callback
		 * INTENT_RELOGIN intent is to come here if we want to relogin
		 * after signing out..
		 */
		boolean isRelogin = false;
		boolean isFaceBookRelogin = false;
		// Any data URI counts as a return from Facebook; extras are only read when there is no
		// data.
		Uri targetUri = getIntent().getData();
		if (targetUri != null) {
			isFaceBookRelogin = true;
		} else {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				isRelogin = extras.getBoolean(
						"INTENT_RELOGIN", false);
			}
		}

		// Restarts this activity with CLEAR_TOP and the relogin extra and finishes this instance;
		// the new instance then takes the isRelogin branch, and the return skips the content
		// setup.
		if (isFaceBookRelogin) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("INTENT_RELOGIN", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}

		if (isRelogin) {
			// Finishing first means Back from the login screen does not come back here.
			finish();
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			// The layout has to be set before setSearchFunction and setSubjectList, because both
			// look up views inside it.
			setContentView(R.layout.activity_main);
			setSearchFunction();
			setSubjectList();
			// isShowDialog resets the counters whenever it returns true, so each build of the
			// content can trigger the prompt at most once.
			if(isShowDialog()){
				CustomDialog dialog = new CustomDialog();
				Bundle bundle = new Bundle();
				String message = "Like Formula Deck? Please help us by speading the word.";
				bundle.putString("message", message);
				dialog.setArguments(bundle);
				dialog.show(getFragmentManager(), "");
			}
		}
	}

	/**
	 * Shows the prompt after 3 whole days and 4 uses if the last answer was not positive, or after
	 * 5 days and 7 uses if it was. Example: the last use was stored 4 days ago, the count is 5 and
	 * the last answer was negative, so the prompt shows and both values are reset.
	 */
	private boolean isShowDialog() {
		long appUsageCount = CommonUtils.getSharedPreferencesLong("app_usage_count");
		boolean showDailog = false;
		long currentDate = System.currentTimeMillis();
		long lastUseDate = CommonUtils.getSharedPreferencesLong("last_use_date");
		// A stored 0 is treated as no date yet; the current time is saved, so diffInDays comes out
		// as 0 and the waiting period starts now.
		if(lastUseDate == 0){
			CommonUtils.setSharedPreferencesLong("last_use_date", currentDate);
			lastUseDate = currentDate;
		}
		boolean isLastResponsePositive = CommonUtils.getSharedPreferencesBoolean("is_last_resonse_positive");
		// Whole days, truncated: 2 days 23 hours gives 2.
		int diffInDays = (int) ((currentDate - lastUseDate) / DateUtils.DAY_IN_MILLIS);
		if(!isLastResponsePositive){
			if((diffInDays >= 3) && (appUsageCount >= 4)){
				showDailog = true;
			}
		}else{
			if((diffInDays >= 5) && (appUsageCount >= 7)){
				showDailog = true;
			}
		}
		// Resetting the date and the count restarts both thresholds from this moment.
		if(showDailog){
			CommonUtils.setSharedPreferencesLong("last_use_date", currentDate);
			CommonUtils.setSharedPreferencesLong("app_usage_count", 0l);
		}
		return showDailog;
	}

	private void setSubjectList() {
		GeneralDao generalDao = new GeneralDao();
		List<SubjectModel> subjectList = generalDao
				.findAll(SubjectModel.class);

		mSubjectList = subjectList;
		// Sentinel ids -1, 0 and -2 are added after the database subjects, so they appear last;
		// the click handler tells them apart by these ids.
		SubjectModel cheatSheet = new SubjectModel();
		cheatSheet.setId("-1");
		cheatSheet.setmName("Cheat Sheets");
		subjectList.add(cheatSheet);
		SubjectModel markedForMemorize = new SubjectModel();
		markedForMemorize.setId("0");
		markedForMemorize.setmName("Starred");
		subjectList.add(markedForMemorize);
		SubjectModel more = new SubjectModel();
		more.setId("-2");
		more.setmName("More");
		subjectList.add(more);

		GridView subjectGV = (GridView) findViewById(R.id.grid_view);
		SubjectListAdapter mSubjectListAdapter = new SubjectListAdapter(
				this, subjectList, subjectGV);
		subjectGV.setAdapter(mSubjectListAdapter);

		subjectGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SubjectModel selectedSubject = mSubjectList.get(position);
				Intent i = null;
				// Starred needs both id "0" and that name, so a database subject with id "0" and
				// another name opens the chapter list instead.
				if (selectedSubject.getId().equalsIgnoreCase("0")
						&& selectedSubject.getmName().equalsIgnoreCase(
								"Starred")) {
					i = new Intent(MainActivity.this,
							FormulaList.class);
					i.putExtra("is_marked_for_memorize_screen",
							true);
				} else if (selectedSubject.getId().equalsIgnoreCase("-1")) {
					i = new Intent(MainActivity.this,
							CheatSheetActivity.class);

				} else if (selectedSubject.getId().equalsIgnoreCase("-2")) {

					// More opens the share popup with the feedback row; i stays null, so no
					// activity is started.
					showPopup(true);

				} else {
					i = new Intent(MainActivity.this,
							ChapterList.class);
					i.putExtra("ID", selectedSubject.getId());
					i.putExtra("name", selectedSubject.getmName());
				}

				if (i != null) {

					MainActivity.this.startActivity(i);
					MainActivity.this.overridePendingTransition(
							R.anim.slide_in_left, R.anim.slide_out_left);
				}

			}
		});
	}
	
	

	/**
	 * Builds four fixed rows. Row 1 shows feedback when showFeedback is true, and otherwise shows
	 * the SMS label at index 4 of the string array, so that array needs at least five entries.
	 * Example: with false, tapping row 1 calls shareBySMS.
	 */
	public void showPopup(boolean showFeedback) {
		String[] name = getResources().getStringArray(R.array.share_options);
		SharedItem[] sharedItems  = new SharedItem[4];
		sharedItems[0] = new SharedItem(R.drawable.rateapp_icon, name[0]);
		if(showFeedback){
			sharedItems[1] = new SharedItem(R.drawable.sendfeedback_icon, name[1]);
		}else{
			sharedItems[1] = new SharedItem(R.drawable.sendfeedback_icon, name[4]);
		}
		sharedItems[2] = new SharedItem(R.drawable.facebookshareicon, name[2]);
		sharedItems[3] = new SharedItem(R.drawable.mailicon, name[3]);
		ArrayAdapter<SharedItem> shareAdapter = new ShareItemAdapter(this, 0, sharedItems);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setAdapter(shareAdapter, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the row position, and it matches the indexes of sharedItems.
				switch (which) {
				case 0:
					rateOnPlayStore(null);
					break;
				case 1:
					if(showFeedback){
						sendFeedback(null);
					}else{
						shareBySMS();
					}
					break;
				case 2:
					shareOnFacebook(null);
					break;
				case 3:
					sharebyEmail(null);
					break;

				}
			}
		});
		
		Dialog dialog = builder.create();
		dialog.show();
	}
	private void shareBySMS() {	
		// An sms: URI with no number leaves the recipient to the messaging app; the text goes in
		// the sms_body extra.
		Uri uri = Uri.parse("sms:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", "Hey there! I am using FormulaDeck by LearnCo to study and revise formulas. I am finding this app very helpful. Try it out here: www.learnco.example/formuladeck");
		startActivity(intent);
	}
	private void setSearchFunction() {

		// Below Honeycomb none of the search views are looked up, so mSearchView, box and button
		// remain null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			mSearchView = (CustomSearchView) this.findViewById(R.id.searchView);

			box = (AutoCompleteTextView) mSearchView
					.findViewById(R.id.clearable_edit);

			button = (ImageView) this.findViewById(R.id.clearable_button_clear);

			
			if (box != null) {

				// Creating the adapter before setAdapter ensures the box gets a non-null adapter.
				initAdapter();
				box.setAdapter(adapter);
				box.setDropDownBackgroundResource(R.drawable.container_dropshadow);
				box.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Rebuilds the adapter if it was cleared; returning false lets the touch
						// still reach the text field.
						if (adapter == null) {

							initAdapter();
							adapter.notifyDataSetChanged();

						}

						return false;
					}
				});

				// The visible-password variation keeps keyboards from putting their own word
				// suggestions over the keyword dropdown.
				box.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				box.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void
							onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// A chosen suggestion becomes the search query as is.
						String selectedKeyword = (String) parent.getItemAtPosition(position);

						Intent i = new Intent(getApplicationContext(),
								SearchActivity.class);
						i.putExtra("query", selectedKeyword);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
				});

				box.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						if (s != null && s.length() > 0) {

							button.setImageDrawable(getResources().getDrawable(
									R.drawable.custom_remove));
						} else {
							button.setImageDrawable(getResources().getDrawable(
									R.drawable.custom_search_icon));
						}

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});


				box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Both Next and Search start a search; empty text still consumes the
						// action (returns true) without opening SearchActivity.
						if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH) {
							String selectedKeyword = box.getText().toString();
							if (selectedKeyword != null && !selectedKeyword.equals("")) {
								Intent i = new Intent(getApplicationContext(),
										SearchActivity.class);
								i.putExtra("query", selectedKeyword);
								startActivity(i);
								overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
							}
							return true;
						}
						return false;
					}
				});
			}
			
		}
	}

	@Override
	public void onBackPressed() {
		// The first Back only closes a focused search; the next one leaves the screen.
		if (mSearchView.hasFocus()) {
			closeSearch();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		// Clearing the search before stopping makes the box come back empty.
		closeSearch();
		super.onStop();
		uiHelper.onStop();
	}

	private void closeSearch() {
		if (mSearchView != null) {
			mSearchView.clearFocus();
			if (box != null) {
				box.setText("");
				box.clearFocus();
			}
		}
		// The keyboard is hidden even when the search views are null.
		CommonMethods.hideSoftKeyboard(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}


	public void shareOnFacebook(View v) {

		shareUsingNativeDialog();
	}

	public void rateOnPlayStore(View v) {

		// The market scheme needs an app that can handle it; without one, startActivity throws and
		// a toast is shown instead.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (Exception e) {
			CommonMethods.displayToast(this,
					getString(R.string.market_launch_error_message), Toast.LENGTH_SHORT);
		}
	}

	public void sendFeedback(View v) {

		// The message/rfc822 type limits the chooser to mail apps; ActivityNotFoundException is
		// caught before the general Exception so it gets its own message.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.mail_subject_feedback));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.mail_to_address_feedback) });
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(Intent.createChooser(intent,
					getString(R.string.send_mail_chooser_header)));
		} catch (ActivityNotFoundException ex) {
			CommonMethods.displayToast(this,
					getString(R.string.no_mail_client_message), Toast.LENGTH_SHORT);
		}catch (Exception e) {
			CommonMethods.displayToast(this,
					getString(R.string.mail_send_error_message), Toast.LENGTH_SHORT);
		}


	}

	public void sharebyEmail(View v) {

		shareUsingEmail();
	}

	private void shareUsingEmail() {

		Intent intent = new Intent(Intent.ACTION_SEND,
				Uri.fromParts("mailto", "", null));
		intent.setType("text/html");
		intent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.mail_subject_share));
		
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Hey </p>"
								+ "<p>I am using Formula Deck to revise formulae in Physics, Chemistry and Maths on my smartphone and"
								+ "<br/> just love the way it lets me save time during travel."
								+ "<br/><br/> The App is completely FREE and works on iOS and Android smartphones. Learning is just so much fun"
								+ "<br/> on the App and it has a lot of cool features like Cheat sheets and Mark to memorize, which enhances"
								+ "<br/> revision just when I need it."
								+ "" +
								"<br/><br/>You can check out the Formula Deck app at www.revisionapp.example or click the link below to download it from Apple App store/Google play store." +
								"<br/><br/>http://www.learnco.example/iitjee/web.do?actionName=downloadFormulaDeck" +
								"<br/><br/> So, come and be a part of the smart community, as I am"
								+ "<br/><br/>Happy learning</p>"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String title = this.getResources().getString(
				R.string.send_mail_chooser_header);
		Intent chooser = Intent.createChooser(intent, title);

		// If no app can handle the mail intent, nothing happens and no error is shown.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(chooser);
		}
	}

	/**
	 * Uses the keyword list cached in KeywordTrie if there is one; otherwise it reads the keyword
	 * string set from private preferences, converts it, and sorts it. An empty set produces an
	 * adapter with no suggestions.
	 */
	private void initAdapter() {
		
		List<String> keywordListCamelCase;
		if (KeywordTrie.getkeywordListCamelCase() == null) {

			Set<String> keywordList = new HashSet<String>();
			SharedPreferences setting = getSharedPreferences(
					"keyword_prefrence",
					Context.MODE_PRIVATE);
			ArrayList<String> keywordsCamel = new ArrayList<String>();

			keywordList = setting.getStringSet(CommonConstants.KEYWORDS, new HashSet<String>());
			keywordsCamel = new ArrayList<String>(keywordList);
			keywordListCamelCase = CommonMethods.convertToCamel(keywordsCamel);
			// Sorting happens only on this fallback path; the cached list is used in its stored
			// order.
			Collections.sort(keywordListCamelCase);
		} else {
			keywordListCamelCase = KeywordTrie.getkeywordListCamelCase();

		}
		
		adapter = new FilteredArrayAdapter<String>(this,
				R.layout.keyword_layout, keywordListCamelCase) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					LayoutInflater inflater = (LayoutInflater) getContext()
							.getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater.inflate(R.layout.keyword_layout,
							parent, false);
				}

				String keyword = getItem(position);
				((TextView) convertView).setText(keyword);

				// Hides the keyboard when a suggestion is pressed; returning false still lets the
				// press select the item.
				convertView.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if(event.getAction() == MotionEvent.ACTION_DOWN){
							InputMethodManager imm = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									mSearchView.getWindowToken(),
									0);
						}
						return false;
					}
				});
				

				return convertView;
			}

			@Override
			protected boolean keepObject(String obj, String mask) {
				// Matching ignores case and checks only the start, e.g. mask "Ve" keeps "Velocity"
				// but not "Average velocity".
				mask = mask.toLowerCase(Locale.US);
				obj = obj.toLowerCase(Locale.US);
				return obj.startsWith(mask);
			}
		};

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing the result to the helper lets it finish pending Facebook share dialog calls;
		// errors are printed and completion is ignored.
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						error.printStackTrace();
					}

					@Override
					public void
							onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
		isResumed = false;

		/*
		 * Initializing the Input mode manager
		 */
		final InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);

		/*
		 * Hiding the Keyboard
		 */
		if (imm != null) {
			// Hides the keyboard whenever the screen is paused.
			imm.hideSoftInputFromWindow(box.getApplicationWindowToken(), 0);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Rebuilds a missing adapter, and otherwise notifies the existing one so its suggestions
		// refresh when the screen returns.
		if (adapter == null) {

			initAdapter();
			adapter.notifyDataSetChanged();

		} else {

			adapter.notifyDataSetChanged();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
		isResumed = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	private void shareUsingNativeDialog() {
		// Publish the post using the Share Dialog
		FacebookDialog shareDialog = null;
		// The native share dialog needs the Facebook app. Without it, the feed web dialog is used,
		// which needs an open session; when there is none, a session is opened with the login UI
		// allowed, and publishing happens once it opens.
		if (FacebookDialog.canPresentShareDialog(getApplicationContext(),
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			shareDialog = new FacebookDialog.ShareDialogBuilder(this)
					.setLink(SHARE_APP_LINK).setName(SHARE_APP_NAME)
					.setDescription("Formula Deck is an App which allows K12/11+12 class students to very quickly revise their formulae on their smartphones. The App works on iOS & Android.").setPicture(ShareContent.PICTURE_URL)
					.build();
			// The pending call is tracked so that its result, delivered through onActivityResult,
			// can be matched.
			uiHelper.trackPendingDialogCall(shareDialog.present());

		} else {

			Session session = Session.getActiveSession();
			if (session != null && session.isOpened()) {

				publishFeedDialog();
			} else {
				Session.openActiveSession(this, true, new Session.StatusCallback() {

					@Override
					public void call(final Session session, final SessionState state, final Exception exception) {
						// Only an opened state publishes; failed or closed states do nothing here.
						if (state.isOpened()) {

							publishFeedDialog();

						}
					}
				});
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void publishFeedDialog() {

		// The feed dialog reads the name, description, app id, link and picture from this bundle.
		Bundle params = new Bundle();
		params.putString("name", SHARE_APP_NAME);

		/*
		 * Description of the information to be displayed in the description
		 * section of Facebook, when app detail shown in facebook
		 */
		params.putString(CommonConstants.DESCRIPTION, "Formula Deck is an App which allows K12/11+12 class students to very quickly revise their formulae on their smartphones. The App works on iOS & Android.");

		/* App id of the application to be used for sharing */
		params.putString(CommonConstants.APP_ID, getString(R.string.app_id));

		/* Url which is to be used for sharing */
		params.putString("link", SHARE_APP_LINK);

		/*
		 * Picture url to be shown in the popup, after shared
		 */
		params.putString("picture", ShareContent.PICTURE_URL);

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(this, Session
				.getActiveSession(),
						params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values, FacebookException error) {
						// There are four outcomes: no error with a post_id means success, no error
						// without an id means the user cancelled, a cancel exception also means
						// cancelled, and any other error reports a failure.
						if (error == null) {
							// When the story is posted, echo the success and
							// the post Id.
							final String postId = values.getString("post_id");
							if (postId != null) {
								CommonMethods.displayToast(MainActivity.this,
										"Posted story, id: " + postId);
							} else {
								// User clicked the Cancel button
								CommonMethods
								.displayToast(MainActivity.this,
										"Publish cancelled");
							}
						} else if (error instanceof FacebookOperationCanceledException) {
							// User clicked the "x" button
							CommonMethods.displayToast(MainActivity.this,
									"Publish cancelled");
							error.printStackTrace();
						} else {
							// Generic, ex: network error
							CommonMethods
							.displayToast(MainActivity.this,
									"Error posting story");
							error.printStackTrace();
						}
					}
				}).build();
		feedDialog.show();
	}

	private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
		// The toast is shown only when the screen is resumed and the error is not a user cancel.
		if (isResumed && exception != null && !(exception instanceof FacebookOperationCanceledException)) {
			Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		// A positive answer opens the popup with SMS in place of feedback and records the answer,
		// so the next prompt waits 5 days and 7 uses.
		showPopup(false);
		CommonUtils.setSharedPreferences("is_last_resonse_positive", true);
	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {
		// A negative answer sets the next prompt's thresholds to 3 days and 4 uses.
		CommonUtils.setSharedPreferences("is_last_resonse_positive", false);
	}
	
	/**
	 * Resource 0 is passed to the superclass, but getView inflates its own row layout; each row is
	 * treated as a TextView with the icon drawn to the left of the label.
	 */
	private class ShareItemAdapter extends ArrayAdapter<SharedItem>{
		private SharedItem[] data;

		public ShareItemAdapter(Context context, int resource,
				SharedItem[] objects) {
			super(context, resource, objects);
			data = objects;
		}

		@Override
		public SharedItem getItem(int position) {
			// Returns an entry of the array passed to the constructor.
			return data != null ? data[position]: null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View info;
			if(convertView == null){
				 info = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_layout, parent, false);
			}else{
				info = convertView;
			}
			SharedItem item = getItem(position);
			TextView v = (TextView)info;
			v.setText(item.getText());
			int res = item.getImageRes();
			v.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
			return info;
		}
		
	}
	/**
	 * Holds a drawable resource id and a label for one row of the share popup.
	 */
	private class SharedItem{
		int imageRes;
		String text;
		public SharedItem(int imageRes, String text){
			this.imageRes = imageRes;
			this.text = text;
		}
		public int getImageRes() {
			return imageRes;
		}
		public String getText() {
			return text;
		}
		
	}
}
