package com.tcs.xbrl.presentation.render;

/**
 * A view of the current instance document.
 */
public interface Renderer {

	/** Builds the view of the instance. */
	void render();
}
