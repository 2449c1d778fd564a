package app.share.content;

import com.umeng.socialize.media.UMVideo;

/**
 * The type Video share content.
 *
 */
public class VideoShareContent extends ShareContent {
    /**
     * 视频
     */
    public UMVideo video;

	/**
	 * Gets video.
	 *
	 * @return the video
	 */
	public UMVideo getVideo() {
		// Null until setVideo or a direct field write assigns it.
		return video;
	}

	/**
	 * Sets video.
	 *
	 * @param video the video
	 */
	public void setVideo(UMVideo video) {
		this.video = video;
	}
}
