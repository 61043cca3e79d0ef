package com.caldador.common.gesture;

/** What a touch on the editor is doing: nothing, dragging with one finger, or zooming with two. */
public enum TouchMode {
	/**
	 * Declaration order fixes the ordinals: NONE 0, DRAG 1, ZOOM 2.
	 */
	NONE, DRAG, ZOOM
}
