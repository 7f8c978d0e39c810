package com.vellemex.formulaDeck;

/**
 * Wrapper class for all the resources.
 *
 */
public final class R {
	
	/**
	 * Class for all the animation references.
	 *
	 */
	public static final class anim {
		
		/**
		 * Animation to fade in a fragment/view.
		 */
		public static final int fragment_fade_in = 2130968576;
		
		/**
		 * Animation to fade out a fragment/view
		 */
		public static final int fragment_fade_out = 2130968577;
		
		/**
		 * Animation for a view that goes from the middle.
		 */
		public static final int from_middle = 2130968578;
		
		/**
		 * Animation for a view that scrolls in from the bottom.
		 */
		public static final int scroll_from_bottom = 2130968579;
		
		/**
		 * Animation for a view that scrolls in from the top.
		 */
		public static final int scroll_from_top = 2130968580;
		
		/**
		 * Animation for a view to slide in from the left of the screen.
		 */
		public static final int slide_in_left = 2130968581;
		
		/**
		 * Animation for a view to slide in from the left of the screen slowly.
		 */
		public static final int slide_in_left_slow = 2130968582;
		
		/**
		 * Animation for a view to slide in from the right of the screen.
		 */
		public static final int slide_in_right = 2130968583;
		
		/**
		 * Animation for a view to slide out to the bottom of the screen.
		 */
		public static final int slide_out_bottom = 2130968584;
		
		/**
		 * Animation for a view to slide out to the left side of the screen.
		 */
		public static final int slide_out_left = 2130968585;
		
		/**
		 * Animation for a view to slide out to the right side of the screen.
		 */
		public static final int slide_out_right = 2130968586;
		
		/**
		 * Animation for a view to go to the middle.
		 */
		public static final int to_middle = 2130968587;
	}
	
	/**
	 * Class for the all the array references.
	 *
	 */
	public static final class array {
		
		/**
		 * String array containing the names of all the icons that can be used while
		 * sharing.
		 */
		public static final int share_options = 2131558400;
	}
	
	/**
	 * Class for all the attributes.
	 */
	public static final class attr {
		
		/**
		 * Indicates whether the fields to fetched from the server.
		 */
		public static final int extra_fields = 2130771969;
		
		/**
		 * Indicates whether the picture should fetched or not.
		 */
		public static final int show_pictures = 2130771968;
		
		/**
		 * Indicates whether the action bar should be displayed or not.
		 */
		public static final int show_title_bar = 2130771970;
		
		/**
		 * Title text for the action bar.
		 */
		public static final int title_text = 2130771971;
		
		/**
		 * Text for the done button.
		 */
		public static final int done_button_text = 2130771972;

		/**
		 * Background resource for the action bar.
		 */
		public static final int title_bar_background = 2130771973;

		/**
		 * Background resource for the done button.
		 */
		public static final int done_button_background = 2130771974;
		
		/**
		 * Key to indicate if multi select is needed or not.
		 */
		public static final int multi_select = 2130771975;
		
		/**
		 * Above one is from Facebook Friend picker
		 */
		
		/**
		 * A radius in meters specifying a radius around the Location to restrict the search.
		 */
		public static final int radius_in_meters = 2130771976; 

		/**
		 * The maximum number of results to return.
		 */
		public static final int results_limit = 2130771977;

		/**
		 * Restrict results to places whose names match this search string. If not set or blank, no restriction is applied.
		 */
		public static final int search_text = 2130771978;

		/**
		 * Indicates whether to show the search box for places, or not.
		 */
		public static final int show_search_box = 2130771979;
		
		public static final int confirm_logout = 2130771980;

		/**
		 * Indicates whether to fetch the facebook user name or not.
		 */
		public static final int fetch_user_info = 2130771981;

		/**
		 * Log in button text.
		 */
		public static final int login_text = 2130771982;

		/**
		 * Log out button text.
		 */
		public static final int logout_text = 2130771983;
		
		/**
		 * Indicates whether the image is cropped or not.
		 */
		public static final int is_cropped = 2130771985;

		/**
		 * Indicates the preset size of the picture
		 */
		public static final int preset_size = 2130771984;
	}
	
	/**
	 * Class for all the color references.
	 *
	 */
	public static final class color {
		
		/**
		 * Black color.
		 */
		public static final int black = 2131296265;
		
		/**
		 * Border color.
		 */
		public static final int border_color = 2131296266;
		
		/**
		 * White color.
		 */
		public static final int white = 2131296264;
		
		/**
		 * Red color
		 */
		public static final int red = 2131296270;
		
		/**
		 * Green color
		 */
		public static final int green = 2131296269;
		
		/**
		 * Separator header background color.
		 */
		public static final int separator_header_bg = 2131296271;
		
		/**
		 * Separator Background color
		 */
		public static final int separator_bg = 2131296272;
		
		/**
		 * Section header Background color
		 */
		public static final int section_header_bg = 2131296273;
		
		/**
		 * Light grey background color.
		 */
		public static final int grey_light = 2131296274;
		
		/**
		 * Section row background color.
		 */
		public static final int section_row_bg = 2131296275;
		
		/**
		 * Blue color
		 */
		public static final int blue_background = 2131296276;
		
		/**
		 * Blue background color for when the row in the list is selected.
		 */
		public static final int blue_backgroung_selected = 2131296277;
		
		/**
		 * The button color.
		 */
		public static final int button = 2131296278;
		
		/**
		 * Selection blue color.
		 */
		public static final int selection_blue = 2131296279;
		
		/**
		 * Grey color.
		 */
		public static final int grey = 2131296280;
		
		/**
		 * Very light grey almost white.
		 */
		public static final int grey_F4 = 2131296281;
		
		/**
		 * Grey97 color.
		 */
		public static final int grey_97 = 2131296282;
		
		/**
		 * Login button color.
		 */
		public static final int login_button_color = 2131296283;
		
		/**
		 * Dark grey color
		 */
		public static final int login_grey = 2131296284;
		
		/**
		 * Login message color.
		 */
		public static final int login_message_color = 2131296285;
		
		/**
		 * Homepage background color.
		 */
		public static final int home_page_background = 2131296286;
		
		/**
		 * Homepage logo background color.
		 */
		public static final int home_page_logo_background = 2131296287;
		
		/**
		 * The color for the text of the skip button.
		 */
		public static final int button_skip_text = 2131296288;
		
		/**
		 * Drawer Background color.
		 */
		public static final int drawer_background = 2131296267;
		
		/**
		 * Drawers button color.
		 */
		public static final int drawer_button_color = 2131296268;
		
		/**
		 * Below 4 are from facebook-android-sdk
		 */
		
		/**
		 * Shadow color for connected text.
		 */
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131296260;
		
		/**
		 * Text color for connected text.
		 */
		public static final int com_facebook_usersettingsfragment_connected_text_color = 2131296259;
		
		/**
		 * Text color for not connected text.
		 */
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131296261;
		
		/**
		 * Loginview text color for Facebook.
		 */
		public static final int com_facebook_loginview_text_color = 2131296262;
		
		/**
		 * Heading color.
		 */
		public static final int heading_color = 2131296263;
		
		/**
		 * Facebook's blue color.
		 */
		public static final int com_facebook_blue = 2131296258;
		
		/**
		 * Facebook's search bar background color.
		 */
		public static final int com_facebook_picker_search_bar_background = 2131296256;
		
		/**
		 * Facebook's search bar text color.
		 */
		public static final int com_facebook_picker_search_bar_text = 2131296257;
	}
	
	/**
	 * Class for all the dimensional references
	 *
	 */
	public static final class dimen {
		
		/**
		 * Default horizontal margin spacing.
		 */
		public static final int activity_horizontal_margin = 2131230733;
		/**
		 * Default vertical margin spacing.
		 */
		public static final int activity_vertical_margin = 2131230734;
		
