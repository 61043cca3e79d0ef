/*
 * Maps resource names to fixed integer identifiers, one nested class per resource kind, so other
 * code can refer to a resource by constant instead of by number. Every scalar here is a static
 * final int with a constant initializer, so the compiler copies the value into each class that
 * uses it, and a changed value only takes effect in callers after they are recompiled. Outside
 * Styleable, every constant in a nested class shares the same upper 16 bits. The Styleable arrays
 * are tied to the Attr values by position; no other state or call order is involved.
 */
package com.nd.photoframes;

/**
 * Resource identifiers of the application's layouts, views, drawables and other resources.
 */
public final class ResourceIds {

	/**
	 * Layout ids take the form 0x7F03xxxx and are assigned in name order, from abs_camera at
	 * 0x7F030000 up to vertical_separator at 0x7F03001C.
	 */
	public static final class Layout {
	    public static final int abs_camera = 0x7F030000;
	    public static final int abs_gallery = 0x7F030001;
	    public static final int action_item_horizontal = 0x7F030002;
	    public static final int action_item_vertical = 0x7F030003;
	    public static final int activity_base_edit = 0x7F030004;
	    public static final int activity_base_edit_tablet = 0x7F030005;
	    public static final int activity_base_menu = 0x7F030006;
	    public static final int activity_base_result = 0x7F030007;
	    public static final int dialog_color_picker = 0x7F030008;
	    public static final int drawing_panel = 0x7F030009;
	    public static final int edit_balloon_dlg = 0x7F03000A;
	    public static final int effect_dlg = 0x7F03000B;
	    public static final int effect_thumb = 0x7F03000C;
	    public static final int font_item = 0x7F03000D;
	    public static final int frame_item = 0x7F03000E;
	    public static final int gallery_item = 0x7F03000F;
	    /**
	     * horiz_separator is 0x7F030011 rather than the next value after gallery_item, and
	     * pen_edit then jumps to 0x7F030014, so a layout's value cannot be worked out by counting
	     * its place in this list.
	     */
	    public static final int horiz_separator = 0x7F030011;
	    public static final int pen_edit = 0x7F030014;
	    public static final int popup_horizontal = 0x7F030015;
	    public static final int popup_vertical = 0x7F030016;
	    public static final int simple_menu = 0x7F030017;
	    public static final int spinner_item = 0x7F030018;
	    public static final int stamp_panel = 0x7F030019;
	    public static final int stamp_thumb = 0x7F03001A;
	    public static final int text_edit = 0x7F03001B;
	    public static final int vertical_separator = 0x7F03001C;
	}

