/*
 * Holds Android resource ids as named int constants, grouped by resource kind into nested classes,
 * so other code can pass them to resource, layout and view lookups. In every nested class except
 * StyleableIds, all values share their upper 16 bits (0x7f04 for animations, 0x7f01 for
 * attributes, 0x7f0b for views and so on) and only the low 16 bits differ, so constants from two
 * different nested classes never hold the same value. The classes have no methods, and callers
 * read the fields directly. Each int field is a constant variable set from a literal, so its value
 * is copied into every class that reads it, and changing one means rebuilding those readers too.
 * StyleableIds instead pairs arrays of attribute ids with index constants into those arrays, and
 * the two are used together to read styled attributes.
 */
package com.pridano.funnyframes;

/**
 * All resource ids used in this module
 */
public final class AppResourceIds {

	/**
	 * Animation ids, all of the form 0x7f04xxxx. The 18 entries run from 0x0000 to 0x0011 in the
	 * same order as the names below, so in this group value order and name order agree.
	 */
	public static final class AnimIds {
		public static final int disappear = 0x7f040000;
		public static final int fade_in = 0x7f040001;
		public static final int fade_out = 0x7f040002;
		/**
		 * Each grow_ entry sits nine above the shrink_ entry with the same suffix, for example
		 * grow_from_bottom 0x03 and shrink_from_bottom 0x0c, or grow_from_top 0x06 and
		 * shrink_from_top 0x0f. That gap is only a property of the current values, not a rule the
		 * class keeps, so match the pairs by name rather than by adding 9.
		 */
		public static final int grow_from_bottom = 0x7f040003;
		public static final int grow_from_bottomleft_to_topright = 0x7f040004;
		public static final int grow_from_bottomright_to_topleft = 0x7f040005;
		public static final int grow_from_top = 0x7f040006;
		public static final int grow_from_topleft_to_bottomright = 0x7f040007;
		public static final int grow_from_topright_to_bottomleft = 0x7f040008;
		public static final int pump_bottom = 0x7f040009;
		public static final int pump_top = 0x7f04000a;
		public static final int rail = 0x7f04000b;
		public static final int shrink_from_bottom = 0x7f04000c;
		public static final int shrink_from_bottomleft_to_topright = 0x7f04000d;
		public static final int shrink_from_bottomright_to_topleft = 0x7f04000e;
		public static final int shrink_from_top = 0x7f04000f;
		public static final int shrink_from_topleft_to_bottomright = 0x7f040010;
		public static final int shrink_from_topright_to_bottomleft = 0x7f040011;
	}

	/**
	 * Attribute ids of the form 0x7f01xxxx, written in name order but not valued in it: gravity is
	 * the lowest at 0x7f010000 and numRows the highest at 0x7f01001a. The same values are repeated
	 * as literals inside the StyleableIds arrays, so a change here that isn't mirrored there
	 * leaves the two out of step.
	 */
	public static final class AttrIds {
		public static final int adSize = 0x7f010002;
		public static final int adSizes = 0x7f010003;
		public static final int adUnitId = 0x7f010004;
		public static final int buttonSize = 0x7f010008;
		public static final int cacheColorHint = 0x7f010010;
		public static final int circleCrop = 0x7f010007;
		public static final int colorScheme = 0x7f010009;
		public static final int columnWidth = 0x7f010017;
		public static final int drawSelectorOnTop = 0x7f01000c;
		/**
		 * Smallest attribute id, and therefore the first element of StyleableIds.TwoWayGridView,
		 * which is why TwoWayGridView_gravity is 0.
		 */
		public static final int gravity = 0x7f010000;
		public static final int gridViewStyle = 0x7f010001;
		public static final int horizontalSpacing = 0x7f010014;
		public static final int imageAspectRatio = 0x7f010006;
		public static final int imageAspectRatioAdjust = 0x7f010005;
		public static final int listSelector = 0x7f01000b;
		public static final int numColumns = 0x7f010019;
		public static final int numRows = 0x7f01001a;
		public static final int rowHeight = 0x7f010018;
		public static final int scopeUris = 0x7f01000a;
		public static final int scrollDirectionLandscape = 0x7f010013;
		public static final int scrollDirectionPortrait = 0x7f010012;
		public static final int scrollingCache = 0x7f01000e;
		public static final int smoothScrollbar = 0x7f010011;
		public static final int stackFromBottom = 0x7f01000d;
		public static final int stretchMode = 0x7f010016;
		public static final int transcriptMode = 0x7f01000f;
		public static final int verticalSpacing = 0x7f010015;
	}

	/**
	 * Color ids of the form 0x7f08xxxx. The first 25 entries take 0x0000 to 0x0018 in name order.
	 * Colors are read through Resources (getColor or getColorStateList), so the constant itself is
	 * an id, not an ARGB value.
	 */
	public static final class ColorIds {
		public static final int btn_image_normal = 0x7f080000;
		public static final int btn_image_pressed = 0x7f080001;
		public static final int btn_image_selected = 0x7f080002;
		public static final int button_text_color = 0x7f080003;
		public static final int common_action_bar_splitter = 0x7f080004;
		public static final int common_google_signin_btn_text_dark_default = 0x7f080005;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f080006;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f080007;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f080008;
		public static final int common_google_signin_btn_text_light_default = 0x7f080009;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f08000a;
		public static final int common_google_signin_btn_text_light_focused = 0x7f08000b;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f08000c;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f08000d;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f08000e;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f08000f;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f080010;
		public static final int common_plus_signin_btn_text_light_default = 0x7f080011;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f080012;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f080013;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f080014;
		public static final int item_normal = 0x7f080015;
		public static final int item_selected = 0x7f080016;
		public static final int progress_end = 0x7f080017;
		public static final int progress_start = 0x7f080018;

