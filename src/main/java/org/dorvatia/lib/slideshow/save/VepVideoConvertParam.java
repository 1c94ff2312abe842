/*
 * Carries the settings for one conversion to ConvertService, which reads them from the "param"
 * intent extra. The Parcel constructor reads fields in the same sequence that writeToParcel writes
 * them, so a new field must go in the same place in both. audioMode is not part of that sequence,
 * so a copy rebuilt from a Parcel holds 0 for it.
 */
package org.dorvatia.lib.slideshow.save;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack;
import org.dorvatia.lib.slideshow.gif.VeVideoGif;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.utils.VepVideoImageRes;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

public class VepVideoConvertParam implements Parcelable
{
	public String inputPath;
	public int sourceType;
	public String musicPath;
	public int musicStart;
	public List<VepVideoImageRes> imageList;
	public String outputPath;
	public int transitionType;
	public int transitionDuration;
	public int imageDuration;
	public int loopCount;
	public int audioMode;
	public float speed;
	public int rotation;
	
	public ArrayList<VideoImage> videoImages;
	public ArrayList<VeVideoGif> gifList;
	public ArrayList<SpecialEffectRes> effectList;
	public ArrayList<VeParticleTrack> particleTracks;
	/**
	 * tempDir, inputPath, keepAudio, startTime and endTime are passed to AudioTrimmer on the audio
	 * path.
	 */
	public String tempDir;
	/**
	 * On the audio path, this selects AudioMode.HARDWARE_MODE instead of the default mode.
	 */
	public boolean useHardwareEncoder;
	/**
	 * In ConvertService.startConversion, 1 and 2 select the audio trimmer, 3 starts nothing, and
	 * any other value exports video.
	 */
	public int convertMode;
	public boolean keepAudio;
	public int startTime;
	public int endTime;
	public int volume;
	public int trimIndex;
	public int filterType;
	public String fontPath;
	/**
	 * This is the requested output size. FilterConvertListener.stop overwrites it with a smaller
	 * size before a retry.
	 */
	public int width;
	public int height;
	public int frameRate;
	public int previewMode;
	public int quality;
	public ArrayList<VeInputRes> inputResList;
	
	public boolean muted;
	
	/**
	 * The default convertMode of 0 sends startConversion down the VideoExporter path. Width,
	 * height and frameRate here equal SlideShowConfig's defaults.
	 */
	public VepVideoConvertParam()
	{
		sourceType = -1;
		musicStart = 0;
		transitionType = 0;
		transitionDuration = 0;
		imageDuration = 0;
		loopCount = 1;
		audioMode = 0;
		speed = 1.0f;
		rotation = 0;
		useHardwareEncoder = false;
		convertMode = 0;
		keepAudio = true;
		
		startTime = 0;
		endTime = 0;
		
		volume = 1;
		trimIndex = -1;		
		filterType = 0;
		
		// A null list survives a round trip: writeTypedList writes -1 for null, and
		// createTypedArrayList reads that back as null.
		particleTracks = null;
		
		fontPath = null;
		
		width = 720;
		height = 720;
		frameRate = 25;
		previewMode = 0;
		quality = 1;
		
		effectList = null;
		inputResList = null;
		
		muted = false;
	}
	
	protected VepVideoConvertParam(Parcel in)
	{		
		inputPath = in.readString();
		sourceType = in.readInt();
		musicPath = in.readString();
		musicStart = in.readInt();
		
		// imageList is declared as a List but comes back as an ArrayList.
		imageList = in.createTypedArrayList(VepVideoImageRes.CREATOR);

		outputPath = in.readString();
		transitionType = in.readInt();
		transitionDuration = in.readInt();
		imageDuration = in.readInt();
		loopCount = in.readInt();
		speed = in.readFloat();
		rotation = in.readInt();
		
		videoImages = in.createTypedArrayList(VideoImage.CREATOR);
		gifList = in.createTypedArrayList(VeVideoGif.CREATOR);
		effectList = in.createTypedArrayList(SpecialEffectRes.CREATOR);
		particleTracks = in.createTypedArrayList(VeParticleTrack.CREATOR);
		
		tempDir = in.readString();
		
		// Booleans travel as 1 or 0, and any positive value reads back as true.
		useHardwareEncoder = in.readInt() > 0;
		convertMode = in.readInt(); 
		keepAudio = in.readInt() > 0;
		
		startTime = in.readInt();
		endTime = in.readInt();
		volume = in.readInt();		
		trimIndex = in.readInt();
		
		filterType = in.readInt();
		
		fontPath = in.readString();
		
		width = in.readInt();
		height = in.readInt();
		frameRate = in.readInt();
		previewMode = in.readInt();
		quality = in.readInt();
		
		inputResList = in.createTypedArrayList(VeInputRes.CREATOR);
		muted = (in.readInt() > 0);
	}
	
	/**
	 * Android finds the Parcelable factory through this public static field named CREATOR.
	 */
	public static final Creator<VepVideoConvertParam> CREATOR = new VepVideoConvertParamCreator();

	@Override
	public int describeContents()
	{
		// 0 declares that no file descriptors are in the parcelled data.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(inputPath);
		dest.writeInt(sourceType);
		dest.writeString(musicPath);
		dest.writeInt(musicStart);
		
		dest.writeTypedList(imageList);
		dest.writeString(outputPath);
		dest.writeInt(transitionType);
		dest.writeInt(transitionDuration);
		dest.writeInt(imageDuration);
		dest.writeInt(loopCount);
		dest.writeFloat(speed);
		dest.writeInt(rotation);

		dest.writeTypedList(videoImages);
		dest.writeTypedList(gifList);
		dest.writeTypedList(effectList);
		dest.writeTypedList(particleTracks);

		dest.writeString(tempDir);
		dest.writeInt(useHardwareEncoder?1:0);
		dest.writeInt(convertMode);
		dest.writeInt(keepAudio?1:0);

		dest.writeInt(startTime);
		dest.writeInt(endTime);		
		dest.writeInt(volume);
		dest.writeInt(trimIndex);

		dest.writeInt(filterType);
		
		dest.writeString(fontPath);
		
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(frameRate);
		dest.writeInt(previewMode);
		dest.writeInt(quality);
		
		dest.writeTypedList(inputResList);
		dest.writeInt(muted?1:0);
	}
}