	/**
	 * View ids take the form 0x7F0Bxxxx. This class holds two blocks: the first is sorted by name
	 * while its values are not, and the second, starting at image, is in neither order. Two
	 * constants with equal values would name the same view, so a new value has to be compared
	 * against the whole class, not only its neighbours.
	 */
	public static final class Id {
	    /**
	     * Names here follow ASCII order, so every capitalised name comes before alwaysScroll;
	     * values jump around, e.g. AdContainer 0x7F0B0030, BalloonWrapper 0x7F0B0044, BottomBar
	     * 0x7F0B0034.
	     */
	    public static final int AdContainer = 0x7F0B0030;
	    public static final int BalloonWrapper = 0x7F0B0044;
	    public static final int BottomBar = 0x7F0B0034;
	    public static final int BottomPanel = 0x7F0B002F;
	    public static final int BtnAddObject = 0x7F0B0025;
	    public static final int BtnAddPhoto = 0x7F0B0035;
	    public static final int BtnApply = 0x7F0B002E;
	    public static final int BtnBackground = 0x7F0B0036;
	    public static final int BtnBgColor = 0x7F0B004F;
	    public static final int BtnCancel = 0x7F0B0052;
	    public static final int BtnCloseStamp = 0x7F0B007F;
	    public static final int BtnDelete = 0x7F0B002A;
	    public static final int BtnEffect = 0x7F0B002D;
	    public static final int BtnHome = 0x7F0B003E;
	    public static final int BtnMoveDown = 0x7F0B002C;
	    public static final int BtnMoveUp = 0x7F0B002B;
	    public static final int BtnOK = 0x7F0B0051;
	    public static final int BtnPen = 0x7F0B0042;
	    public static final int BtnRotate = 0x7F0B003C;
	    public static final int BtnSave = 0x7F0B0026;
	    public static final int BtnShare = 0x7F0B003D;
	    public static final int BtnShowFrames = 0x7F0B0024;
	    public static final int BtnStrokeColor = 0x7F0B004E;
	    public static final int BtnTextColor = 0x7F0B0048;
	    public static final int BtnUndo = 0x7F0B0043;
	    public static final int CollectionPanel = 0x7F0B007D;
	    public static final int CollectionSpinner = 0x7F0B007E;
	    public static final int ColorPanel = 0x7F0B0081;
	    public static final int ColorPanelScroll = 0x7F0B0080;
	    public static final int EditorContainer = 0x7F0B0037;
	    public static final int EffectList = 0x7F0B0054;
	    public static final int ElipseBalloon = 0x7F0B0046;
	    public static final int FontList = 0x7F0B004A;
	    public static final int ImgOutlineColor = 0x7F0B0072;
	    public static final int ImgPattern = 0x7F0B0056;
	    public static final int ImgPreview = 0x7F0B0053;
	    public static final int ImgStrokeColor = 0x7F0B0070;
	    public static final int ImgTextColor = 0x7F0B0084;
	    public static final int LBL10 = 0x7F0B0049;
	    public static final int LeftPanel = 0x7F0B0027;
	    public static final int ObjecsView = 0x7F0B0021;
	    public static final int OverlayList = 0x7F0B0055;
	    public static final int PanelButton = 0x7F0B003B;
	    public static final int Preview = 0x7F0B006C;
	    public static final int RecBalloon = 0x7F0B0045;
	    public static final int RightPanel = 0x7F0B0023;
	    public static final int Row1 = 0x7F0B006D;
	    public static final int Row2 = 0x7F0B006F;
	    public static final int Row3 = 0x7F0B0071;
	    public static final int Row4 = 0x7F0B0050;
	    public static final int StampGridview = 0x7F0B0082;
	    public static final int StrokeWidthSeekBar = 0x7F0B006E;
	    public static final int TailLengthSlider = 0x7F0B004B;
	    public static final int TailRotateSlider = 0x7F0B004D;
	    public static final int TailWidthSlider = 0x7F0B004C;
	    public static final int Text = 0x7F0B0083;
	    public static final int TxtBalloonText = 0x7F0B0047;
	    public static final int alwaysScroll = 0x7F0B0015;
	    /**
	     * Drawable also declares arrow_down, arrow_left, arrow_right and arrow_up with different
	     * values (Drawable.arrow_down is 0x7F02000A against 0x7F0B0076 here), so the enclosing
	     * class must be written to pick the right one.
	     */
	    public static final int arrow_down = 0x7F0B0076;
	    public static final int arrow_left = 0x7F0B0077;
	    public static final int arrow_right = 0x7F0B0078;
	    public static final int arrow_up = 0x7F0B0075;
	    public static final int auto_fit = 0x7F0B001D;
	    /**
	     * bottom holds 0x7F0B0000, the lowest view id in this class; the next values up to
	     * 0x7F0B000B go to the center, clip, fill, left, right and top entries, scattered through
	     * the sorted list.
	     */
	    public static final int bottom = 0x7F0B0000;
	    public static final int btnCamera = 0x7F0B007A;
	    public static final int btnStartEdit = 0x7F0B0079;
	    public static final int center = 0x7F0B0001;
	    public static final int center_horizontal = 0x7F0B0002;
	    public static final int center_vertical = 0x7F0B0003;
	    public static final int clip_horizontal = 0x7F0B0004;
	    public static final int clip_vertical = 0x7F0B0005;
	    public static final int color_picker_view = 0x7F0B003F;
	    /**
	     * Attr also declares columnWidth, as 0x7F010017; this view id 0x7F0B001A is a different
	     * value and matches no entry of Styleable.TwoWayGridView, so the two cannot stand in for
	     * each other.
	     */
	    public static final int columnWidth = 0x7F0B001A;
	    public static final int cust_view = 0x7F0B007C;
	    public static final int disabled = 0x7F0B0016;
	    public static final int fill = 0x7F0B0006;
	    public static final int fill_horizontal = 0x7F0B0007;
	    public static final int fill_vertical = 0x7F0B0008;
	    public static final int horizontal = 0x7F0B0018;
	    public static final int iv_icon = 0x7F0B0032;
	    public static final int left = 0x7F0B0009;
	    public static final int lineSeperate = 0x7F0B0022;
	    public static final int lineSeperate2 = 0x7F0B0039;
	    public static final int new_color_panel = 0x7F0B0041;
	    public static final int none = 0x7F0B000E;
	    public static final int normal = 0x7F0B0017;
	    public static final int old_color_panel = 0x7F0B0040;
	    public static final int right = 0x7F0B000A;
	    public static final int scroller = 0x7F0B0073;
	    public static final int spacingWidth = 0x7F0B001B;
	    public static final int spacingWidthUniform = 0x7F0B001C;
	    public static final int text1 = 0x7F0B0057;
	    public static final int top = 0x7F0B000B;
	    public static final int tracks = 0x7F0B0074;
	    public static final int tv_title = 0x7F0B0033;
	    public static final int txtFrameIdx = 0x7F0B005C;
	    public static final int vertical = 0x7F0B0019;
	    