		/**
		 * Default font size to be used.
		 */
		public static final int font_size = 2131230735;
		
		/**
		 * Vertical padding size.
		 */
		public static final int row_padding_vertical = 2131230736;
		
		/**
		 * Horizontal padding size.
		 */
		public static final int row_padding_horizontal = 2131230737;
		
		/**
		 * Vertical padding for section row.
		 */
		public static final int row_section_padding_vertical = 2131230738;
		
		/**
		 * Horizontal padding for section row.
		 */
		public static final int row_section_padding_horizontal = 2131230739;
		
		/**
		 * Height of separator.
		 */
		public static final int separator_height = 2131230740;
		
		/**
		 * Width of separator.
		 */
		public static final int separator_width = 2131230741;
		
		/**
		 * Small sized margin
		 */
		public static final int margin_small = 2131230742;
		
		/**
		 * Medium sized margin
		 */
		public static final int margin_medium = 2131230744;
		
		/**
		 * Large sized margin.
		 */
		public static final int margin_large = 2131230743;
		
		/**
		 * Small padding.
		 */
		public static final int padding_small = 2131230746;
		
		/**
		 * Medium padding.
		 */
		public static final int padding_medium = 2131230747;
		
		/**
		 * Large padding.
		 */
		public static final int padding_large = 2131230748;
		
		/**
		 * Default input box height to be used.
		 */
		public static final int input_box_height = 2131230745;
		
		/**
		 * Button height to be used by default.
		 */
		public static final int button_height = 2131230750;

		/**
		 * Height of the marked to memorize icon
		 */
		public static final int marked_memorize_height = 2131230751;

		/**
		 * Width of the marked to memorize icon
		 */
		public static final int marked_memorize_width = 2131230752;
		
		/**
		 * Text size for the chapter list view items
		 */
		public static final int chapter_list_text_size = 2131230753;
				
		/**
		 * Radius value
		 */
		public static final int radius = 2131230754;
		
		/**
		 * Progress maximum width
		 */
		public static final int progress_width = 2131230755;
		
		/**
		 * Progress maximum height
		 */
		public static final int progress_height = 2131230756;
		
		/**
		 * Default size of the toolbar button.
		 */
		public static final int toolbar_button_size = 2131230757;
		
		/**
		 * Large size referenced to different widgets.
		 */
		public static final int large_size = 2131230758;
		
		/**
		 * Big text size.
		 */
		public static final int big_text = 2131230749;
		
		/**
		 * Corner radius to be used for rounded corners.
		 */
		public static final int corner_radius = 2131230760;
		
		/**
		 * Default cell padding.
		 */
		public static final int cell_padding = 2131230761;
		
		/**
		 * Search box default height.
		 */
		public static final int search_box_height = 2131230762;
		
		/**
		 * Left padding for the dropdown item text.
		 */
		public static final int abc_dropdownitem_text_padding_left = 2131230763;
		
		/**
		 * Right padding for the dropdown item text.
		 */
		public static final int abc_dropdownitem_text_padding_right = 2131230764;
		
		/**
		 * 10 sp text size for the small texts.
		 */
		public static final int text_size_10 = 2131230765;
		
		/**
		 * 14sp normal text size for some of the normal text.
		 */
		public static final int text_size_14 = 2131230766;
		
		/**
		 * 16sp text size for big texts.
		 */
		public static final int text_size_16 = 2131230767;
		
		/**
		 * Large text size.
		 */
		public static final int text_size_large = 2131230759;
		
		/**
		 * Divider width used by the facebook picker.
		 */
		public static final int com_facebook_picker_divider_width = 2131230721;
		
		/**
		 * Default picture size.
		 */
		public static final int com_facebook_picker_place_image_size = 2131230720;
		
		/**
		 * Default width of profile pic.
		 */
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131230722;
		
		/**
		 * Default height of profile pic.
		 */
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131230723;

		/**
		 * Padding left.
		 */
		public static final int com_facebook_loginview_padding_left = 2131230724;
		
		/**
		 * Padding right
		 */
		public static final int com_facebook_loginview_padding_right = 2131230725;
		
		/**
		 * Padding at the top for the loginview.
		 */
		public static final int com_facebook_loginview_padding_top = 2131230726;
		
		/**
		 * Padding at the bottom for the login view.
		 */
		public static final int com_facebook_loginview_padding_bottom = 2131230727;
		
		/**
		 * Use to maintain the padding in the Facebook Login view.
		 */
		public static final int com_facebook_loginview_compound_drawable_padding = 2131230728;
	
		/**
		 * Text size for facebook.
		 */
		public static final int com_facebook_loginview_text_size = 2131230729;
	
		/**
		 * Small preset size for Facebook image.
		 */
		public static final int com_facebook_profilepictureview_preset_size_small = 2131230730;

		/**
		 * Normal preset size for Facebook image.
		 */
		public static final int com_facebook_profilepictureview_preset_size_normal = 2131230731;
		
		/**
		 * Large preset size for Facebook image.
		 */
		public static final int com_facebook_profilepictureview_preset_size_large = 2131230732;
		/**
		 * Above are referenced for the login with the Facebook.
		 */
		
		/**
		 * Top margin of the login image (40).
		 */
		public static final int login_image_top_margin40 = 2131230768;

		/**
		 * Top margin of the login image (150).
		 */
		public static final int login_image_top_margin150 = 2131230769;
	}
	
	/**
	 * Class for all the drawables.
	 *
	 */
	public static final class drawable {
		
		public static final int name = 2130837604; 
		
		public static final int login_input_box = 2130837594; 
		
		public static final int button_login = 2130837509;
		/**
		 * The token image used as the background.
		 */
		public static final int token_background = 2130837625;
		
		/**
		 * The token image used as the background when the token is selected.
		 */
		public static final int token_selected = 2130837627;
		
		/**
		 * The token image used for the default background.
		 */
		public static final int token_default = 2130837626;
		
		/**
		 * Use to refer to the drawable image of the back button.
		 */
		public static final int left_arrow = 2130837593;
		
		/**
		 * Use to refer to the point to the right.
		 */
		public static final int right_arrow = 2130837619;
		
		/**
		 * For the grid image referencing.
		 */
		public static final int card_box = 2130837510;
		
		/**
		 * Drawable to use the card deck
		 */
		public static final int card_deck = 2130837511;
		
		/**
		 * Drawable to use as chapter icon.
		 */
		public static final int chapter = 2130837512;
		
		/**
		 * Drawable to use as topic icon.
		 */
		public static final int topic = 2130837629;
		
		/**
		 * Chapter topic layout drawable.
		 */
		public static final int chapter_topic = 2130837513;
		
		/**
		 * 100'%ile logo.
		 */
		public static final int hundred_p_logo = 2130837584;
		
		/**
		 * 100'%ile logo.
		 */
		public static final int hundredp_logo = 2130837585;
		
		/**
		 * Regenerate / retry drawable.
		 * */
		public static final int regenerate_retry = 2130837618;
		
		/**
		 * Drawable for a formula list item.
		 */
		public static final int formula_item_shape = 2130837582;
		
		/**
		 * Drawable for when user expands on the formula.
		 */
		public static final int formula_item_shape_expanded = 2130837583;
				
		/**
		 * Action bar icons.
		 * */
		public static final int ic_action_new = 2130837587;
		public static final int ic_action_discard = 2130837586;
		public static final int ic_action_previous_item = 2130837589;
		public static final int ic_action_search = 2130837591;
		public static final int ic_action_overflow = 2130837588;
		public static final int ic_action_remove = 2130837590;
		/**
		 * Below all the drawables are for Facebook login referencing.
		 */
		public static final int com_facebook_button_blue = 2130837520;
		
		public static final int com_facebook_button_blue_focused = 2130837521;
		
