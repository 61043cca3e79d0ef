package com.nd.downloader.event;

import com.nd.downloader.ImageItem;

/**
 * Posted on the event bus when an item's file has been downloaded.
 */
public class DownloadEvent {

	/**
	 * The same object passed to download, so listeners can tell its subclass apart.
	 */
	public ImageItem item;

	public DownloadEvent(ImageItem item) {
		this.item = item;
	}
}
