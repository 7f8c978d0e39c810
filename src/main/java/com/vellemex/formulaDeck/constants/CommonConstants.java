/*
 * Holds the app's shared constants: image scale factors worked out from the screen density, intent
 * extra and preference keys, SQLite table and column names, server error codes, separators and
 * date patterns. The String and int constants with literal values are compile-time constants, so
 * other classes inline them and reading them does not load this class. Reading SCALE, the other
 * image scales, IMAGE_DIRECTORY_PATH, DEFAULT_LOCALE or any non-final field does run the static
 * initializer. That initializer reads the application context's resources, so the context must
 * already be available.
 */
package com.vellemex.formulaDeck.constants;

import android.content.Context;

import com.vellemex.formulaDeck.BaseApplication;

import java.util.Locale;

public class CommonConstants {
	/**
	 * Static initializers run in textual order, so this is assigned before SCALE reads it. If
	 * getAppContext() returns null here, SCALE's initializer throws a NullPointerException and the
	 * class fails to initialize.
	 */
	static Context context = BaseApplication.getAppContext();
	/**
	 * Display density factor, for example 2.0 on a 2x screen. The scales below derive from it: PNG
	 * 2.0 / 2 = 1.0, GIF 2.0 / 1.2 ≈ 1.67, SVG 2.0 * 1.5 = 3.0.
	 */
	public static final float SCALE = context.getResources().getDisplayMetrics().density;
	public static final float IMAGE_PNG_SCALE = SCALE / 2;
	/**
	 * The cast is needed because dividing by the double literal 1.2 gives a double result.
	 */
	public static final float IMAGE_GIF_SCALE = (float) (SCALE / 1.2);
	public static final float IMAGE_SVG_RESIZE_SCALE = (float) (SCALE * 1.5);
	public static final Locale DEFAULT_LOCALE = Locale.US;
	
	/**
	 * The qualified name makes this forward reference to IMAGE_DIRECTORY legal. Because
	 * IMAGE_DIRECTORY is a constant variable, its literal is already in place, so the path is the
	 * app's data directory followed by "/Formula/Formula_Images".
	 */
	public static final String IMAGE_DIRECTORY_PATH = BaseApplication.getAppContext().getApplicationInfo().dataDir + CommonConstants.IMAGE_DIRECTORY;
	private static final String IMAGE_DIRECTORY = "/Formula/Formula_Images";
	public static final String EXTRA_ID = "ID";
	public static final String EXTRA_ID_ARRAY = "ID_ARRAY";
	public static final String EXTRA_EMAIL = "Email";
	public static final String EXTRA_PHONE = "Phone";
	public static final String EXTRA_PASSWORD = "Password";
	public static final String EXTRA_POSITION = "position";
	public static final String EXTRA_TOPIC_ID = "topic_id";
	public static final String EXTRA_SUBJECT_ID = "subject_id";
	public static final String EXTRA_SUBJECT_NAME = "subject_name";
	public static final String EXTRA_CHAPTER_NAME = "chapter_name";
	public static final String EXTRA_IS_MARKED_FOR_MEMORIZE_SCREEN = "is_marked_for_memorize_screen";
	public static final String EXTRA_IS_TEST_START_SCREEN = "is_test_start_screen";
	public static final String EXTRA_NUMBER_OF_QUESTIONS = "number_of_questions";
	public static final String EXTRA_IS_EXAMPLE_USE = "is_example_use";
	public static final String EXTRA_IS_RESEND_VISIBLE = "isResendVisible";
	public static final String EXTRA_TEST_TOTAL_QUESTIONS = "test_total_questions";
	public static final String EXTRA_TEST_QUESTIONS_ATTEMPTED = "test_questions_attempted";
	public static final String EXTRA_TEST_CORRECT_ANWERS = "test_correct_answers";
	public static final String EXTRA_TEST_DURATION = "test_duration";
	
	public static final String EXTRA_NAME = "name";
	public static final String EXTRA_MESSAGE = "message";
	

	public static final String KEYWORD_PREFERENCE = "keyword_prefrence";
	public static final String LAST_USED_TIMESTAMP = "LAST_USED_TIMESTAMP";
	public static final int SEARCH_THRESHOLD = 1;
	/**
	 * Not final, so any code can reassign it and every later reader sees the new value. The same
	 * holds for IS_LOGIN, verifyCodeErrorMessage, DESCRIPTION, APP_ID, FORMULAS_STRING,
	 * FORMULAE_STRING and TAG_FORMULA_COUNT.
	 */
	public static String KEYWORDS = "keyword";
	