		public static final int com_facebook_button_blue_normal = 2130837522;

		public static final int com_facebook_button_blue_pressed = 2130837523;
		
		public static final int com_facebook_button_check = 2130837524;
		
		public static final int com_facebook_button_check_off = 2130837525;
		
		public static final int com_facebook_button_check_on = 2130837526;
		
		public static final int com_facebook_button_grey_focused = 2130837527;
		
		public static final int com_facebook_button_grey_normal = 2130837528;
		
		public static final int com_facebook_button_grey_pressed = 2130837529;
		
		public static final int com_facebook_close = 2130837530;

		public static final int com_facebook_inverse_icon = 2130837531;
		
		public static final int com_facebook_list_divider = 2130837532;
		
		public static final int com_facebook_list_section_header_background = 2130837533;
		
		public static final int com_facebook_loginbutton_silver = 2130837534;
		
		public static final int com_facebook_logo = 2130837535;
		
		public static final int com_facebook_picker_default_separator_color = 2130837630;
		
		public static final int com_facebook_picker_item_background = 2130837536;
		
		public static final int com_facebook_picker_list_focused = 2130837537;
		
		public static final int com_facebook_picker_list_longpressed = 2130837538;
		
		public static final int com_facebook_picker_list_pressed = 2130837539;
		
		public static final int com_facebook_picker_list_selector = 2130837540;
		
		public static final int com_facebook_picker_list_selector_background_transition = 2130837541;
		
		public static final int com_facebook_picker_list_selector_disabled = 2130837542;
		
		public static final int com_facebook_picker_magnifier = 2130837543;
		
		public static final int com_facebook_picker_top_button = 2130837544;
		
		public static final int com_facebook_place_default_icon = 2130837545;
		
		public static final int com_facebook_profile_default_icon = 2130837546;
		
		public static final int com_facebook_profile_picture_blank_portrait = 2130837547;
		
		public static final int com_facebook_profile_picture_blank_square = 2130837548;
		
		public static final int com_facebook_top_background = 2130837549;

		public static final int com_facebook_top_button = 2130837550;
		
		public static final int com_facebook_usersettingsfragment_background_gradient = 2130837551;
		/**
		 * Above are for facebook login referencing.
		 */
		/**
		 * The background image for splash screen.
		 */
		public static final int splash_background = 2130837622;
		
		/**
		 * The logo image on the splash screen.
		 */
		public static final int formula_deck_logo = 2130837581;
		
		/**
		 * Background for the custom input box.
		 */
		public static final int custom_input_box = 2130837554;
		
		public static final int custom_remove = 2130837555;
		
		public static final int custom_search = 2130837556;
		
		public static final int custom_search_icon = 2130837557;
		
		/**
		 * Horizontal drawer divider drawable.
		 */
		public static final int drawer_divider = 2130837575;
		
		/**
		 * Use this to create the custom button whenever needed.
		 */
		public static final int customshapebutton = 2130837569;
		
		/**
		 * Use this to create the custom button.
		 */
		public static final int customshapebutton_black_border = 2130837570;
		
		/**
		 * The chooser button for the test questions fragment.
		 */
		public static final int customshapebutton_choice_button = 2130837571;
		
		/**
		 * Selected drawable for correct answer
		 */
		public static final int customshapebutton_choice_button_correct_answer = 2130837572;
		
		/**
		 * Selected drawable for the incorrect answer
		 */
		public static final int customshapebutton_choice_button_incorrect_answer = 2130837573;
		
		/**
		 * The chooser button for the test questions fragment for when the button is selected.
		 */
		public static final int customshapebutton_choice_button_selected = 2130837574;
		
		/**
		 * Use this to create the complex drawables.
		 */
		public static final int customshape = 2130837558;
		
		/**
		 * Selector which includes all of the states of the drawing.
		 */
		public static final int customshape_drawable = 2130837559;
		
		/**
		 * Use to get the last item drawable (for list view).
		 */
		public static final int customshape_last_item = 2130837560;
		
		/**
		 * Use to get the last item drawable when it is selected.
		 */
		public static final int customshape_last_item_selected = 2130837561;
		
		/**
		 * Use to get the middle item's drawable.
		 */
		public static final int customshape_middle_item = 2130837562;
		
		/**
		 * Use to get the middle item when it is selected.
		 */
		public static final int customshape_middle_item_selected = 2130837563;
		
		/**
		 * Use this as the selected shape.
		 */
		public static final int customshape_selected = 2130837564;
		
		/**
		 * The custom sign in button.
		 */
		public static final int customshape_sign_in_button = 2130837565;
		
		/**
		 * The custom sign in button when it is selected.
		 */
		public static final int customshape_sign_in_button_selected = 2130837566;
		
		/**
		 * Use to get the top item drawable (for list view).
		 */
		public static final int customshape_top_item = 2130837567;
		
		/**
		 * Use to get the top item drawable when it is selected.
		 */
		public static final int customshape_top_item_selected = 2130837568;
		
		/**
		 * Add chapter and components to cheat sheet.
		 */
		public static final int add_cheat_sheet_btn = 2130837504;
		
		/**
		 * Cross icon.
		 */
		public static final int cross = 2130837553;
		/**
		 * Icon used for the flashcards.
		 */
		public static final int flashcards = 2130837580;
						
		/**
		 * Subject drawable for the main activity.
		 */
		public static final int chemistry = 2130837516;
		
		/**
		 * Subject drawable for the main activity.
		 */
		public static final int physics = 2130837614;
		
		/**
		 * Subject drawable for the main activity.
		 */
		public static final int maths = 2130837597;
		
		/**
		 * Subject icon for the main activity.
		 */
		public static final int chemistry_icon = 2130837517;
		
		/**
		 * Subject icon for the main activity.
		 */
		public static final int physics_icon = 2130837615;
		
		/**
		 * Subject icon for the main activity.
		 */
		public static final int maths_icon = 2130837598;
		
		/**
		 * Cheat sheet drawable.
		 */
		public static final int cheatsheet_icon = 2130837515;
		
		/**
		 * Cheat sheet's big icon.
		 */
		public static final int cheatsheet = 2130837514;
		
		/**
		 * Overflow options icon.
		 */
		public static final int more_icon = 2130837603;
		
		/**
		 * Darker style of the marked icon.
		 */
		public static final int marked_to_memorize_icon = 2130837596;
		
		public static final int memorize = 2130837599;
		/**
		 * Selected memorize icon
		 */
		public static final int memorize_marked = 2130837600;
		
		/**
		 * Unselected memorize icon
		 */
		public static final int memorize_unmarked = 2130837601;
		
		/**
		 * Used when an empty cheat sheet is loaded.
		 */
		public static final int add_to_cheatsheet = 2130837505;
		
		/**
		 * Use as next question arrows button.
		 */
		public static final int next_question_arrow = 2130837607;
		
		/**
		 * Use as the previous question button.
		 */
		public static final int previous_question_arrow = 2130837616;
		
		/**
		 * Drawable to use as the solve questions button
		 */
		public static final int solve_question = 2130837621;
		
		public static final int take_test = 2130837624;
		
		/**
		 * Cancel button drawable.
		 */
		public static final int button_cancel = 2130837507;
		
		/**
		 * This image is used as the background for the formula item button.
		 */
		public static final int button_formula_item= 2130837508;
		
		/**
		 * Use this for the drawer list divider.
		 */
		public static final int last_item_drawable = 2130837592;
		
		/**
		 * Use this for the drawer list divider.
		 */
		public static final int middle_item_drawable = 2130837602;
		
		/**
		 * Use this for the drawer list divider.
		 */
		public static final int top_item_drawable = 2130837628;
		
		/**
		 * App icon.
		 */
		public static final int app_icon = 2130837506;
		
		public static final int chevron_downward = 2130837518;
		
