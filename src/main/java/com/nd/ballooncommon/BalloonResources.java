/*
 * Groups integer view and layout ids in nested layout and id classes, shaped like Android's
 * generated R class, so the balloon editor's code can reach its dialog layout, the font row layout
 * and the dialog's controls by name.
 */
package com.nd.ballooncommon;

/** Resource ids of the balloon editor, the same values ResourceIds gives these names. */
public final class BalloonResources {

	/**
	 * Layouts inflated by the editor; FontAdapter inflates font_item for each row.
	 */
	public static final class layout {
		public static final int edit_balloon_dlg = 0x7F03000A;
		public static final int font_item = 0x7F03000D;
	}

	/**
	 * Views inside the editor dialog layout.
	 */
	public static final class id {
		public static final int BalloonWrapper = 0x7F0B0044;
		public static final int RecBalloon = 0x7F0B0045;
		public static final int ElipseBalloon = 0x7F0B0046;
		public static final int TxtBalloonText = 0x7F0B0047;
		public static final int BtnTextColor = 0x7F0B0048;
		public static final int FontList = 0x7F0B004A;
		public static final int TailLengthSlider = 0x7F0B004B;
		public static final int TailWidthSlider = 0x7F0B004C;
		public static final int TailRotateSlider = 0x7F0B004D;
		public static final int BtnStrokeColor = 0x7F0B004E;
		public static final int BtnBgColor = 0x7F0B004F;
		public static final int BtnOK = 0x7F0B0051;
		public static final int BtnCancel = 0x7F0B0052;
	}
}