		/**
		 * These four names have no state suffix and take 0x0019 to 0x001c, after progress_start
		 * (0x0018), rather than sitting next to their suffixed forms. For example,
		 * common_google_signin_btn_text_dark is 0x7f080019, while
		 * common_google_signin_btn_text_dark_default is 0x7f080005, so sorting by value splits
		 * each family.
		 */
		public static final int common_google_signin_btn_text_dark = 0x7f080019;
		public static final int common_google_signin_btn_text_light = 0x7f08001a;
		public static final int common_plus_signin_btn_text_dark = 0x7f08001b;
		public static final int common_plus_signin_btn_text_light = 0x7f08001c;
	}

	/**
	 * Dimension ids of the form 0x7f07xxxx, 30 entries from 0x0000 to 0x001d. The value a dimen
	 * names comes from Resources.getDimension as a float, or from getDimensionPixelSize as a
	 * rounded whole pixel count, so the call a reader picks decides how fractional sizes are
	 * rounded.
	 */
	public static final class DimenIds {
		public static final int action_item_text_size = 0x7f070000;
		public static final int arrow_width = 0x7f070001;
		public static final int button_text_size = 0x7f070002;
		public static final int button_top_margin = 0x7f070003;
		public static final int color_thumb_height = 0x7f070004;
		public static final int color_thumb_width = 0x7f070005;
		public static final int effect_thumb_height = 0x7f070006;
		public static final int effect_thumb_width = 0x7f070007;
		public static final int frame_height = 0x7f070008;
		public static final int frame_width = 0x7f070009;
		public static final int menu_button_height = 0x7f07000a;
		public static final int menu_button_item_margin = 0x7f07000b;
		public static final int menu_button_text_size = 0x7f07000c;
		public static final int menu_icon_size = 0x7f07000d;
		public static final int photo_toolbar_item_padding = 0x7f07000e;
		public static final int photo_toolbar_size = 0x7f07000f;
		public static final int preview_height = 0x7f070010;
		public static final int preview_width = 0x7f070011;
		public static final int self_ads_height = 0x7f070012;
		public static final int stamp_thumb_height = 0x7f070013;
		public static final int stamp_thumb_width = 0x7f070014;
		public static final int sticker_scale = 0x7f070015;
		public static final int title_bottom_margin = 0x7f070016;
		public static final int title_height = 0x7f070017;
		public static final int title_height_land = 0x7f070018;
		public static final int title_top_margin = 0x7f070019;
		public static final int tool_button_width = 0x7f07001a;
		/**
		 * editor_top_padding takes 0x001b, directly after tool_button_width (0x001a), instead of
		 * the slot its name would get alphabetically among the entries above.
		 */
		public static final int editor_top_padding = 0x7f07001b;
		
		/**
		 * The two *_unit entries hold the last values in this group, 0x001c and 0x001d.
		 */
		public static final int size_unit = 0x7f07001c;
		public static final int font_size_unit = 0x7f07001d;
	}

	/**
	 * Drawable ids of the form 0x7f02xxxx, from 0x0000 to 0x00ae. Plain names follow alphabetical
	 * order in value, but the numbered series below are ordered by the characters of their names,
	 * not by their numbers, so an id for entry n can't be computed from entry 0 or 1.
	 */
	public static final class DrawableIds {
		public static final int abs__list_focused_holo = 0x7f020000;
		public static final int abs__list_longpressed_holo = 0x7f020001;
		public static final int abs__list_pressed_holo_light = 0x7f020002;
		public static final int abs__list_selector_background_transition_holo_light = 0x7f020003;
		public static final int action_item_btn = 0x7f020004;
		public static final int action_item_selected = 0x7f020005;
		public static final int app_bg = 0x7f020006;
		public static final int apply = 0x7f020007;
		public static final int apply_icon = 0x7f020008;
		public static final int arrow = 0x7f020009;
		public static final int arrow_down = 0x7f02000a;
		public static final int arrow_left = 0x7f02000b;
		public static final int arrow_right = 0x7f02000c;
		public static final int arrow_up = 0x7f02000d;
		public static final int balloon_icon = 0x7f02000e;
		public static final int balloon_type_bg = 0x7f02000f;
		public static final int black = 0x7f020010;
		public static final int blue = 0x7f020011;
		public static final int brown = 0x7f020012;
		public static final int button_background_state = 0x7f020013;
		public static final int camera_icon = 0x7f020014;
		public static final int cancel = 0x7f020015;
		public static final int cmn_button_bg = 0x7f020016;
		public static final int color_bg_normal = 0x7f020017;
		public static final int color_bg_selected = 0x7f020018;
		public static final int color_icon = 0x7f020019;
		public static final int common_full_open_on_phone = 0x7f02001a;
		public static final int common_google_signin_btn_icon_dark = 0x7f02001b;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02001c;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f02001d;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f02001e;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02001f;
		public static final int common_google_signin_btn_icon_light = 0x7f020020;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f020021;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f020022;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f020023;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f020024;
		public static final int common_google_signin_btn_text_dark = 0x7f020025;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f020026;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f020027;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f020028;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f020029;
		public static final int common_google_signin_btn_text_light = 0x7f02002a;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f02002b;
		public static final int common_google_signin_btn_text_light_focused = 0x7f02002c;
		public static final int common_google_signin_btn_text_light_normal = 0x7f02002d;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f02002e;
		public static final int common_ic_googleplayservices = 0x7f02002f;
		public static final int common_plus_signin_btn_icon_dark = 0x7f020030;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020031;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020032;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020033;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020034;
		public static final int common_plus_signin_btn_icon_light = 0x7f020035;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020036;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f020037;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f020038;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020039;
		public static final int common_plus_signin_btn_text_dark = 0x7f02003a;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02003b;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f02003c;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f02003d;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02003e;
		public static final int common_plus_signin_btn_text_light = 0x7f02003f;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f020040;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f020041;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f020042;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f020043;
		public static final int custom_seekbar_progress = 0x7f020044;
		public static final int decor_icon = 0x7f020045;
		public static final int delete_icon = 0x7f020046;
		public static final int down = 0x7f020047;
		public static final int down_icon = 0x7f020048;
		public static final int draw_button_bg = 0x7f020049;
		public static final int ecailles = 0x7f02004a;
		public static final int eclipse_balloon = 0x7f02004b;
		