	/**
	 * Each entity kind gets a distinct code from 1 to 6. The declaration order does not follow the
	 * numbers: CHAPTER is 4 while FORMULA is 1.
	 */
	public final static int CHAPTER = 4;
	public final static int FORMULA = 1;
	public final static int SUBJECT = 2;
	public final static int SUPER_CHAPTER = 3;
	public final static int TOPIC = 5;  
	public final static int CHEET_SHEET = 6;
	
	public static final String CHEAT_SHEETS = "Cheat Sheets";
	public static final String MARKED_FOR_MEMORIZE = "Starred";	
	public static final String MORE = "More";
	public static final String EDIT = "Edit";
	
	public static final String ENTITY_SUBJECT = "Subjects";
	public static final String ENTITY_SUPER_CHAPTER = "Super Chapters";
	public static final String ENTITY_TOPIC = "Topics";
	public static final String ENTITY_CHAPTER = "Chapters";
	public static final String ENTITY_CHEAT_SHEET = "Cheat Sheet";
	public static final String ENTITY_FORMULA = "Formulae";

	public static final String MATHS = "Mathematics";
	public static final String PHYSICS = "Physics";
	public static final String CHEMISTRY = "Chemistry";
	
	
	public static final String CHAPTER_LIST = "chapter_list";
	public static final String SUPER_CHAPTER_LIST = "super_chapter_list";
	

	// Database constants
	
	public static final String COLUMN_ID = "id";	
	/**
	 * Some keys share a string with another constant, so they are interchangeable: COLUMN_NAME and
	 * NAME are both "name", COLUMN_SEQ and SEQUENCE are both "seq", and COLUMN_ID and TAG_ID are
	 * both "id".
	 */
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_SHORT_NAME = "short_name";
	public static final String COLUMN_SUBJECT_ID = "subject_id";
	public static final String COLUMN_SUPER_CHAPTER_ID = "super_chapter_id";
	public static final String COLUMN_USAGE_INFO_JSON = "usage_info_json";
	public static final String COLUMN_SEQ = "seq";
	public static final String NAME = "name";
	public static final String LINK = "link";
	public static final String COLUMN_FORMULA_ID = "formula_id";
	public static final String COLUMN_TOPIC_ID = "topic_id";
	public static final String COLUMN_CHAPTER_ID = "chapter_id";
	public static final String COLUMN_VALUE= "value";
	public static final String COLUMN_WEBVIEW_HEIGHT = "webview_height";
	public static final String COLUMN_ICON_PATH="icon_path";
	public static final String COLUMN_CHEATSHEET_ID="cheatsheet_id";
	public static final String COLUMN_LAST_UPDATED="last_updated";
	public static final String COLUMN_SUBJECT_CHAPTER_ID="subject_chapter_id";
	public static final String COLUMN_NUMBER_FORMULAS="num_formulas";
	public static final String COLUMN_FULL_NAME="full_name";
	public static final String COLUMN_MAX_IMAGE_HEIGHT="max_image_height";
	/**
	 * Server error codes are held as strings such as "161", so they are matched with string
	 * equality rather than as numbers.
	 */
	public static final String ERROR_CODE_INVALID_DATA="161";
	public static final int REQUEST_CODE_SEARCH_RESULT = 2;
	public static final String EXTRA_IS_FROM_HOME_BUTTON = "IS_FROM_HOME_BUTTON";
	public static String IS_LOGIN = "is_login";
	public static final String COLUMN_IS_MARKED_FOR_MEMORIZE ="is_marked_for_memorize";
	public static final String INTENT_EXTRA_RELOGIN = "INTENT_RELOGIN";
	public static final String INTENT_EXTRA_MESSAGE = "INTENT_EXTRA_MESSAGE";
	public static final String COLUMN_PARENT_TOPIC_ID = "parent_topic_id";
	/**
	 * The literal opening ins tag as a plain string.
	 */
	public static final String INS_TOKEN = "<ins>";
	public static final String COLUMN_KEYWORD_TYPE = "keyword_type";
	public static final String COLUMN_KEYWORD = "keyword";
	public static final int ADD_TO_CHEATSHEET = 1;
	