	    /**
	     * This block fills values the block above skips: RootView 0x7F0B001E and ImageWrapper
	     * 0x7F0B001F follow auto_fit 0x7F0B001D, and selectedFrame 0x7F0B0020 comes just before
	     * ObjecsView 0x7F0B0021.
	     */
	    public static final int image = 0x7F0B0059;
	    public static final int RootView = 0x7F0B001E;
	    public static final int editorView = 0x7F0B0038; 
	    public static final int ImageWrapper = 0x7F0B001F;
	    public static final int selectedFrame = 0x7F0B0020;
	    public static final int ItemBg = 0x7F0B0058;
	    public static final int progress = 0x7F0B005A;
	    public static final int proImage = 0x7F0B005B;
	    public static final int GalleryItem = 0x7F0B005D;
	    public static final int ListThumbs = 0x7F0B0028;
	    public static final int PhotoToolbar = 0x7F0B0029;
	    public static final int btnGallery = 0x7F0B007B;
	    public static final int ResultImage = 0x7F0B003A;
	    public static final int Gridview = 0x7F0B0031;
	}
	
	/**
	 * Drawable ids take the form 0x7F02xxxx. The first block is in name order and its values rise
	 * with it, but the order is by characters, not numbers: effect_10 and effect_11 (0x7F02004E,
	 * 0x7F02004F) fall between effect_1 (0x7F02004D) and effect_2 (0x7F020050).
	 */
	public static final class Drawable {
	    public static final int abs__list_focused_holo = 0x7F020000;
	    public static final int abs__list_longpressed_holo = 0x7F020001;
	    public static final int abs__list_pressed_holo_light = 0x7F020002;
	    public static final int abs__list_selector_background_transition_holo_light = 0x7F020003;
	    public static final int action_item_btn = 0x7F020004;
	    public static final int action_item_selected = 0x7F020005;
	    public static final int apply = 0x7F020007;
	    public static final int apply_icon = 0x7F020008;
	    public static final int arrow_down = 0x7F02000A;
	    public static final int arrow_left = 0x7F02000B;
	    public static final int arrow_right = 0x7F02000C;
	    public static final int arrow_up = 0x7F02000D;
	    public static final int balloon_type_bg = 0x7F02000F;
	    public static final int black = 0x7F020010;
	    public static final int blue = 0x7F020011;
	    public static final int brown = 0x7F020012;
	    public static final int button_background_state = 0x7F020013;
	    /**
	     * button_disable_grey is 0x7F0200AC, one above yellow's 0x7F0200AB at the end of the
	     * block, even though its name sorts among the b entries.
	     */
	    public static final int button_disable_grey = 0x7F0200AC;
	    public static final int cancel = 0x7F020015;
	    public static final int cmn_button_bg = 0x7F020016;
	    public static final int color_bg_normal = 0x7F020017;
	    public static final int color_bg_selected = 0x7F020018;
	    public static final int color_icon = 0x7F020019;
	    public static final int custom_seekbar_progress = 0x7F020044;
	    public static final int decor_icon = 0x7F020045;
	    public static final int delete_icon = 0x7F020046;
	    public static final int down = 0x7F020047;
	    public static final int down_icon = 0x7F020048;
	    public static final int draw_button_bg = 0x7F020049;
	    public static final int ecailles = 0x7F02004A;
	    public static final int eclipse_balloon = 0x7F02004B;
	    /**
	     * effect_0 to effect_11 are twelve ids that are not consecutive in numeric order, so
	     * effect_0 plus n is not effect_n; for n = 2 it gives 0x7F02004E, which is effect_10.
	     */
	    public static final int effect_0 = 0x7F02004C;
	    public static final int effect_1 = 0x7F02004D;
	    public static final int effect_10 = 0x7F02004E;
	    public static final int effect_11 = 0x7F02004F;
	    public static final int effect_2 = 0x7F020050;
	    public static final int effect_3 = 0x7F020051;
	    public static final int effect_4 = 0x7F020052;
	    public static final int effect_5 = 0x7F020053;
	    public static final int effect_6 = 0x7F020054;
	    public static final int effect_7 = 0x7F020055;
	    public static final int effect_8 = 0x7F020056;
	    public static final int effect_9 = 0x7F020057;
	    public static final int export_icon = 0x7F020059;
	    public static final int frame_icon = 0x7F02005A;
	    public static final int grays = 0x7F02005C;
	    public static final int green = 0x7F02005D;
	    public static final int home_icon = 0x7F02005F;
	    public static final int image_icon = 0x7F020061;
	    public static final int light_green = 0x7F020062;
	    /**
	     * loading, at 0x7F020063, comes before loading_1; the numbered ids follow the same
	     * character order, so loading_10 to loading_12 take 0x7F020065 to 0x7F020067 and loading_2
	     * comes after at 0x7F020068.
	     */
	    public static final int loading = 0x7F020063;
	    public static final int loading_1 = 0x7F020064;
	    public static final int loading_10 = 0x7F020065;
	    public static final int loading_11 = 0x7F020066;
	    public static final int loading_12 = 0x7F020067;
	    public static final int loading_2 = 0x7F020068;
	    public static final int loading_3 = 0x7F020069;
	    public static final int loading_4 = 0x7F02006A;
	    public static final int loading_5 = 0x7F02006B;
	    public static final int loading_6 = 0x7F02006C;
	    public static final int loading_7 = 0x7F02006D;
	    public static final int loading_8 = 0x7F02006E;
	    public static final int loading_9 = 0x7F02006F;
	    public static final int ok = 0x7F020076;
	    public static final int orange = 0x7F020077;
	    /**
	     * overlay_1 to overlay_25 span 0x7F020078 to 0x7F020090 in character order, so overlay_2
	     * is 0x7F020083 while 0x7F020079 belongs to overlay_10; overlay_none follows at
	     * 0x7F020091.
	     */
	    public static final int overlay_1 = 0x7F020078;
	    public static final int overlay_10 = 0x7F020079;
	    public static final int overlay_11 = 0x7F02007A;
	    public static final int overlay_12 = 0x7F02007B;
	    public static final int overlay_13 = 0x7F02007C;
	    public static final int overlay_14 = 0x7F02007D;
	    public static final int overlay_15 = 0x7F02007E;
	    public static final int overlay_16 = 0x7F02007F;
	    public static final int overlay_17 = 0x7F020080;
	    public static final int overlay_18 = 0x7F020081;
	    public static final int overlay_19 = 0x7F020082;
	    public static final int overlay_2 = 0x7F020083;
	    public static final int overlay_20 = 0x7F020084;
	    public static final int overlay_21 = 0x7F020085;
	    public static final int overlay_22 = 0x7F020086;
	    public static final int overlay_23 = 0x7F020087;
	    public static final int overlay_24 = 0x7F020088;
	    public static final int overlay_25 = 0x7F020089;
	    public static final int overlay_3 = 0x7F02008A;
	    public static final int overlay_4 = 0x7F02008B;
	    public static final int overlay_5 = 0x7F02008C;
	    public static final int overlay_6 = 0x7F02008D;
	    public static final int overlay_7 = 0x7F02008E;
	    public static final int overlay_8 = 0x7F02008F;
	    public static final int overlay_9 = 0x7F020090;
	    public static final int overlay_none = 0x7F020091;
	    public static final int playicon = 0x7F020093;
	    public static final int popup = 0x7F020094;
	    public static final int pro = 0x7F020095;
	    public static final int rectangle_balloon = 0x7F020097;
	    public static final int red = 0x7F020098;
	    public static final int result_delete_icon = 0x7F020099;
	    public static final int rotate_icon = 0x7F02009A;
	    public static final int rounded_corners = 0x7F02009B;
	    public static final int share_icon = 0x7F02009C;
	    public static final int spinner_black_76 = 0x7F02009D;
	    public static final int stub = 0x7F0200A1;
	    public static final int thumb = 0x7F0200A3;
	    public static final int thumb_bg = 0x7F0200A4;
	    public static final int toolbar_bg = 0x7F0200A6;
	    public static final int undo = 0x7F0200A7;
	    public static final int up_icon = 0x7F0200A8;
	    public static final int white_blue = 0x7F0200A9;
	    public static final int white_yellow = 0x7F0200AA;
	    public static final int yellow = 0x7F0200AB;
	    
