/*
 * Maps each name to a fixed integer id, and the values rise strictly down the list, so no two
 * names share an id. Every field but one is a constant expression, which the Java compiler copies
 * into any class that reads it. permission_camera_rationale alone is a blank final set in the
 * static block, so readers fetch it at run time, and the first such read runs this class's
 * initializer. No id is computed from another here, and the values leave gaps between neighbours.
 */
package com.ellenix.patrioticshopping.scanner;

public final class StringResources
{
	/**
	 * As a constant expression, this value is inlined into every class that reads it, so a change
	 * here takes effect there only once those classes are compiled again.
	 */
	public static final int abc_action_bar_home_description = 2131623936;

	public static final int abc_action_bar_up_description = 2131623937;

	public static final int abc_action_menu_overflow_description = 2131623938;

	public static final int abc_action_mode_done = 2131623939;

	public static final int abc_activity_chooser_view_see_all = 2131623940;

	public static final int abc_activitychooserview_choose_application = 2131623941;

	public static final int abc_capital_off = 2131623942;

	public static final int abc_capital_on = 2131623943;

	public static final int abc_font_family_body_1_material = 2131623944;

	public static final int abc_font_family_body_2_material = 2131623945;

	public static final int abc_font_family_button_material = 2131623946;

	public static final int abc_font_family_caption_material = 2131623947;

	public static final int abc_font_family_display_1_material = 2131623948;

	public static final int abc_font_family_display_2_material = 2131623949;

	public static final int abc_font_family_display_3_material = 2131623950;

	public static final int abc_font_family_display_4_material = 2131623951;

	public static final int abc_font_family_headline_material = 2131623952;

	public static final int abc_font_family_menu_material = 2131623953;

	public static final int abc_font_family_subhead_material = 2131623954;

	public static final int abc_font_family_title_material = 2131623955;

	public static final int abc_menu_alt_shortcut_label = 2131623956;

	public static final int abc_menu_ctrl_shortcut_label = 2131623957;

	public static final int abc_menu_delete_shortcut_label = 2131623958;

	public static final int abc_menu_enter_shortcut_label = 2131623959;

	public static final int abc_menu_function_shortcut_label = 2131623960;

	public static final int abc_menu_meta_shortcut_label = 2131623961;

	public static final int abc_menu_shift_shortcut_label = 2131623962;

	public static final int abc_menu_space_shortcut_label = 2131623963;

	public static final int abc_menu_sym_shortcut_label = 2131623964;

	public static final int abc_prepend_shortcut_label = 2131623965;

	public static final int abc_search_hint = 2131623966;

	public static final int abc_searchview_description_clear = 2131623967;

	public static final int abc_searchview_description_query = 2131623968;

	public static final int abc_searchview_description_search = 2131623969;

	public static final int abc_searchview_description_submit = 2131623970;

	public static final int abc_searchview_description_voice = 2131623971;

	public static final int abc_shareactionprovider_share_with = 2131623972;

	public static final int abc_shareactionprovider_share_with_application = 2131623973;

	public static final int abc_toolbar_collapse_description = 2131623974;

	/**
	 * The sequence skips here: abc_toolbar_collapse_description is 2131623974 and this is
	 * 2131623976, so code must not find an id by adding one to its neighbour's.
	 */
	public static final int appbar_scrolling_view_behavior = 2131623976;

	public static final int bottom_sheet_behavior = 2131623979;

	public static final int character_counter_content_description = 2131623982;

	public static final int character_counter_pattern = 2131623983;

	/**
	 * The common_google_play_services_ names run without a gap from 2131623984 through 2131623998,
	 * but that run is only the order of this listing and not a rule other code can count on.
	 */
	public static final int common_google_play_services_enable_button = 2131623984;

	public static final int common_google_play_services_enable_text = 2131623985;

	public static final int common_google_play_services_enable_title = 2131623986;

	public static final int common_google_play_services_install_button = 2131623987;

	public static final int common_google_play_services_install_text = 2131623988;

	public static final int common_google_play_services_install_title = 2131623989;

	public static final int common_google_play_services_notification_channel_name = 2131623990;

	public static final int common_google_play_services_notification_ticker = 2131623991;

	public static final int common_google_play_services_unknown_issue = 2131623992;

	public static final int common_google_play_services_unsupported_text = 2131623993;

	public static final int common_google_play_services_update_button = 2131623994;

	public static final int common_google_play_services_update_text = 2131623995;

	public static final int common_google_play_services_update_title = 2131623996;

	public static final int common_google_play_services_updating_text = 2131623997;

	public static final int common_google_play_services_wear_update_text = 2131623998;

	public static final int common_open_on_phone = 2131623999;

	public static final int common_signin_button_text = 2131624000;

	public static final int common_signin_button_text_long = 2131624001;

	public static final int fab_transformation_scrim_behavior = 2131624004;

	public static final int fab_transformation_sheet_behavior = 2131624005;

	public static final int hide_bottom_view_on_scroll_behavior = 2131624012;

	public static final int mtrl_chip_close_icon_content_description = 2131624015;

	public static final int no_camera_permission = 2131624017;

	public static final int password_toggle_content_description = 2131624018;

	public static final int path_password_eye = 2131624019;

	public static final int path_password_eye_mask_strike_through = 2131624020;

	public static final int path_password_eye_mask_visible = 2131624021;

	public static final int path_password_strike_through = 2131624022;

	/**
	 * Declared without a value, so it is not a constant expression. It cannot serve as a switch
	 * case label, and a read from another class loads it at run time instead of using a copied
	 * value.
	 */
	public static final int permission_camera_rationale;

	public static final int search_menu_title = 2131624036;

	/**
	 * This is the largest id listed, 2131624037, one above search_menu_title; any added name needs
	 * a value that no other field uses, since nothing here checks for duplicates.
	 */
	public static final int status_bar_notification_info_overflow = 2131624037;

	static
	{
		// The static block must assign this blank final exactly once or the class will not
		// compile; 2131624023 sits between path_password_strike_through (2131624022) and
		// search_menu_title (2131624036), which keeps the values in rising order.
		permission_camera_rationale = 2131624023;
	}
}