		/**
		 * Worked example of the ordering: effect_0 is 0x4c and effect_1 is 0x4d, so effect_0 + 2
		 * gives 0x7f02004e, which is effect_10, not effect_2. Collecting the effects by listing
		 * the constants one by one, rather than by arithmetic, keeps the order the names suggest.
		 */
		public static final int effect_0 = 0x7f02004c;
		public static final int effect_1 = 0x7f02004d;
		/**
		 * effect_2 starts at 0x50 because effect_10 and effect_11 took 0x4e and 0x4f. effect_2
		 * through effect_9 then run up to 0x57, just before effect_icon at 0x58.
		 */
		public static final int effect_2 = 0x7f020050;
		public static final int effect_3 = 0x7f020051;
		public static final int effect_4 = 0x7f020052;
		public static final int effect_5 = 0x7f020053;
		public static final int effect_6 = 0x7f020054;
		public static final int effect_7 = 0x7f020055;
		public static final int effect_8 = 0x7f020056;
		public static final int effect_9 = 0x7f020057;
		/**
		 * Out of place in source order but not in value: these two sit between effect_1 and
		 * effect_2 numerically.
		 */
		public static final int effect_10 = 0x7f02004e;
		public static final int effect_11 = 0x7f02004f;
		public static final int effect_icon = 0x7f020058;
		public static final int export_icon = 0x7f020059;
		public static final int frame_icon = 0x7f02005a;
		public static final int gallery_icon = 0x7f02005b;
		public static final int grays = 0x7f02005c;
		public static final int green = 0x7f02005d;
		public static final int hoffman = 0x7f02005e;
		public static final int home_icon = 0x7f02005f;
		public static final int icon = 0x7f020060;
		public static final int image_icon = 0x7f020061;
		public static final int light_green = 0x7f020062;
		/**
		 * loading takes 0x63, and the twelve numbered frames take 0x64 to 0x6f in the order 1, 10,
		 * 11, 12, 2, 3, …, 9. So loading_1 + 1 is loading_10, and loading_12 + 1 is loading_2. A
		 * frame sequence has to name the constants explicitly to play in numeric order.
		 */
		public static final int loading = 0x7f020063;
		public static final int loading_1 = 0x7f020064;
		public static final int loading_10 = 0x7f020065;
		public static final int loading_11 = 0x7f020066;
		public static final int loading_12 = 0x7f020067;
		public static final int loading_2 = 0x7f020068;
		public static final int loading_3 = 0x7f020069;
		public static final int loading_4 = 0x7f02006a;
		public static final int loading_5 = 0x7f02006b;
		public static final int loading_6 = 0x7f02006c;
		public static final int loading_7 = 0x7f02006d;
		public static final int loading_8 = 0x7f02006e;
		public static final int loading_9 = 0x7f02006f;
		public static final int menu_button_state = 0x7f020070;
		public static final int menu_camera_icon = 0x7f020071;
		public static final int menu_gallery_icon = 0x7f020072;
		public static final int menu_like_icon = 0x7f020073;
		public static final int menu_more_icon = 0x7f020074;
		public static final int menu_photos_icon = 0x7f020075;
		public static final int ok = 0x7f020076;
		public static final int orange = 0x7f020077;