		public static final int chevron_upward = 2130837519;
		
		/**
		 * Mail icon.
		 */
		public static final int mailicon = 2130837595;
		
		/**
		 * Email field for the registration.
		 */
		public static final int email = 2130837576;
		
		/**
		 * Email field for the registration in error state.
		 */
		public static final int email_err = 2130837577;
		
		/**
		 * Email field for the registration in focused state.
		 */
		public static final int email_focused = 2130837578;
		
		/**
		 * Name drawable when component is in error state.
		 */
		public static final int name_err = 2130837605;
		
		/**
		 * Name drawable when component is in focused state.
		 */
		public static final int name_focused = 2130837606;
		
		/**
		 * Password drawable for registration page.
		 */
		public static final int password = 2130837608;
		
		/**
		 * Password drawable for error state
		 */
		public static final int password_err = 2130837609;
		
		/**
		 * Password drawable for focused state.
		 */
		public static final int password_focused = 2130837610;
		
		/**
		 * Phone drawable for the registration page.
		 */
		public static final int phone = 2130837611;
		
		/**
		 * Phone drawable for the error state.
		 */
		public static final int phone_err = 2130837612;
		
		/**
		 * Phone drawable for the focused state.
		 */
		public static final int phone_focused = 2130837613;
		
		/**
		 * Rateapp drawable to be used in the drawer.
		 */
		public static final int rateapp_icon = 2130837617;
		
		/**
		 * Send feedback drawable to be used in the drawer.
		 */
		public static final int sendfeedback_icon = 2130837620;
		
		/**
		 * Facebook share drawable.
		 */
		public static final int facebookshareicon = 2130837579;
		
		public static final int container_dropshadow = 2130837552;
		
		public static final int tableview_background = 2130837623;
	}
	
	/**
	 * Class to contain all the raw references in the app.
	 *
	 */
	public static final class raw {
		
		/**
		 * Blank raw file.
		 */
		public static final int blank = 2131099648;
	}
	
	/**
	 * Class to contain all the integer references.
	 *
	 */
	public static final class integer {
		
		/**
		 * Version number for the sqlite database in the app.
		 */
		public static final int db_version = 2131492864;
		
		/**
		 * Default animation duration.
		 */
		public static final int animation_duration_medium = 2131492866;
		
		/**
		 * Longer animation duration.
		 */
		public static final int animation_duration_long = 2131492865;
	}
	
	/**
	 * Class for all the menu layouts.
	 *
	 */
	public static final class menu {
		
		/**
		 * Menu file for the Cheat Sheet Activity.
		 */
		public static final int cheat_sheet = 2131623936;
		
		/**
		 * Contextual action bar menu for adding to the cheat sheet.
		 */
		public static final int cheat_sheet_cab_add =  2131623937;
		
		/**
		 * Contextual action bar menu for deleting from the cheat sheet.
		 */
		public static final int cheat_sheet_cab_delete = 2131623938;
		
		/**
		 * Menu for the create cheat sheet's actionbar.
		 */
		public static final int create_cheat_sheet = 2131623939;
		
		/**
		 * Menu for the flashcards.
		 */
		public static final int flashcard = 2131623940;
		
		/**
		 * Default menu.
		 */
		public static final int menu = 2131623941;
		
		/**
		 * Menu for the Test.
		 */
		public static final int test_menu = 2131623942;
	}
	
	/**
	 * Class for all the Layout references in the app.
	 *
	 */
	public static final class layout {
		
		/**
		 * XMl file for the layout of cheat sheet activity.
		 */
		public static final int activity_cheat_sheet = 2130903040;
		
		/**
		 * XMl file for the cheat sheet creation activity.
		 */
		public static final int activity_create_cheat_sheet = 2130903041;
		
		/**
		 * Layout file for the main activity.
		 */
		public static final int activity_main = 2130903042;
		
		/**
		 * The below two layouts are for the make the chapter list, topic list, and subtopic
		 * to appear in the heirarchy pattern.
		 */
		public static final int subject_list_item = 2130903082;
		
		/**
		 * Layout for the topics.
		 */
		public static final int chapter_topic = 2130903046;
		
		/**
		 * Layout file for the search activity.
		 */
		public static final int activity_search = 2130903043;
		
		/**
		 * Layout file for the chapter list.
		 */
		public static final int chapter_list = 2130903044;
		
		/**
		 * Layout file for the chapter list item.
		 */
		public static final int chapter_list_item = 2130903045;
		
		public static final int cheat_sheat_item_layout = 2130903047;
		
		/**
		 * Cheat sheet list item.
		 */
		public static final int cheat_sheet_list_item = 2130903048;
		
		/**
		 * Item in the drawer.
		 */
		public static final int drawer_list_item = 2130903066;
		
		/**
		 * Layout whenever the cheat sheet is empty.
		 */
		public static final int empty_cheat_sheet_layout = 2130903067;
		
		/**
		 * The layout to show an individual formula.
		 */
		public static final int formula_list_item = 2130903069;
		
		/**
		 * The layout to contain the formulas list.
		 */
		public static final int formula_list_with_drawer = 2130903070;
				
		/**
		 * The chooser layout for the test questions fragments.
		 */
		public static final int question_choice = 2130903078;
		
		/**
		 * Test questions' screen.
		 */
		public static final int test_questions_screen = 2130903083;
		
		/**
		 * The table row for each section in the test.
		 */
		public static final int test_section_table_row = 2130903084;
		
		/**
		 * The screen to display the flashcards.
		 */
		public static final int flashcard_screen = 2130903068;
				
		/**
		 * The layout which will be shown as the start screen to begin the test.
		 */
		public static final int start_test_view = 2130903081;
		/**
		 * Custom list item.
		 */
		public static final int custom_list_item = 2130903063;
		
		/**
		 * Custom search layout.
		 */
		public static final int custom_search_layout = 2130903064;
		
		/**
		 * Dialog layout for creating new cheat sheet.
		 */		
		public static final int dialog_create_cheat_sheet = 2130903065;
		
		/**
		 * Below files are from facebook
		 */
		/**
		 * Friend picker fragment
		 */
		public static final int com_facebook_friendpickerfragment = 2130903049;
		
		/**
		 * Main layout of the login activity for the facebook.
		 */
		public static final int com_facebook_login_activity_layout = 2130903050;
		
		/**
		 * This layout has the circle row with the indeterminate progress bar.
		 */
		public static final int com_facebook_picker_activity_circle_row = 2130903051;
		
		/**
		 * Checkbox for a picker list item.
		 */
		public static final int com_facebook_picker_checkbox = 2130903052;
			
		/**
		 * Layout for the picture to be shown next to the list item.
		 */
		public static final int com_facebook_picker_image = 2130903053;
		
		/**
		 * Row of the picker list.
		 */
		public static final int com_facebook_picker_list_row = 2130903054;
		
		/**
		 * Section header layout in a list.
		 */
		public static final int com_facebook_picker_list_section_header = 2130903055;
		
		/**
		 * Search box of the picker.
		 */
		public static final int com_facebook_picker_search_box = 2130903056;
		
		/**
		 * Title bar of the facebook picker.
		 */
		public static final int com_facebook_picker_title_bar = 2130903057;
		
		/**
		 * Stub for the title bar of the facebook picker.
		 */
		public static final int com_facebook_picker_title_bar_stub = 2130903058;
		
		/**
		 * Place picker fragment from the Facebook SDK.
		 */
		public static final int com_facebook_placepickerfragment = 2130903059;
		
		/**
		 * Use this as the list item inside the place list item.
		 */
		public static final int com_facebook_placepickerfragment_list_row = 2130903060;
		
		/**
		 * Search bar layout of the facebook picker.
		 */
		public static final int com_facebook_search_bar_layout = 2130903061;
		
