/*
 * Loads the frame list once: it decodes the configured data file with TextCodec and parses it with
 * Gson into FrameInfo objects. It then expands each frame's URL template into a full-size URL and
 * a thumbnail URL, sets each frame's id to its list index, and collects the single-region frames
 * into a second list. A failure is printed and posted to the EventBus as an ErrorEvent.
 */
package com.nd.frames.framelist;

import de.greenrobot.event.EventBus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.frames.js.FrameInfo;
import com.nd.photoframes.activity.AppConfig;
import com.caldador.common.bitmap.BitmapDefaults;
import com.caldador.common.events.ErrorEvent;
import com.caldador.common.io.FileUtils;
import com.caldador.common.codec.TextCodec;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FrameCatalog {

	public List<FrameInfo> frames;
	
	public List<FrameInfo> singleRegionFrames;
	
	private static final String SIZE_PLACEHOLDER = "XXX_SIZE_IMG";
	
	private static final String THUMB_SIZE = "s144";
	
	private static FrameCatalog instance;
	
	private FrameCatalog(){
		
	}
	
	public static FrameCatalog getInstance() {
		if(instance ==null) {
			instance = new FrameCatalog();
		}
		
		// While frames is null, for example after a failed parse, each call retries the load.
		if(instance.frames==null) instance.loadFrames();
		
		return instance;
	}
	
	private void loadFrames() {
		try {
			String datFile = AppConfig.datFilePath;
			String content = TextCodec.decode(FileUtils.readFile(datFile));
			Type type = new TypeToken<ArrayList<FrameInfo>>(){}.getType();
			Gson gson = new Gson();
			frames = gson.fromJson(content, type);
			singleRegionFrames =  new ArrayList<FrameInfo>();
			
			String replaceSize = "s"+BitmapDefaults.maxDimension;
			
			for(int i=0; i< frames.size(); i++) {
				FrameInfo info = frames.get(i);
				// Both URLs are built from this saved template, because frameUrl is overwritten
				// next; with a maxDimension of 1024 the placeholder becomes s1024.
				String url = info.frameUrl;
				
				// The URL template carries a size placeholder for full image and thumbnail
				info.frameUrl = url.replaceAll(SIZE_PLACEHOLDER, replaceSize);
				info.frameThumb = url.replaceAll(SIZE_PLACEHOLDER, THUMB_SIZE);
				info.frame = "" + i;

				if(info.numRegions==1) {
					singleRegionFrames.add(info);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			EventBus.getDefault().post(new ErrorEvent(e));
		}
	}
	
	
}