		/**
		 * The overlay run covers 26 contiguous values from 0x78 to 0x91. overlay_1 is 0x78,
		 * overlay_10 to overlay_19 take 0x79 to 0x82, overlay_2 is 0x83, overlay_20 to overlay_25
		 * take 0x84 to 0x89, and overlay_3 to overlay_9 take 0x8a to 0x90. Worked: overlay_1 + 2
		 * is 0x7a, which is overlay_11.
		 */
		public static final int overlay_1 = 0x7f020078;
		/**
		 * overlay_2 comes after all ten of the overlay_1x entries in value, eleven above
		 * overlay_1.
		 */
		public static final int overlay_2 = 0x7f020083;
		public static final int overlay_3 = 0x7f02008a;
		public static final int overlay_4 = 0x7f02008b;
		public static final int overlay_5 = 0x7f02008c;
		public static final int overlay_6 = 0x7f02008d;
		public static final int overlay_7 = 0x7f02008e;
		public static final int overlay_8 = 0x7f02008f;
		public static final int overlay_9 = 0x7f020090;
		/**
		 * overlay_10 is only one above overlay_1, which is what pushes overlay_2 up to 0x83.
		 */
		public static final int overlay_10 = 0x7f020079;
		public static final int overlay_11 = 0x7f02007a;
		public static final int overlay_12 = 0x7f02007b;
		public static final int overlay_13 = 0x7f02007c;
		public static final int overlay_14 = 0x7f02007d;
		public static final int overlay_15 = 0x7f02007e;
		public static final int overlay_16 = 0x7f02007f;
		public static final int overlay_17 = 0x7f020080;
		public static final int overlay_18 = 0x7f020081;
		public static final int overlay_19 = 0x7f020082;
		public static final int overlay_20 = 0x7f020084;
		public static final int overlay_21 = 0x7f020085;
		public static final int overlay_22 = 0x7f020086;
		public static final int overlay_23 = 0x7f020087;
		public static final int overlay_24 = 0x7f020088;
		public static final int overlay_25 = 0x7f020089;
		/**
		 * Highest value in the overlay run. Because overlay_1 (0x78) is the lowest, a range test
		 * from overlay_1 to overlay_none currently covers exactly the 26 overlay entries and
		 * nothing else.
		 */
		public static final int overlay_none = 0x7f020091;
		
		public static final int pen_icon = 0x7f020092;
		public static final int playicon = 0x7f020093;
		public static final int popup = 0x7f020094;
		public static final int pro = 0x7f020095;
		public static final int ratingbar = 0x7f020096;
		public static final int rectangle_balloon = 0x7f020097;
		public static final int red = 0x7f020098;
		public static final int result_delete_icon = 0x7f020099;
		public static final int rotate_icon = 0x7f02009a;
		public static final int rounded_corners = 0x7f02009b;
		public static final int share_icon = 0x7f02009c;
		public static final int spinner_black_76 = 0x7f02009d;
		public static final int star_off = 0x7f02009e;
		public static final int star_on = 0x7f02009f;
		public static final int sticker_icon = 0x7f0200a0;
		public static final int stub = 0x7f0200a1;
		public static final int text_icon = 0x7f0200a2;
		public static final int thumb = 0x7f0200a3;
		public static final int thumb_bg = 0x7f0200a4;
		public static final int title = 0x7f0200a5;
		public static final int toolbar_bg = 0x7f0200a6;
		public static final int undo = 0x7f0200a7;
		public static final int up_icon = 0x7f0200a8;
		public static final int white_blue = 0x7f0200a9;
		public static final int white_yellow = 0x7f0200aa;
		public static final int yellow = 0x7f0200ab;

		/**
		 * These three take 0xac to 0xae, after yellow (0xab), instead of their alphabetical slots.
		 * The highest drawable id is therefore menu_button_press, not yellow.
		 */
		public static final int button_disable_grey = 0x7f0200ac;
		public static final int menu_button_normal = 0x7f0200ad;
		public static final int menu_button_press = 0x7f0200ae;
	}

	/**
	 * Layout ids of the form 0x7f03xxxx, 29 entries from 0x0000 to 0x001c in name order, for
	 * LayoutInflater.inflate or setContentView. Each id names one layout, so pairs such as
	 * activity_base_edit and activity_base_edit_tablet are chosen wherever the id is passed, not
	 * by the lookup itself.
	 */
	public static final class LayoutIds {
		public static final int abs_camera = 0x7f030000;
		public static final int abs_gallery = 0x7f030001;
		public static final int action_item_horizontal = 0x7f030002;
		public static final int action_item_vertical = 0x7f030003;
		public static final int activity_base_edit = 0x7f030004;
		public static final int activity_base_edit_tablet = 0x7f030005;
		public static final int activity_base_menu = 0x7f030006;
		public static final int activity_base_result = 0x7f030007;
		public static final int dialog_color_picker = 0x7f030008;
		public static final int drawing_panel = 0x7f030009;
		public static final int edit_balloon_dlg = 0x7f03000a;
		public static final int effect_dlg = 0x7f03000b;
		public static final int effect_thumb = 0x7f03000c;
		public static final int font_item = 0x7f03000d;
		public static final int frame_item = 0x7f03000e;
		public static final int gallery_item = 0x7f03000f;
		public static final int gameitem = 0x7f030010;
		public static final int horiz_separator = 0x7f030011;
		public static final int menu_panel = 0x7f030012;
		public static final int moregame = 0x7f030013;
		public static final int pen_edit = 0x7f030014;
		public static final int popup_horizontal = 0x7f030015;
		public static final int popup_vertical = 0x7f030016;
		public static final int simple_menu = 0x7f030017;
		public static final int spinner_item = 0x7f030018;
		public static final int stamp_panel = 0x7f030019;
		public static final int stamp_thumb = 0x7f03001a;
		public static final int text_edit = 0x7f03001b;
		public static final int vertical_separator = 0x7f03001c;
	}