		/**
		 * Facebook user settings fragment.
		 */
		public static final int com_facebook_usersettingsfragment = 2130903062;
		
		public static final int header_layout = 2130903071;
		
		/**
		 * Shows instructions depending on the activity visited by the user.
		 */
		public static final int instructions_layout = 2130903072;
		
		/**
		 * Keyword layout.
		 */
		public static final int keyword_layout = 2130903073;
		
		/**
		 * Layout for the individual keyword token, used in the multi text view.
		 */
		public static final int keyword_token = 2130903074;
		
		/**
		 * Login main page.
		 */
		public static final int login_main_page = 2130903076;
		
		/**
		 * Login Layout.
		 */
		public static final int login_register_layout = 2130903077;
		
		/**
		 * Layout for an item to be shared.
		 */
		public static final int share_item_layout = 2130903080;
		
		/**
		 * Verify code for the registration.
		 */
		public static final int verify_code_layout = 2130903085;
		
		/**
		 * Layout for the login fragment.
		 * */
		public static final int login_fragment_layout = 2130903075;
		
		/**
		 * Register Layout.
		 * */
		public static final int register_fragment_layout = 2130903079;
		
	}
	
	/**
	 * Class for all the string resources.
	 *
	 */
	public static final class string {
		
		/**
		 * Blank string.
		 */
		public static final int blank = 2131361826;
		
		/**
		 * App name displayed by default.
		 */
		public static final int app_name = 2131361827;
	
		/**
		 * App Id to be used by facebook.
		 */
		public static final int app_id = 2131361828;
		
		/**
		 * Sqlite db type.
		 */
		public static final int sqlite_db_type = 2131361819;
		
		/**
		 * Default db type that is used by the app.
		 */
		public static final int default_db_type = 2131361818;
		
		/**
		 * Name of the database.
		 */
		public static final int db_name = 2131361820;
		
		/**
		 * Use this id get the crittercism id for the app.
		 */
		public static final int crittercism_app_id = 2131361817;
		
		/**
		 * Error message to be shown when user name is invalid.
		 */
		public static final int err_invalid_user_name = 2131361821;
		
		/**
		 * Error message to be shown when password is invalid.
		 */
		public static final int err_invalid_password = 2131361822;
		
		/**
		 * Error message to be shown when email id is invalid.
		 */
		public static final int err_invalid_email_id = 2131361823;
		
		/**
		 * Error message for SQLite_exception.
		 */
		public static final int err_sql_exception = 2131361824;
		
		/**
		 * Solve questions button text.
		 */
		public static final int solveQuestionText = 2131361833;
		
		/**
		 * Text used for addToCheatsheet button.
		 */
		public static final int addToCheatSheetText = 2131361836;
		
		/**
		 * Text used for take test button.
		 */
		public static final int takeTestText = 2131361835;
		
		/**
		 * Text used for flash cards button.
		 */
		public static final int flashCardsText = 2131361837;
		
		public static final int isMarkedToMemorize = 2131361830;
		
		/**
		 * Use this for the example use text
		 * */
		
		public static final int exampleUseText = 2131361832;
		
		public static final int moreText = 2131361834;
		
		public static final int chevron = 2131361831;
		
		/**
		 * Submit text.
		 */
		public static final int submit = 2131361825;
		
		/**
		 * Hint text for the search.
		 */
		public static final int searchHint = 2131361829;
		
		/**
		 * Label for the search.
		 */
		public static final int search_label = 2131361840;
		
		/**
		 * String for the add action.
		 */
		public static final int add_chapters_topics = 2131361841;
		
		public static final int action_topic = 2131361838;
		
		/**
		 * Create text.
		 */
		public static final int create = 2131361843;
		
		/**
		 * Title of the create cheat sheet activity.
		 */
		public static final int title_activity_create_cheat_sheet = 2131361842;
		
		/**
		 * Title of the cheat sheet activity.
		 */
		public static final int title_activity_cheat_sheet = 2131361839;
		
		/**
		 * Text to use in the hint for the cheat sheet name.
		 */
		public static final int cheat_sheat_name = 2131361844;
		
		/**
		 * Text to use in the hint for the keyword search.
		 */
		public static final int keyword_prompt = 2131361845;
		
		/**
		 * Title of the search activity.
		 */
		public static final int title_activity_search = 2131361846;
		
		/**
		 * Start test button label.
		 */
		public static final int test_start_test = 2131361849;
		
		/**
		 * Submit test button label.
		 */
		public static final int test_submit_test = 2131361850;
		
		/**
		 * Duration label.
		 */
		public static final int duration = 2131361851;
		
		/**
		 * Label for the number of questions in the test.
		 */
		public static final int test_questions = 2131361847;
		
		/**
		 * Maximum marks label.
		 */
		public static final int test_marks = 2131361848;
		
		/**
		 * Title string for the search.
		 */
		public static final int search_title = 2131361852;
		
		/**
		 * Shown to user if he/she tries to go ahead when there are no more questions.
		 */
		public static final int no_more_question_message = 2131361853;
		
		/**
		 * Shown to the user if browse back on the first question.
		 */
		public static final int on_first_question_message = 2131361854;
		
		/**
		 * Label for the time taken while the test.
		 */
		public static final int time_taken = 2131361855;
		
		/**
		 * Label for the questions attempted.
		 */
		public static final int questions_attempted = 2131361856;
		
		/** 
		 * Label for the marks obtained.
		 */
		public static final int marks_obtained = 2131361857;
		
		/**
		 * Sections label.
		 */
		public static final int sections = 2131361859;
		
		/**
		 * Timer label.
		 */
		public static final int timer = 2131361860;
		
		/**
		 * Text to show on the OK button.
		 */
		public static final int OK = 2131361861;
		
		/**
		 * Text to show on the add button.
		 * */
		public static final int add = 2131361858;
		
		/**
		 * Text to be shown on the cancel button.
		 */
		public static final int cancel = 2131361862;
		
		/**
		 * Forgot password text.
		 */
		public static final int forgot_password = 2131361863;
		
		/**
		 * Remove text.
		 */
		public static final int remove = 2131361865;
		
		/**
		 * Below are the used by facebook login activity.
		 */
		public static final int com_facebook_loginview_log_in_button = 2131361794;
		
		public static final int com_facebook_loginview_log_out_button = 2131361793;
		
		public static final int com_facebook_loginview_logged_in_as = 2131361795;
		
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131361796;
		
		public static final int com_facebook_loginview_log_out_action = 2131361797;
		
		public static final int com_facebook_loginview_cancel_action = 2131361798;
		
		/**
		 * String for the log_in_button in the facebook panel.
		 */
		public static final int com_facebook_usersettingsfragment_log_in_button = 2131361800;
		
		/**
		 * String for the logged in text when the user is logged in.
		 */
		public static final int com_facebook_usersettingsfragment_logged_in = 2131361801;
		
		/**
		 * String for not logged in.
		 */
		public static final int com_facebook_usersettingsfragment_not_logged_in = 2131361802;
		
		/**
		 * Formatted subtitle for the place picker.
		 */
		public static final int com_facebook_placepicker_subtitle_format = 2131361803;
		
		/**
		 * Formatted string for the place picker.
		 */
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131361804;
		
		/**
		 * Were here only format.
		 */
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131361805;
		
		/**
		 * Done button text.
		 */
		public static final int com_facebook_picker_done_button_text = 2131361806;
		
		public static final int com_facebook_choose_friends = 2131361807;
		
		public static final int com_facebook_nearby = 2131361808;
		
		/**
		 * Shows the loading phrase.
		 */
		public static final int com_facebook_loading = 2131361809;
		
		/**
		 * Shows the Internet permission error message.
		 */
		public static final int com_facebook_internet_permission_error_message = 2131361811;
		
