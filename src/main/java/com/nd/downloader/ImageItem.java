package com.nd.downloader;

/**
 * An image to keep on disk: the local path and the url it is downloaded from.
 */
public class ImageItem {

	/**
	 * path is where the finished file ends up; url is where it comes from.
	 */
	public String path;
	public String url;

	public ImageItem(String path, String url) {
		this.path = path;
		this.url = url;
	}
}
