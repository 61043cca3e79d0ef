/*
 * Downloadable image item for a full-size frame, pairing its local path with its URL.
 */
package com.nd.frames.framelist;

import com.nd.downloader.ImageItem;
import com.nd.frames.js.FrameInfo;

public class FrameItem extends ImageItem {
	
	public FrameInfo frameInfo;
	
	public FrameItem(FrameInfo frameInfo) {
		super(frameInfo.getFramePath(), frameInfo.frameUrl);
		this.frameInfo = frameInfo;
	}
	
}