		/**
		 * Shows the title of the Internet error.
		 */
		public static final int com_facebook_internet_permission_error_title = 2131361810;
		
		public static final int com_facebook_requesterror_web_login = 2131361812;
		
		public static final int com_facebook_requesterror_relogin = 2131361813;
		
		public static final int com_facebook_requesterror_reconnect = 2131361815;
		
		public static final int com_facebook_requesterror_password_changed = 2131361814;
		
		public static final int com_facebook_requesterror_permissions = 2131361816;
		
		/**
		 * Default ok button text.
		 */
		public static final int com_facebook_dialogloginactivity_ok_button = 2131361792;
		
		/**
		 * Content description of the logo.
		 */
		public static final int com_facebook_logo_content_description = 2131361799;
		
		public static final int verification_message = 2131361905;
		
		/**
		 * Used for 100'%ile
		 */
		public static final int icon = 2131361864;

		/**
		 * If the mail client is not found on the phone, then this message will be shown to the user.
		 */
		public static final int no_mail_client_message = 2131361902;
		
		/**
		 * Gets the error message while sending the email.
		 */
		public static final int mail_send_error_message = 2131361903;
		
		/**
		 * Unable to launch the market
		 */
		public static final int market_launch_error_message = 2131361904;
		
		/**
		 * Header of the mail chooser.
		 */
		public static final int send_mail_chooser_header = 2131361901;
		
		/**
		 * Cheat sheet already exists message.
		 */
		public static final int cheat_sheet_exists_message = 2131361883;
		
		/**
		 * Cheat sheet name should not be blank.
		 */
		public static final int cheat_sheet_name_blank_message = 2131361884;
		
		/**
		 * Empty cheat sheet message.
		 */
		public static final int empty_cheat_sheet = 2131361866;
		
		/**
		 * Empty Formula message.
		 */
		public static final int empty_formula = 2131361868;
		
		/**
		 * Formula add message when there are no formulas.
		 */
		public static final int empty_formula_add = 2131361867;
		
		/**
		 * No search result found string.
		 */
		public static final int no_result = 2131361869;
		
		/**
		 * String for the feedback mail address.
		 */
		public static final int mail_to_address_feedback = 2131361872;
		
		/**
		 * Subject for the feedback mail.
		 */
		public static final int mail_subject_feedback = 2131361870;
		
		/**
		 * Subject for the share mail.
		 */
		public static final int mail_subject_share = 2131361871;
		
		/**
		 * Sign in text.
		 */
		public static final int sign_in = 2131361873;
		
		/**
		 * String for the registration page.
		 * */
		public static final int sign_up = 2131361874;
		
		/**
		 * String for the sign up text.
		 * */
		public static final int sign_up_text = 2131361875;
		
		/**
		 * Message to tell the user that skipping is not allowed.
		 */
		public static final int skip_not_allowed_label_message = 2131361877;
		
		/**
		 * Message shown when the user skips.
		 */
		public static final int skip_message = 2131361876;
		
		/**
		 * Hint for the name field.
		 * */
		public static final int name = 2131361878;
		
		/**
		 * Hint for the password field.
		 * */
		public static final int password = 2131361879;
		
		/**
		 * Hint for the confirm password field.
		 * */
		public static final int confirm_password = 2131361880;
		
		
		/**
		 * Hint for the email id in the registration screen.
		 * */
		public static final int email = 2131361881;
		
		/**
		 * Hint for the phone number in the registration screen.
		 * */
		public static final int phone = 2131361882;
		
		public static final int cheatsheet_already_exists = 2131361898;
		
		/**
		 * General error message to be displayed to the user, if something is wrong.
		 * */
		public static final int networkError = 2131361897;
		
		/**
		 * Phone number blank message.
		 * */
		public static final int phone_number_blank_message = 2131361886;
		
		/**
		 * Password blank message.
		 * */
		public static final int password_blank_message = 2131361887;
		
		/**
		 * confirm password blank message.
		 * */
		public static final int confirm_password_blank_message = 2131361888;
		
		/**
		 * Username blank message.
		 * */
		public static final int username_blank_message = 2131361885;
		
		/**
		 * Invalid email message.
		 * */
		public static final int invalid_email = 2131361890;
		
		/**
		 * Email blank message.
		 * */
		public static final int email_blank_message = 2131361889;
		
		/**
		 * Passwords are not the same message.
		 * */
		public static final int passwords_not_same_message = 2131361891;
		
		/**
		 * Label for the check answer.
		 * */
		public static final int check_answer_label = 2131361892;
		
		/**
		 * Test result label.
		 * */
		public static final int test_result_label = 2131361893;
		
		/**
		 * Enter code button label.
		 * */
		public static final int enter_code = 2131361894;
		
		public static final int valid_phone = 2131361895;
		
		public static final int valid_password = 2131361896;
		
		/**
		 * Cheat sheet operations
		 * */
		public static final int delete_cheat_sheet = 2131361899;
		
		public static final int confirm_delete = 2131361900;
		
		public static final int new_cheat_sheet = 2131361920;
		
		public static final int unable_to_register = 2131361919;
		
		/**
		 * Message to be shown for entering the code.
		 * */
		public static final int enter_code_message = 2131361916;
		
		/**
		 * Code expired error message string.
		 * */
		public static final int code_expired_error_message = 2131361918;
		
		/**
		 * Code invalid error message.
		 * */
		public static final int code_invalid_error_message = 2131361917;
		
		/**
		 * Regenerate code.
		 * */
		public static final int regenerate_code = 2131361914;
		
		/**
		 * Retry text.
		 * */
		public static final int retry = 2131361912;
		
		/**
		 * Regenerate button.
		 * */
		public static final int regenerate = 2131361913;
		
		/**
		 * Regenerate error message.
		 * */
		public static final int regeneare_error_message = 2131361915;
		
		public static final int invalid_up = 2131361921;
		
		/**
		 * Splash text.
		 * */
		public static final int splash = 2131361910;
		
		/**
		 * Email already exists message.
		 * */
		public static final int email_already_exists = 2131361911;
		
		/**
		 * String for the logo.
		 * */
		public static final int logo = 2131361908;
		
		public static final int pcm = 2131361909;
		
		/**
		 * Formula item in the list is deleted.
		 * */
		public static final int formula_deteted = 2131361906;
		
		/**
		 * Login error string.
		 * */
		public static final int login_error = 2131361907;
		
		/**
		 * Hint for the forgot password page.
		 * */
		public static final int forgot_password_hint = 2131361922;
	}
	
	/**
	 * Class to store all the view ids.
	 *
	 */
	public static final class id {
		
		public static final int additionalPadding = 2131165263;
		
		/**
		 * A predefined view to create a big horizontal line.
		 */
		public static final int horizontalLine = 2131165195;
		
		/**
		 * This is used as the container of the fragment in the main 
		 * activity.
		 */
		public static final int container = 2131165194;
		
		/**
		 * The chapter list view id.
		 */
		public static final int chapterListLV = 2131165212;
		
		/**
		 * List view for the drawer.
		 */
		public static final int drawerLV = 2131165206;
		
		/**
		 * The chapter layout.
		 */
		public static final int chapterlayout = 2131165211;
		
		/**
		 * The search view id.
		 */
		public static final int searchView = 2131165203;
		
		/**
		 * Shown when the list is empty.
		 */
		public static final int emptyText = 2131165208;
		
		/**
		 * To use the text view which will be displayed at the top
		 * of the list.
		 */
		public static final int superChapterHeading = 2131165213;
				
		/**
		 * To show an emptyView when nothing is to be shown.
		 */
		public static final int emptyView = 2131165188;
		
		public static final int emptyTextView = 2131165210;
		
		public static final int name_view = 2131165219;
		
		public static final int itemName = 2131165216;
		
		public static final int progressContainer = 2131165207;
		