	    /**
	     * This block takes values the sorted block skips: balloon_icon 0x7F02000E lies between
	     * arrow_up 0x7F02000D and balloon_type_bg 0x7F02000F, and text_icon 0x7F0200A2 between
	     * stub 0x7F0200A1 and thumb 0x7F0200A3.
	     */
	    public static final int balloon_icon = 0x7F02000E;
	    public static final int camera_icon = 0x7F020014;
	    public static final int effect_icon = 0x7F020058;
	    public static final int gallery_icon = 0x7F02005B;
	    public static final int pen_icon = 0x7F020092;
	    public static final int sticker_icon = 0x7F0200A0;
	    public static final int text_icon = 0x7F0200A2;

	}
	
	/**
	 * The only XML resource id here, 0x7F050000; it identifies the file and holds none of its
	 * content.
	 */
	public static final class Xml {
	    public static final int stamps = 0x7F050000;
	}
	
	/**
	 * Each constant is the id of a dimension resource, not a length; the length itself has to be
	 * fetched through that id. Values are 0x7F07xxxx and do not all rise with the names.
	 */
	public static final class Dimen {
	    public static final int action_item_text_size = 0x7F070000;
	    public static final int button_text_size = 0x7F070002;
	    public static final int color_thumb_height = 0x7F070004;
	    public static final int color_thumb_width = 0x7F070005;
	    public static final int effect_thumb_height = 0x7F070006;
	    public static final int effect_thumb_width = 0x7F070007;
	    /**
	     * font_size_unit is 0x7F07001D, above tool_button_width's 0x7F07001A at the end of this
	     * block, although its name sorts among the f entries.
	     */
	    public static final int font_size_unit = 0x7F07001D;
	    public static final int photo_toolbar_item_padding = 0x7F07000E;
	    public static final int photo_toolbar_size = 0x7F07000F;
	    public static final int preview_height = 0x7F070010;
	    public static final int preview_width = 0x7F070011;
	    public static final int stamp_thumb_height = 0x7F070013;
	    public static final int stamp_thumb_width = 0x7F070014;
	    public static final int tool_button_width = 0x7F07001A;
	    