	/**
	 * The only string-array resource and the only id of the form 0x7f05xxxx. Its items come from
	 * Resources.getStringArray, in the order the resource defines them.
	 */
	public static final class StringArrayIds {
		public static final int stamps = 0x7f050000;
	}

	/**
	 * String ids of the form 0x7f06xxxx. Value order does not follow source order: the common_
	 * entries span 0x0000 to 0x001e, test_screen_res is 0x001f, a separate set takes 0x0020 to
	 * 0x0025, and the alphabetical run starts at accept (0x0026) and ends at store_picture_title
	 * (0x0052). A range test between two names here would catch the wrong strings. The text comes
	 * from getString(id); the constant itself is only an id.
	 */
	public static final class StringIds {
		public static final int accept = 0x7f060026;
		public static final int action_add_balloon = 0x7f060027;
		public static final int action_add_from_camera = 0x7f060028;
		public static final int action_add_from_gallery = 0x7f060029;
		public static final int action_add_sticker = 0x7f06002a;
		public static final int action_add_text = 0x7f06002b;
		public static final int aid = 0x7f06002c;
		/**
		 * app_name (0x0020) is lower than accept (0x0026) although it follows accept in source. It
		 * belongs with button_back, details_ok, pirated_msg, title and update_msg, the six values
		 * from 0x0020 to 0x0025.
		 */
		public static final int app_name = 0x7f060020;
		public static final int button_add_decor = 0x7f06002d;
		public static final int button_add_photo = 0x7f06002e;
		public static final int button_back = 0x7f060021;
		public static final int button_cancel = 0x7f06002f;
		public static final int button_change_color = 0x7f060030;
		public static final int button_delete = 0x7f060031;
		public static final int button_frame_gallery = 0x7f060032;
		public static final int button_frame_with_camera = 0x7f060033;
		public static final int button_frame_with_photo = 0x7f060034;
		public static final int button_frames = 0x7f060035;
		public static final int button_home = 0x7f060036;
		public static final int button_like = 0x7f060037;
		public static final int button_more_app = 0x7f060038;
		public static final int button_not_now = 0x7f060039;
		public static final int button_rotate = 0x7f06003a;
		public static final int button_save = 0x7f06003b;
		public static final int button_share = 0x7f06003c;
		public static final int button_upgrade_pro = 0x7f06003d;
		public static final int button_yes = 0x7f06003e;
		/**
		 * The common_ strings fill 0x0000 to 0x001e with no gaps, interleaved in value with the
		 * four entries listed after them below.
		 */
		public static final int common_google_play_services_api_unavailable_text = 0x7f060000;
		public static final int common_google_play_services_enable_button = 0x7f060001;
		public static final int common_google_play_services_enable_text = 0x7f060002;
		public static final int common_google_play_services_enable_title = 0x7f060003;
		public static final int common_google_play_services_install_button = 0x7f060004;
		public static final int common_google_play_services_install_text_phone = 0x7f060005;
		public static final int common_google_play_services_install_text_tablet = 0x7f060006;
		public static final int common_google_play_services_install_title = 0x7f060007;
		public static final int common_google_play_services_network_error_text = 0x7f06000a;
		public static final int common_google_play_services_network_error_title = 0x7f06000b;
		public static final int common_google_play_services_notification_ticker = 0x7f06000c;
		public static final int common_google_play_services_resolution_required_text = 0x7f06000d;
		public static final int common_google_play_services_resolution_required_title = 0x7f06000e;
		public static final int common_google_play_services_restricted_profile_text = 0x7f06000f;
		public static final int common_google_play_services_restricted_profile_title = 0x7f060010;
		public static final int common_google_play_services_unknown_issue = 0x7f060013;
		public static final int common_google_play_services_unsupported_text = 0x7f060014;
		public static final int common_google_play_services_unsupported_title = 0x7f060015;
		public static final int common_google_play_services_update_button = 0x7f060016;
		public static final int common_google_play_services_update_text = 0x7f060017;
		public static final int common_google_play_services_update_title = 0x7f060018;
		public static final int common_google_play_services_updating_text = 0x7f060019;
		public static final int common_google_play_services_updating_title = 0x7f06001a;
		public static final int common_google_play_services_wear_update_text = 0x7f06001b;
		public static final int common_open_on_phone = 0x7f06001c;
		public static final int common_signin_button_text = 0x7f06001d;
		public static final int common_signin_button_text_long = 0x7f06001e;
		/**
		 * Listed last among the common_ entries, but these four hold 0x0011, 0x0012, 0x0008 and
		 * 0x0009, which lie inside the common_ run rather than after it.
		 */
		public static final int common_google_play_services_sign_in_failed_text = 0x7f060011;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f060012;
		public static final int common_google_play_services_invalid_account_text = 0x7f060008;
		public static final int common_google_play_services_invalid_account_title = 0x7f060009;
		public static final int create_calendar_message = 0x7f06003f;
		public static final int create_calendar_title = 0x7f060040;
		public static final int decline = 0x7f060041;
		public static final int details_ok = 0x7f060022;
		public static final int mc = 0x7f060042;
		public static final int msg_applying_effect = 0x7f060043;
		public static final int msg_confirm_remove_obj = 0x7f060044;
		public static final int msg_confirm_remove_photo = 0x7f060045;
		public static final int msg_error_add_a_photo = 0x7f060046;
		public static final int msg_error_select_a_frame = 0x7f060047;
		public static final int msg_frame_downloading = 0x7f060048;
		public static final int msg_initializing = 0x7f060049;
		public static final int msg_please_wait = 0x7f06004a;
		public static final int msg_saving = 0x7f06004b;
		public static final int msg_select_pro_frame = 0x7f06004c;
		public static final int rate_msg = 0x7f06004d;
		public static final int sample_text = 0x7f06004e;
		public static final int stap_app_id = 0x7f06004f;
		public static final int stap_dev_id = 0x7f060050;
		public static final int store_picture_message = 0x7f060051;
		public static final int store_picture_title = 0x7f060052;
		/**
		 * Sole value 0x001f, the gap between the common_ run and app_name.
		 */
		public static final int test_screen_res = 0x7f06001f;
		public static final int pirated_msg = 0x7f060023;
		/**
		 * Shares its name with DrawableIds.title (0x7f0200a5) but holds 0x7f060024, so the nested
		 * class name is what tells the two apart.
		 */
		public static final int title = 0x7f060024;
		public static final int update_msg = 0x7f060025;
	}

