/*
 * Downloadable image item for a frame thumbnail, pairing its local thumbnail path with its
 * thumbnail URL.
 */
package com.nd.frames.framelist;

import com.nd.downloader.ImageItem;
import com.nd.frames.js.FrameInfo;

public class FrameThumbItem extends ImageItem {
	
	public FrameInfo frameInfo;
	
	public FrameThumbItem(FrameInfo frameInfo) {
		super(frameInfo.getThumbPath(), frameInfo.frameThumb);
		this.frameInfo = frameInfo;
	}
	
}