	    /**
	     * frame_height and frame_width, 0x7F070008 and 0x7F070009, sit directly after
	     * effect_thumb_width 0x7F070007 in value.
	     */
	    public static final int frame_height = 0x7F070008;
	    public static final int frame_width = 0x7F070009;
	    
	    public static final int editor_top_padding = 0x7F07001B;
	    /**
	     * sticker_scale is the id 0x7F070015 of a dimension resource, not a scale factor;
	     * arithmetic on it directly would use the id bits.
	     */
	    public static final int sticker_scale = 0x7F070015;
	    public static final int size_unit = 0x7F07001C; 
	}
	
	/**
	 * Colour constants are 0x7F08xxxx ids of colour resources, not ARGB colours; the colour has to
	 * be resolved from the id before drawing.
	 */
	public static final class Color {
	    public static final int btn_image_normal = 0x7F080000;
	    public static final int btn_image_pressed = 0x7F080001;
	    public static final int btn_image_selected = 0x7F080002;
	    public static final int button_text_color = 0x7F080003;
	    public static final int progress_end = 0x7F080017;
	    public static final int progress_start = 0x7F080018;
	    
	    /**
	     * item_normal and item_selected, 0x7F080015 and 0x7F080016, sit just below progress_end
	     * 0x7F080017.
	     */
	    public static final int item_normal = 0x7F080015;
	    public static final int item_selected = 0x7F080016;
	    
	}
	