		public static final int itemTextLayout = 2131165214;
		
		public static final int itemIcon = 2131165217;
		
		public static final int itemRemove = 2131165218;
		
		public static final int chapter_name_view = 2131165215;
		
		public static final int listLayout = 2131165202;
		
		/**
		 * Bottom bar relative layout.
		 */
		public static final int bottom_bar = 2131165200;
		
		/**
		 * The image id to display the formula deck logo.
		 */
		public static final int formula_deck_logo = 2131165199;
		
		/**
		 * To include the drawer layout view in the xml file.
		 */
		public static final int drawer_layout = 2131165198;
		
		/**
		 * Use this as the image view id for the image icon for 100'%ile.
		 */
		public static final int hundred_percentile_logo = 2131165201;
		
		public static final int mainRL = 2131165197;
		
		/**
		 * Reference for the linear layout in the drawer.
		 */
		public static final int drawerLL = 2131165205;
		
		/**
		 * Reference for the layout main container.
		 */
		public static final int formulaMainRL = 2131165254;
		
		/**
		 * Reference for the header relative layout.
		 */
		public static final int formulaHeadingRL = 2131165255;
		
		/**
		 * For the formula memorize icon.
		 */
		public static final int formulaMemorizeIcon = 2131165256;
		
		/**
		 * For the formula text view.
		 */
		public static final int formulaTextView = 2131165257;
		
		public static final int formulaView = 2131165258;
		
		/**
		 * Formula legends linear layout id.
		 */
		public static final int formulaLegendsLL = 2131165259;
		
		public static final int formulaContainer = 2131165209;
		
		public static final int chevron = 2131165267;
		
		public static final int horizontalSeparator = 2131165260;
		
		/**
		 * Example use button.
		 */
		public static final int exampleUseBtn = 2131165270;
		
		public static final int exampleUseText = 2131165262;
		
		public static final int topPaddingView = 2131165264;
		
		public static final int formulaExampleUseLL = 2131165261;
		
		public static final int formulaButtonsRL = 2131165269;
		
		public static final int buttonContainer = 2131165308;
		
		public static final int markerProgress = 2131165189;
		
		/**
		 * Empty container.
		 */
		public static final int emptyContainer = 2131165272;
		
		public static final int grid_view = 2131165204;
		
		/**
		 * Formula item reference.
		 */
		public static final int formula_item = 2131165274;
		
		/**
		 * To use the formula layout.
		 */
		public static final int formulalayout = 2131165273;
				
		public static final int list_header_title = 2131165280;
		
		public static final int image = 2131165276;
		
		public static final int button = 2131165275;
		
		public static final int itemData = 2131165241;
		
		public static final int itemId = 2131165242;
		
		/**
		 * Flashcard's linear layout.
		 */
		public static final int flashcard_linear_layout = 2131165251;
		
		/**
		 * Flashcard's Scroll view.
		 */
		public static final int flashcard_scroll_view = 2131165252;
		
		public static final int test_button = 2131165250;
		
		public static final int cheatsheet_button = 2131165249;
		
		public static final int flashcard_button = 2131165278;
		
		public static final int take_test_button = 2131165279;
		
		public static final int solveQuestionsBtn = 2131165271;
		
		public static final int buttons_layout = 2131165248;
		
		public static final int flashcard_item_container = 2131165253;
		
		public static final int checkBox = 2131165268;
		/**
		 * List content for the sequence.
		 */
		public static final int list_content_sequence = 2131165246;
		
		/**
		 * List content for the name.
		 */
		public static final int list_content_name = 2131165247;
		
		/**
		 * The clearable edit text.
		 */
		public static final int clearable_edit = 2131165244;
		
		/**
		 * Used as the clear button of the clearable edit text.
		 */
		public static final int clearable_button_clear = 2131165245;
		
		public static final int createCheatSheetLayout = 2131165190;
		
		public static final int addChaptersTopicsImage = 2131165191;
		
		public static final int addChaptersTopicsBox = 2131165193;
		
		public static final int textView1 = 2131165192;
		
		/**
		 * CheatSheetContainer layout.
		 */
		public static final int cheatSheetContainer = 2131165187;
		
		/**
		 * Edit text for the cheat sheet name.
		 */
		public static final int cheatSheetName = 2131165196;
		
		/**
		 * Card box image id.
		 */
		public static final int card_boxIV = 2131165292;
		
		/**
		 * Card deck image id.
		 */
		public static final int card_deckIV = 2131165291;
		
		public static final int pcmTV = 2131165293;
		
		public static final int formulaInnerBody = 2131165266;
		
		public static final int addToCheatSheet = 2131165331;
		
		/**
		 * To use the add to cheat sheet button text view
		 */
		public static final int addToCheatSheetTV = 2131165277;
		
		public static final int TopicHeadingTV = 2131165265;
		
		/**
		 * Id for the button to start the test.
		 */
		public static final int btn_start_test = 2131165304;
		
		/**
		 * Text view for the number of questions in the test.
		 */
		public static final int tv_questions_count = 2131165313;
		
		/**
		 * Duration for the test.
		 */
		public static final int tv_duration = 2131165314;
		
		/**
		 * Maximum marks that can be obtained in the test.
		 */
		public static final int tv_marks = 2131165315;
		
		/**
		 * The button which will navigate to the next question.
		 */
		public static final int btn_next_question = 2131165312;
		
		/**
		 * The button which will navigate to the previous question.
		 */
		public static final int btn_previous_question = 2131165311;
		
		/**
		 * The button which will allow the test taker to submit the test.
		 */
		public static final int btn_submit_test = 2131165310;
		
		public static final int question_choices_linear_layout = 2131165309;
		
		public static final int question_text = 2131165281;
		
		public static final int viewContainer = 2131165307;
		
		public static final int iconImageView = 2131165306;
		
		public static final int messageText = 2131165316;
		
		/**
		 * Test details linear layout.
		 */
		public static final int test_details_linear_layout = 2131165305;
				
		public static final int search_bar = 2131165243;
		
		public static final int picker_subtitle = 2131165235;
		
		public static final int com_facebook_search_bar_view = 2131165236;
		
		public static final int com_facebook_usersettingsfragment_logo_image = 2131165238;
		
		public static final int com_facebook_usersettingsfragment_profile_name = 2131165239;
		
		public static final int com_facebook_usersettingsfragment_login_button = 2131165240;
		
		/**
		 * facebook starts here.
		 */
		/**
		 * Profile pictures for facebook login.
		 */
		public static final int com_facebook_picker_profile_pic_stub = 2131165226;
		
		/**
		 * slot for the title.
		 */
		public static final int com_facebook_picker_title = 2131165227;
		
		/**
		 * slot for the checkbox.
		 */
		public static final int com_facebook_picker_checkbox_stub = 2131165228;
		
		public static final int com_facebook_picker_checkbox = 2131165224;
		
		/**
		 * List section header.
		 */
		public static final int com_facebook_picker_list_section_header = 2131165229;
		
		public static final int com_facebook_picker_list_view = 2131165220;
		
		public static final int com_facebook_picker_activity_circle = 2131165221;
		
		public static final int com_facebook_picker_row_activity_circle = 2131165223;
		
		public static final int com_facebook_login_activity_progress_bar = 2131165222;
		
		/**
		 * Top bar for the list header.
		 */
		public static final int com_facebook_picker_top_bar = 2131165230;
		
		/**
		 * Button to be used to represent the done button in the facebook picker.
		 */
		public static final int com_facebook_picker_done_button = 2131165231;
		
		/**
		 * Divider in the facebook picker.
		 */
		public static final int com_facebook_picker_divider = 2131165232;
		
		/**
		 * To inflate the title bar.
		 */
		public static final int com_facebook_picker_title_bar_stub = 2131165233;
		