	/**
	 * Style ids of the form 0x7f0axxxx, twelve entries from 0x0000 to 0x000b. A style id is passed
	 * where Android takes a style resource, for example Activity.setTheme or
	 * PopupWindow.setAnimationStyle. Nothing in this class marks which entries suit which call
	 * beyond their names.
	 */
	public static final class StyleId {

		public static final int Animations_PopDownMenu_Center = 0x7f0a0002;
		public static final int Animations_PopDownMenu_Left = 0x7f0a0003;
		public static final int Animations_PopDownMenu_Reflect = 0x7f0a0004;
		public static final int Animations_PopDownMenu_Right = 0x7f0a0005;
		public static final int Animations_PopUpMenu = 0x7f0a0006;
		public static final int Animations_PopUpMenu_Center = 0x7f0a0007;
		public static final int Animations_PopUpMenu_Left = 0x7f0a0008;
		public static final int Animations_PopUpMenu_Reflect = 0x7f0a0009;
		public static final int Animations_PopUpMenu_Right = 0x7f0a000a;
		public static final int Theme_IAPTheme = 0x7f0a000b;
		
		/**
		 * Listed last, yet these two hold the two lowest style values, 0x0000 and 0x0001, just
		 * below Animations_PopDownMenu_Center at 0x0002.
		 */
		public static final int Animations = 0x7f0a0000;
		public static final int Animations_PopDownMenu = 0x7f0a0001;
	}

	/**
	 * The only id of the form 0x7f09xxxx. Like every constant here it is an id, so the value it
	 * names has to be read through Resources; comparing this constant to a number compares the id,
	 * not the resource value.
	 */
	public static final class VersionIds {
		public static final int google_play_services_version = 0x7f090000;
	}