	// Table Names
	public static final String TABLE_FORMULAS = "formulas";
	public static final String TABLE_SUBJECT = "subject";
	public static final String TABLE_SUPER_CHAPTER = "super_chapter";
	public static final String TABLE_TOPIC = "topic";
	public static final String TABLE_CHAPTER = "chapter";
	public static final String TABLE_LEGNDS = "legends";
	public static final String TABLE_CONSTANT_PARAMETERS = "constant_parameters";
	public static final String TABLE_CHEATSHEET="cheatsheet";
	public static final String TABLE_CHEATSHEET_FORMULA="cheatsheet_formula";
	public static final String TABLE_USAGE_INFO="usage_info";	
	public static final String COLUMN_FORMULA_TEXT="formula_text";
	
	
	public static final String TABLE_KEYWORDS = "keywords";
	public static final String TABLE_SKIP_COUNT = "skip_count";
	public static final String TABLE_TEST_CHAPTER = "test_chapter";
	public static final String TABLE_TEST = "test";
	public static final String TABLE_TESTSECTION = "testsection";
	public static final String TABLE_QUESTION = "question";
	public static final String TABLE_TESTSERIES_TEST = "testseries_test";
	public static final String TABLE_QUESTION_CHOICE = "question_choice";
	public static final String TABLE_TESTSERIES = "testseries";
	public static final String TABLE_TESTSECTION_QUESTION = "testsection_question";
	public static final String TABLE_TESTCATEGORY = "testcategory";
	public static final String COLUMN_TEST_ID = "test_id";	
	public static final String SEQUENCE = "seq";
	public static final String COLUMN_TEST_SECTION_ID = "testsection_id";
	/**
	 * A compile-time false, so javac may drop any block guarded by if (IS_TEST_ENABLED).
	 */
	public static final boolean IS_TEST_ENABLED = false;
	public static final String TEST_QUESTION_SEQUENCE = "test_question_seq";
	public static final String TAG_LOGIN_TIME = "login_time";
	public static final String TAG_ACCESS_TOKEN = "access_token";
	public static final String TAG_USER_ID = "user_id";	
	/**
	 * More server error codes, again kept in string form.
	 */
	public static final String ERROR_CODE_EXPIRED_CODE = "174";
	public static final String ERROR_CODE_INVALID_CODE = "173";
	public static final String ERROR_CODE_UNVERFIED_CODE = "162";
	public static final String ERROR_CODE_EMAIL_TAKEN = "301";
	/**
	 * The name of the SharedPreferences file; the three keys below are stored in it.
	 */
	public static final String SHARED_PREFERENCES_NAME = "com.vellemex.formulaDeck";
	public static final String SHARED_PREFERENCES_APP_USAGE_COUNT = "app_usage_count";
	public static final String SHARED_PREFERENCES_LAST_USE_DATE = "last_use_date";
	public static final String SHARED_PREFERENCES_LAST_RESPONSE_POSITIVE = "is_last_resonse_positive";
	public static final String RESULT_CODE="result";
	public static String verifyCodeErrorMessage = "Failed to verify code.";
	public static final String COMMA = ",";
	public static final int NUMBER_OF_SKIPS_ALLOWED = 3;
	public static String DESCRIPTION="description";
	public static final String NEW_LINE = "\n";  
	/**
	 * A two-character separator. Neither '@' nor '#' is a regex metacharacter, so String.split
	 * treats it literally.
	 */
	public static final String SEPERATOR = "@#";  
	public static final String DELIMITER_HYPHEN = "-";
	public static String APP_ID = "app_id";
	public static final String SHARE_PICTURE = "picture";
	/**
	 * 3 * 60 * 60 * 1000 = 10,800,000 ms, which is three hours and well within int range.
	 */
	public static final int TIMEOUT_TIME_MILLIS = 3*60*60*1000;
	/**
	 * The account type that Android's AccountManager uses for Google accounts.
	 */
	public static final String ACCOUNT_TYPE_GOOGLE_MAIL = "com.google";
	
	public static final String TAG_REPORTS = "reports";
	public static final String TAG_REPORTS_SUCCESS = "success";

	public static String FORMULAS_STRING = "formulas";
	public static String FORMULAE_STRING = "formulae";
	/**
	 * A SimpleDateFormat-style pattern. HH is the 24-hour clock hour, MM is the month and mm is
	 * minutes.
	 */
	public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
	public static String TAG_FORMULA_COUNT = "formula_count";
    public static final String TAG_CHEATSHEET_COUNT = "cheatsheet_count";
    public static final String TAG_CHEATSHEET_FORMULA_COUNT = "cheatsheet_formula_count";
    public static final String TAG_STARRED_COUNT = "starred_count";
    
    public static final String TAG_ID = "id";    
    public static final String TAG_ERROR_CODE = "error_code";     
    public static final String SPACE = " ";
    public static final String DOT = ".";
    /**
     * YMD gives eight digits with no separators, while DMY puts the day first and separates the
     * parts with dots.
     */
    public static final String YMD = "yyyyMMdd";
	public static final String DMY = "dd.MM.yyyy";
    
}