		/**
		 * To use the individual title bar.
		 */
		public static final int com_facebook_picker_title_bar = 2131165234;
		
		/**
		 * Edit text for the search text box.
		 */
		public static final int com_facebook_picker_search_text = 2131165237;
		
		public static final int com_facebook_picker_image = 2131165225;
		
		public static final int name = 2131165282;
		
		public static final int rounded_corners = 2131165325;
		
		public static final int small = 2131165184;
		
		/**
		 * Size large;
		 */
		public static final int large = 2131165186;
		
		/**
		 * Size normal.
		 */
		public static final int normal = 2131165185;
		
		public static final int cancel = 2131165287;
		public static final int forgot_password = 2131165289;
		public static final int login = 2131165288;
		public static final int password = 2131165285;
		public static final int loginBtnsLayout = 2131165286;
		public static final int register = 2131165295;
		public static final int skip_btn = 2131165296;
		public static final int choice_wrapper = 2131165297;
		public static final int choice_index = 2131165298;
		public static final int choice_text = 2131165299;
		public static final int allButtonLayout = 2131165294;
		public static final int blank_view = 2131165290;
		public static final int confirmPassword = 2131165301;
		public static final int phone = 2131165300;
		public static final int email = 2131165284;
		public static final int submit = 2131165302;
		public static final int verificationCode = 2131165318;
		public static final int verifyCodeLayout = 2131165317;
		public static final int signup = 2131165320;
		public static final int verifyCodeBtnsLayout = 2131165319;
		public static final int regenerateRetryBtnsLayout = 2131165321;
		public static final int retry = 2131165322;
		public static final int regenerateBtn = 2131165324;
		public static final int messageTV = 2131165283;
		public static final int search = 2131165326;
		public static final int regenerate = 2131165323;
		public static final int drawer_button = 2131165332;
		public static final int share_item_name = 2131165303;
		public static final int create_new_cheat_sheet = 2131165327;
		public static final int add_action = 2131165328;
		public static final int discard_action = 2131165329;
		public static final int add_cheat_sheet = 2131165330;
		public static final int timer = 2131165333;
	}
	
	/**
	 * Class for all the styles.
	 *
	 */
	public static final class style {
		
		/**
		 * Base theme of the app.
		 */
		public static final int AppBaseTheme = 2131427330;
		
		/**
		 * Default app theme.
		 */
		public static final int AppTheme = 2131427331;
		
		/**
		 * Overall background for the theme.
		 */
		public static final int Background = 2131427332;
		
		/**
		 * Background for the over flow menu.
		 */
		public static final int Background_OverFlow = 2131427333;
		
		/**
		 * Background style for the action mode.
		 */
		public static final int Background_MyActionMode = 2131427334;
		
		/**
		 * Background style for the action bar.
		 */
		public static final int Background_MyActionBar = 2131427335;
		
		/**
		 * The text style for the title in the action bar.
		 */
		public static final int Background_MyActionBar_TitleTextStyle = 2131427336;
		
		/**
		 * Menu text appearance.
		 */
		public static final int MyMenuTextAppearance = 2131427337;
		
		public static final int Text_Bold_AllWrap = 2131427342;
		
		public static final int Text_Italic_AllWrap = 2131427341;
		
		public static final int MatchParentWrapContent = 2131427339;
		
		/**
		 * To set the all layouts to MATCH_PARENT.
		 */
		public static final int AllMatchParent = 2131427338;
		
		/**
		 * All layouts to WRAP_CONTENT style.
		 */
		public static final int AllWrapContent = 2131427340;
		
		/**
		 * Style to create a vertical separator view.
		 */
		public static final int VerticalSeparatorView = 2131427343;
		
		/**
		 * Style to create a horizontal separator view.
		 */
		public static final int HorizontalSeparatorView = 2131427344;
		
		/**
		 * Style to create a header horizontal separator view.
		 */
		public static final int HeaderHorizontalSeparatorView = 2131427345;
		
		public static final int Text_Huge_Bold_AllMatch = 2131427346;
		
		public static final int Text_Huge_Bold_AllWrap = 2131427347;
		
		public static final int Text_Bold_AllMatch = 2131427350;

		public static final int Text_Normal_AllWrap = 2131427348;
		
		public static final int Text_Normal_MatchWrap = 2131427349;
		
		public static final int Background_CustomFormulaDeckTheme = 2131427351;
		
		/**
		 * Style for the items in the drawers.
		 */
		public static final int DrawerListItem = 2131427352;
		
		public static final int DrawerList = 2131427353;
		
		public static final int FormulaButton = 2131427354;

		/**
		 * Below list if for the Facebook styles
		 */
		public static final int com_facebook_loginview_default_style = 2131427328;
		
		public static final int com_facebook_loginview_silver_style = 2131427329;

		public static final int ScreenLayout = 2131427356;
		public static final int NewDialog = 2131427357;
		public static final int DialogTranslucent = 2131427355;
		public static final int Theme_Light_NoActionBar = 2131427358;
	}
	
	/**
	 * Styleable attributes for the Facebook views.
	 */
	public static final class styleable {
		
		/**
		 * Styleable for the FriendPicker from the FacebookSdk.
		 */
		public static final int[] com_facebook_friend_picker_fragment = {2130771975};
		
		/**
		 * Indicates whether to use the friend picker for multi selection or not.
		 */
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		
		/**
		 * Styleable attributes for the login view from the Facebook Sdk.
		 */
		public static final int[] com_facebook_login_view = {2130771980, 2130771981, 2130771982, 2130771983};
		
		/**
		 * To confirm the logout.
		 */
		public static final int com_facebook_login_view_confirm_logout = 0;
		
		/**
		 * Indicates whether to fetch the user information from Facebook or not.
		 */
		public static final int com_facebook_login_view_fetch_user_info = 1;
		
		/**
		 * Styleable for the login text.
		 */
		public static final int com_facebook_login_view_login_text = 2;
		
		/**
		 * Styleable for the logout text.
		 */
		public static final int com_facebook_login_view_logout_text = 3;
		
		/**
		 * Styleable for the picker fragment.
		 */
		public static final int[] com_facebook_picker_fragment = {2130771968, 2130771969, 2130771970, 2130771971,
				2130771972, 2130771973, 2130771974};
		
		/**
		 * To show the done button background.
		 */
		public static final int com_facebook_picker_fragment_done_button_background = 6;
		
		/**
		 * To show the done button text.
		 */
		public static final int com_facebook_picker_fragment_done_button_text = 4;
		
		/**
		 * To show the Extra fields.
		 */
		public static final int com_facebook_picker_fragment_extra_fields = 1;
		
		public static final int com_facebook_picker_fragment_show_pictures = 0;
		
		/**
		 * To show the title bar in the picker.
		 */
		public static final int com_facebook_picker_fragment_show_title_bar = 2;
		
		/**
		 * To set the title in the picker.
		 */
		public static final int com_facebook_picker_fragment_title_text = 3;
		
		/**
		 * To set the title background.
		 */
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		
		/**
		 * The radius in meters.
		 */
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;

		/**
		 * The result limit.
		 */
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		
		/**
		 * Styleable for the place picker.
		 */
		public static final int[] com_facebook_place_picker_fragment = {2130771976, 2130771977, 2130771978, 2130771979};
		
		/**
		 * Styleable for the profile picture view.
		 */
		public static final int[] com_facebook_profile_picture_view = {2130771984, 2130771985};
		
		/**
		 * To set the preset size of the image.
		 */
		public static final int com_facebook_profile_picture_view_preset_size = 0;
		
		/**
		 * To confirm if the image is cropped or not.
		 */
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
	}
	
	/**
	 * Class for all the xml resources.
	 */
	public static final class xml {
		
		/**
		 * Searchable configuration.
		 */
		public static final int searchable = 2131034112;
	}
}