	/**
	 * View ids of the form 0x7f0bxxxx, from 0x0000 to 0x0084, used with findViewById. That lookup
	 * returns null when the current hierarchy has no view with the id, for example when BtnSave is
	 * looked up before a layout containing it has been inflated.
	 */
	public static final class ViewIds {
		public static final int AdContainer = 0x7f0b0030;
		public static final int AppRating = 0x7f0b0060;
		public static final int BalloonWrapper = 0x7f0b0044;
		public static final int BottomBar = 0x7f0b0034;
		public static final int BottomPanel = 0x7f0b002f;
		public static final int BtnAddObject = 0x7f0b0025;
		public static final int BtnAddPhoto = 0x7f0b0035;
		public static final int BtnApply = 0x7f0b002e;
		public static final int BtnBackground = 0x7f0b0036;
		public static final int BtnBgColor = 0x7f0b004f;
		public static final int BtnCancel = 0x7f0b0052;
		public static final int BtnCloseStamp = 0x7f0b007f;
		public static final int BtnDelete = 0x7f0b002a;
		public static final int BtnEffect = 0x7f0b002d;
		public static final int BtnFrameWithCamera = 0x7f0b0063;
		public static final int BtnFrameWithPhoto = 0x7f0b0062;
		public static final int BtnHome = 0x7f0b003e;
		public static final int BtnMenuLike = 0x7f0b0065;
		public static final int BtnMenuMore = 0x7f0b0066;
		public static final int BtnMenyGallery = 0x7f0b0064;
		public static final int BtnMoveDown = 0x7f0b002c;
		public static final int BtnMoveUp = 0x7f0b002b;
		public static final int BtnOK = 0x7f0b0051;
		public static final int BtnPen = 0x7f0b0042;
		public static final int BtnRemoveAds = 0x7f0b0067;
		public static final int BtnRotate = 0x7f0b003c;
		public static final int BtnSave = 0x7f0b0026;
		public static final int BtnShare = 0x7f0b003d;
		public static final int BtnShowFrames = 0x7f0b0024;
		public static final int BtnStrokeColor = 0x7f0b004e;
		public static final int BtnTextColor = 0x7f0b0048;
		public static final int BtnUndo = 0x7f0b0043;
		public static final int CollectionPanel = 0x7f0b007d;
		public static final int CollectionSpinner = 0x7f0b007e;
		public static final int ColorPanel = 0x7f0b0081;
		public static final int ColorPanelScroll = 0x7f0b0080;
		public static final int EditorContainer = 0x7f0b0037;
		public static final int EffectList = 0x7f0b0054;
		public static final int ElipseBalloon = 0x7f0b0046;
		public static final int FontList = 0x7f0b004a;
		public static final int GalleryItem = 0x7f0b005d;
		public static final int Gridview = 0x7f0b0031;
		public static final int ImageWrapper = 0x7f0b001f;
		public static final int ImgOutlineColor = 0x7f0b0072;
		public static final int ImgPattern = 0x7f0b0056;
		public static final int ImgPreview = 0x7f0b0053;
		public static final int ImgStrokeColor = 0x7f0b0070;
		public static final int ImgTextColor = 0x7f0b0084;
		public static final int ItemBg = 0x7f0b0058;
		public static final int LBL10 = 0x7f0b0049;
		public static final int LeftPanel = 0x7f0b0027;
		public static final int ListThumbs = 0x7f0b0028;
		public static final int ObjecsView = 0x7f0b0021;
		public static final int OverlayList = 0x7f0b0055;
		public static final int PanelButton = 0x7f0b003b;
		public static final int PhotoToolbar = 0x7f0b0029;
		public static final int Preview = 0x7f0b006c;
		public static final int RecBalloon = 0x7f0b0045;
		public static final int ResultImage = 0x7f0b003a;
		public static final int RightPanel = 0x7f0b0023;
		public static final int RootView = 0x7f0b001e;
		public static final int Row1 = 0x7f0b006d;
		public static final int Row2 = 0x7f0b006f;
		public static final int Row3 = 0x7f0b0071;
		public static final int Row4 = 0x7f0b0050;
		public static final int SelfAdsView = 0x7f0b0068;
		public static final int StampGridview = 0x7f0b0082;
		public static final int StrokeWidthSeekBar = 0x7f0b006e;
		public static final int TailLengthSlider = 0x7f0b004b;
		public static final int TailRotateSlider = 0x7f0b004d;
		public static final int TailWidthSlider = 0x7f0b004c;
		public static final int Text = 0x7f0b0083;
		public static final int TxtBalloonText = 0x7f0b0047;
		/**
		 * The 30 entries valued 0x0000 to 0x001d all have lowercase names (bottom 0x00 through
		 * auto_fit 0x1d), and RootView at 0x001e is the first of the rest. Source order mixes the
		 * two sets alphabetically.
		 */
		public static final int adjust_height = 0x7f0b000c;
		public static final int adjust_width = 0x7f0b000d;
		public static final int alwaysScroll = 0x7f0b0015;
		public static final int arrow_down = 0x7f0b0076;
		public static final int arrow_left = 0x7f0b0077;
		public static final int arrow_right = 0x7f0b0078;
		public static final int arrow_up = 0x7f0b0075;
		public static final int auto = 0x7f0b0012;
		public static final int auto_fit = 0x7f0b001d;
		public static final int back = 0x7f0b006a;
		/**
		 * Lowest view id, 0x7f0b0000.
		 */
		public static final int bottom = 0x7f0b0000;
		public static final int btnCamera = 0x7f0b007a;
		public static final int btnGallery = 0x7f0b007b;
		public static final int btnStartEdit = 0x7f0b0079;
		public static final int center = 0x7f0b0001;
		public static final int center_horizontal = 0x7f0b0002;
		public static final int center_vertical = 0x7f0b0003;
		public static final int clip_horizontal = 0x7f0b0004;
		public static final int clip_vertical = 0x7f0b0005;
		public static final int color_picker_view = 0x7f0b003f;
		/**
		 * Same name as AttrIds.columnWidth, but 0x7f0b001a here against 0x7f010017 there. Likewise
		 * arrow_down is 0x7f0b0076 here and 0x7f02000a in DrawableIds. An unqualified static
		 * import of two groups would make such names ambiguous.
		 */
		public static final int columnWidth = 0x7f0b001a;
		public static final int cust_view = 0x7f0b007c;
		public static final int dark = 0x7f0b0013;
		public static final int disabled = 0x7f0b0016;
		public static final int editorView = 0x7f0b0038;
		public static final int fill = 0x7f0b0006;
		public static final int fill_horizontal = 0x7f0b0007;
		public static final int fill_vertical = 0x7f0b0008;
		public static final int gameList = 0x7f0b006b;
		public static final int horizontal = 0x7f0b0018;
		public static final int icon_only = 0x7f0b000f;
		public static final int image = 0x7f0b0059;
		public static final int imgGameLogo = 0x7f0b005e;
		public static final int iv_icon = 0x7f0b0032;
		public static final int left = 0x7f0b0009;
		public static final int light = 0x7f0b0014;
		public static final int lineSeperate = 0x7f0b0022;
		public static final int lineSeperate2 = 0x7f0b0039;
		public static final int new_color_panel = 0x7f0b0041;
		public static final int none = 0x7f0b000e;
		public static final int normal = 0x7f0b0017;
		public static final int old_color_panel = 0x7f0b0040;
		public static final int proImage = 0x7f0b005b;
		public static final int progress = 0x7f0b005a;
		public static final int right = 0x7f0b000a;
		public static final int scroller = 0x7f0b0073;
		public static final int selectedFrame = 0x7f0b0020;
		public static final int spacingWidth = 0x7f0b001b;
		public static final int spacingWidthUniform = 0x7f0b001c;
		public static final int standard = 0x7f0b0010;
		public static final int text1 = 0x7f0b0057;
		public static final int top = 0x7f0b000b;
		public static final int tracks = 0x7f0b0074;
		public static final int tv_title = 0x7f0b0033;
		public static final int txtFrameIdx = 0x7f0b005c;
		public static final int txtGameDesc = 0x7f0b0061;
		public static final int txtGameName = 0x7f0b005f;
		public static final int txtTitle = 0x7f0b0069;
		public static final int vertical = 0x7f0b0019;
		public static final int wide = 0x7f0b0011;
	}