	/**
	 * String ids take the form 0x7F06xxxx and the three blocks are not in value order: app_name is
	 * 0x7F060020, while test_screen_res, listed last, holds the lowest value here, 0x7F06001F.
	 */
	public static final class Strings {
	    public static final int app_name = 0x7F060020;
	    public static final int button_add_decor = 0x7F06002D;
	    public static final int button_add_photo = 0x7F06002E;
	    public static final int button_change_color = 0x7F060030;
	    public static final int button_delete = 0x7F060031;
	    public static final int button_frames = 0x7F060035;
	    public static final int button_home = 0x7F060036;
	    public static final int button_rotate = 0x7F06003A;
	    public static final int button_save = 0x7F06003B;
	    public static final int button_share = 0x7F06003C;
	    public static final int details_ok = 0x7F060022;
	    public static final int pirated_msg = 0x7F060023;
	    public static final int update_msg = 0x7F060025;
	    
	    /**
	     * sample_text, 0x7F06004E, is the highest string id here.
	     */
	    public static final int sample_text = 0x7F06004E;
	    
	    /**
	     * The action_ ids run 0x7F060027 to 0x7F06002B without gaps, just below button_add_decor
	     * at 0x7F06002D in the first block.
	     */
	    public static final int action_add_balloon = 0x7F060027;
	    public static final int action_add_from_camera = 0x7F060028;
	    public static final int action_add_from_gallery = 0x7F060029;
	    public static final int action_add_sticker = 0x7F06002A;
	    public static final int action_add_text = 0x7F06002B;
	    public static final int button_cancel = 0x7F06002F;
	    public static final int button_not_now = 0x7F060039;
	    public static final int button_upgrade_pro = 0x7F06003D;
	    public static final int button_yes = 0x7F06003E;
	    public static final int msg_applying_effect = 0x7F060043;
	    public static final int msg_confirm_remove_obj = 0x7F060044;
	    public static final int msg_confirm_remove_photo = 0x7F060045;
	    public static final int msg_error_add_a_photo = 0x7F060046;
	    public static final int msg_error_select_a_frame = 0x7F060047;
	    public static final int msg_frame_downloading = 0x7F060048;
	    public static final int msg_initializing = 0x7F060049;
	    public static final int msg_please_wait = 0x7F06004A;
	    public static final int msg_saving = 0x7F06004B;
	    public static final int msg_select_pro_frame = 0x7F06004C;
	    public static final int test_screen_res = 0x7F06001F;

	}
	
