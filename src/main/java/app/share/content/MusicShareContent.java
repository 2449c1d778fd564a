package app.share.content;

import com.umeng.socialize.media.UMusic;

/**
 * The type Music share content.
 *
 */
public class MusicShareContent extends ShareContent  {


    /**
     * 音乐
     */
    public UMusic music;

	/**
	 * Gets music.
	 *
	 * @return the music
	 */
	public UMusic getMusic() {
		// Null until setMusic or a direct field write assigns it.
		return music;
	}

	/**
	 * Sets music.
	 *
	 * @param music the music
	 */
	public void setMusic(UMusic music) {
		this.music = music;
	}
}