	/**
	 * Each int[] lists attribute ids from AttrIds in ascending order, and each Name_attr int is an
	 * index into the array with the same prefix, not a resource id. A typical read is
	 * obtainStyledAttributes(set, StyleableIds.TwoWayGridView), then
	 * getInt(StyleableIds.TwoWayGridView_numColumns, def), then recycle(). Android expects the
	 * attribute array to be sorted ascending, and each array here is.
	 */
	public static final class StyleableIds {
		/**
		 * Worked: AdsAttrs_adSize = 0 selects AdsAttrs[0] = 0x7f010002, which is AttrIds.adSize.
		 * adSizes and adUnitId select [1] = 0x7f010003 and [2] = 0x7f010004 the same way.
		 */
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		/**
		 * These indices run opposite to source order. circleCrop = 2 selects LoadingImageView[2] =
		 * 0x7f010007 (AttrIds.circleCrop), and imageAspectRatioAdjust = 0 selects [0] =
		 * 0x7f010005. An index follows the attribute's position in the sorted array, not the order
		 * the constants are written.
		 */
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		/**
		 * buttonSize 0, colorScheme 1 and scopeUris 2 select 0x7f010008, 0x7f010009 and
		 * 0x7f01000a, matching the AttrIds values of the same names.
		 */
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		/**
		 * The indices 0 to 8 match the nine-element TwoWayAbsListView array: listSelector 0
		 * selects 0x7f01000b, cacheColorHint 5 selects 0x7f010010, and scrollDirectionLandscape 8
		 * selects 0x7f010013. An index only fits its own array; TwoWayAbsListView_cacheColorHint
		 * (5) would be past the end of the three-element AdsAttrs.
		 */
		public static final int TwoWayAbsListView_cacheColorHint = 5;
		public static final int TwoWayAbsListView_drawSelectorOnTop = 1;
		public static final int TwoWayAbsListView_listSelector = 0;
		public static final int TwoWayAbsListView_scrollDirectionLandscape = 8;
		public static final int TwoWayAbsListView_scrollDirectionPortrait = 7;
		public static final int TwoWayAbsListView_scrollingCache = 3;
		public static final int TwoWayAbsListView_smoothScrollbar = 6;
		public static final int TwoWayAbsListView_stackFromBottom = 2;
		public static final int TwoWayAbsListView_transcriptMode = 4;
		/**
		 * gravity is 0 because AttrIds.gravity (0x7f010000) is the smallest value in the grid
		 * array. numColumns 6 selects [6] = 0x7f010019 and numRows 7 selects [7] = 0x7f01001a.
		 */
		public static final int TwoWayGridView_columnWidth = 4;
		public static final int TwoWayGridView_gravity = 0;
		public static final int TwoWayGridView_horizontalSpacing = 1;
		public static final int TwoWayGridView_numColumns = 6;
		public static final int TwoWayGridView_numRows = 7;
		public static final int TwoWayGridView_rowHeight = 5;
		public static final int TwoWayGridView_stretchMode = 3;
		public static final int TwoWayGridView_verticalSpacing = 2;
		/**
		 * Three consecutive attribute values, adSize through adUnitId. The two arrays below follow
		 * the same pattern for 0x7f010005 to 0x7f010007 and for 0x7f010008 to 0x7f01000a.
		 */
		public static final int[] AdsAttrs = {0x7f010002, 0x7f010003, 0x7f010004};
		public static final int[] LoadingImageView = {0x7f010005, 0x7f010006, 0x7f010007};
		public static final int[] SignInButton = {0x7f010008, 0x7f010009, 0x7f01000a};
		/**
		 * Nine consecutive values, 0x7f01000b to 0x7f010013, listSelector through
		 * scrollDirectionLandscape. Its length limits the TwoWayAbsListView_* indices to 0 through
		 * 8.
		 */
		public static final int[] TwoWayAbsListView = {0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
				0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013};
		/**
		 * Starts at 0x7f010000 and then jumps to 0x7f010014, so it is ascending but not
		 * contiguous. An element inserted anywhere except the end would shift every later
		 * TwoWayGridView_* index by one, and each of those constants would have to change with it.
		 */
		public static final int[] TwoWayGridView = {0x7f010000, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
				0x7f010018, 0x7f010019, 0x7f01001a};
	}
}
