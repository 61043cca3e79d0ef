package com.caldador.common.drawable;

/** Told the index of the object just selected in an ObjectsView, or -1 when the selection is cleared. */
public interface OnObjectSelectedListener {
	/**
	 * Not called when the touched object is already the selected one.
	 */
	void onObjectSelected(int index);
}