	/**
	 * Style ids take the form 0x7F0Axxxx, consecutive from 0x7F0A0000 in name order, so each
	 * shorter name precedes those that extend it: Animations_PopDownMenu is 0x7F0A0001 and its
	 * Center, Left, Reflect and Right forms follow at 0x7F0A0002 to 0x7F0A0005.
	 */
	public static final class Style {
	    public static final int Animations = 0x7F0A0000;
	    public static final int Animations_PopDownMenu = 0x7F0A0001;
	    public static final int Animations_PopDownMenu_Center = 0x7F0A0002;
	    public static final int Animations_PopDownMenu_Left = 0x7F0A0003;
	    public static final int Animations_PopDownMenu_Reflect = 0x7F0A0004;
	    public static final int Animations_PopDownMenu_Right = 0x7F0A0005;
	    public static final int Animations_PopUpMenu = 0x7F0A0006;
	    public static final int Animations_PopUpMenu_Center = 0x7F0A0007;
	    public static final int Animations_PopUpMenu_Left = 0x7F0A0008;
	    public static final int Animations_PopUpMenu_Reflect = 0x7F0A0009;
	    public static final int Animations_PopUpMenu_Right = 0x7F0A000A;
	    
	}
	
	/**
	 * Animation ids take the form 0x7F04xxxx and run without gaps from 0x7F040000 to 0x7F040011,
	 * eighteen entries in name order. Because of that order each shrink_ id is exactly 9 above its
	 * grow_ counterpart, e.g. grow_from_top 0x7F040006 and shrink_from_top 0x7F04000F; inserting a
	 * name between them would break that spacing.
	 */
	public static final class Anim {
	    public static final int disappear = 0x7F040000;
	    public static final int fade_in = 0x7F040001;
	    public static final int fade_out = 0x7F040002;
	    public static final int grow_from_bottom = 0x7F040003;
	    public static final int grow_from_bottomleft_to_topright = 0x7F040004;
	    public static final int grow_from_bottomright_to_topleft = 0x7F040005;
	    public static final int grow_from_top = 0x7F040006;
	    public static final int grow_from_topleft_to_bottomright = 0x7F040007;
	    public static final int grow_from_topright_to_bottomleft = 0x7F040008;
	    public static final int pump_bottom = 0x7F040009;
	    public static final int pump_top = 0x7F04000A;
	    public static final int rail = 0x7F04000B;
	    public static final int shrink_from_bottom = 0x7F04000C;
	    public static final int shrink_from_bottomleft_to_topright = 0x7F04000D;
	    public static final int shrink_from_bottomright_to_topleft = 0x7F04000E;
	    public static final int shrink_from_top = 0x7F04000F;
	    public static final int shrink_from_topleft_to_bottomright = 0x7F040010;
	    public static final int shrink_from_topright_to_bottomleft = 0x7F040011;
	}

