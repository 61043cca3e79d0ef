/*
 * Describes one frame: its frame name is joined to AppConfig folders to give .thb thumbnail and
 * .frm frame paths, and isDownloaded is true only when both files exist.
 */
package com.nd.frames.js;

import com.nd.photoframes.activity.AppConfig;
import com.caldador.common.io.FileUtils;

public class FrameInfo {
	public int numRegions = 1;
	public String frame;
	public String frameUrl;
	public String frameThumb;
	public String free;
	public int status;
	
	public boolean isFree() {
		// Only the exact string "1" counts; null gives false.
		return "1".equals(free);
	}
	
	public boolean isDownloaded() {
		if(FileUtils.fileExists(getThumbPath()) 
				&& FileUtils.fileExists(getFramePath()))
			return true;
		return false;
	}
	
	public boolean equals(FrameInfo o) {
		return frame.equals(o.frame);
	}
	
	public String getThumbPath(){
		return  AppConfig.thumbsPath + frame + ".thb";
	}
	
	public String getFramePath(){
		return AppConfig.framesPath + frame + ".frm";
	}
}
