package com.caldador.common.drawable;

import com.google.gson.JsonObject;

/** Rebuilds an object from what its toJson wrote, for ObjectsView.restoreState. */
public interface ObjectFactory {
	/**
	 * Returning null drops the entry, because restoreState adds only non-null objects.
	 */
	DrawableObject createObject(JsonObject json);
}