	/**
	 * Each int[] holds Attr ids in ascending order, and each Name_attribute int is a position in
	 * that array, not an id. TwoWayAbsListView_listSelector is 0 because the array starts with
	 * 0x7F01000B, which equals Attr.listSelector. Adding or removing an id shifts every later
	 * position, so the index constants must change with the array.
	 */
	public static final class Styleable {
	    /**
	     * Nine contiguous ids, 0x7F01000B to 0x7F010013, matched by the nine TwoWayAbsListView_
	     * index constants 0 to 8 below.
	     */
	    public static final int[] TwoWayAbsListView = {
	            0x7F01000B, 0x7F01000C, 0x7F01000D, 0x7F01000E,
	            0x7F01000F, 0x7F010010, 0x7F010011, 0x7F010012,
	            0x7F010013
        };
	    /**
	     * The index constants are listed by name, not position: cacheColorHint is 5, the sixth
	     * entry, 0x7F010010, which equals Attr.cacheColorHint.
	     */
	    public static final int TwoWayAbsListView_cacheColorHint = 0x00000005;
	    public static final int TwoWayAbsListView_drawSelectorOnTop = 0x00000001;
	    public static final int TwoWayAbsListView_listSelector = 0x00000000;
	    public static final int TwoWayAbsListView_scrollDirectionLandscape = 0x00000008;
	    public static final int TwoWayAbsListView_scrollDirectionPortrait = 0x00000007;
	    public static final int TwoWayAbsListView_scrollingCache = 0x00000003;
	    public static final int TwoWayAbsListView_smoothScrollbar = 0x00000006;
	    public static final int TwoWayAbsListView_stackFromBottom = 0x00000002;
	    public static final int TwoWayAbsListView_transcriptMode = 0x00000004;
	    /**
	     * Eight ids: Attr.gravity 0x7F010000 at position 0, then the contiguous 0x7F010014 to
	     * 0x7F01001A at positions 1 to 7, which is why TwoWayGridView_horizontalSpacing is 1 and
	     * TwoWayGridView_numRows is 7.
	     */
	    public static final int[] TwoWayGridView = {
	            0x7F010000, 0x7F010014, 0x7F010015, 0x7F010016,
	            0x7F010017, 0x7F010018, 0x7F010019, 0x7F01001A
	    };
	    /**
	     * columnWidth is 4: position 4 of TwoWayGridView holds 0x7F010017, equal to
	     * Attr.columnWidth.
	     */
	    public static final int TwoWayGridView_columnWidth = 0x00000004;
	    public static final int TwoWayGridView_gravity = 0x00000000;
	    public static final int TwoWayGridView_horizontalSpacing = 0x00000001;
	    public static final int TwoWayGridView_numColumns = 0x00000006;
	    public static final int TwoWayGridView_numRows = 0x00000007;
	    public static final int TwoWayGridView_rowHeight = 0x00000005;
	    public static final int TwoWayGridView_stretchMode = 0x00000003;
	    public static final int TwoWayGridView_verticalSpacing = 0x00000002;

	}

	/**
	 * Attribute ids take the form 0x7F01xxxx and are the values the Styleable arrays list.
	 * gridViewStyle, 0x7F010001, appears in neither array, so Styleable has no index constant for
	 * it.
	 */
	public static final class Attr {
	    public static final int cacheColorHint = 0x7F010010;
	    public static final int columnWidth = 0x7F010017;
	    public static final int drawSelectorOnTop = 0x7F01000C;
	    /**
	     * gravity, 0x7F010000, is the lowest attribute id and so sits first in the sorted
	     * TwoWayGridView array.
	     */
	    public static final int gravity = 0x7F010000;
	    public static final int gridViewStyle = 0x7F010001;
	    public static final int horizontalSpacing = 0x7F010014;
	    public static final int listSelector = 0x7F01000B;
	    public static final int numColumns = 0x7F010019;
	    public static final int numRows = 0x7F01001A;
	    public static final int rowHeight = 0x7F010018;
	    public static final int scrollDirectionLandscape = 0x7F010013;
	    public static final int scrollDirectionPortrait = 0x7F010012;
	    public static final int scrollingCache = 0x7F01000E;
	    public static final int smoothScrollbar = 0x7F010011;
	    public static final int stackFromBottom = 0x7F01000D;
	    public static final int stretchMode = 0x7F010016;
	    public static final int transcriptMode = 0x7F01000F;
	    public static final int verticalSpacing = 0x7F010015;
	}	
}
