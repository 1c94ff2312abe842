/*
 * Mutable holder for one track: its url and local file path, title, album, artist, a duration in
 * milliseconds, and two separate download integers. downloadState defaults to STATE_IDLE, and the
 * base adapter checks it to decide whether download controls show at all. downloadStatus defaults
 * to 0, which the row code treats as downloaded, and it otherwise holds the DownloadState idle or
 * downloading codes. getDurationText turns the duration into minutes and seconds for display.
 */
package org.dorvatia.musiclibrary.resource;

public final class MusicItem
{
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public int getProgress() {
		return progress;
	}

	private String url;
	private int downloadStatus = 0;
	private int progress = 0;
	private String title;
	private String album;
	private String artist;

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * Splits whole seconds into minutes and seconds and zero-pads either part below 10. For
	 * example, 126000 ms gives 126 s, which is 2 min 6 s, shown as "02:06". Minutes of 10 or more
	 * print as they are, so 6005000 ms gives "100:05".
	 */
	public String getDurationText() {
		String mDuration = "00:00";
		int duration = this.duration / 1000;
		// Zero, negative or sub-second durations keep the "00:00" default.
		if (duration > 0) {
			if (duration / 60 < 10) {
				if (duration % 60 < 10) {
					// 02:06
					mDuration = String.format("0%d:0%d", duration / 60, duration % 60);
				} else {
					// 02:56
					mDuration = String.format("0%d:%2d", duration / 60, duration % 60);
				}
			} else {
				if (duration % 60 < 10) {
					// 22:06
					mDuration = String.format("%d:0%d", duration / 60, duration % 60);
				} else {
					// 22:56
					mDuration = String.format("%d:%2d", duration / 60, duration % 60);
				}
			}
		}
		return mDuration;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	private int duration = 0;
	
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	private String filePath;
	/**
	 * New items start idle, which the base adapter shows with no download controls.
	 */
	private int downloadState = DownloadState.STATE_IDLE;
}
