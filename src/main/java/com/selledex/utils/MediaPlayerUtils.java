/*
 * Plays audio from a URI through one shared static MediaPlayer. toPlayByUri creates the player if
 * none exists and reuses it otherwise. toStop releases it and clears the field, so the next play
 * builds a new one. isPlaying reports false while no player exists.
 */
package com.selledex.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerUtils {
	private static MediaPlayer mediaPlayer = null;

	/**
	 * MediaPlayer 是否正在播放.
	 *
	 * @return true: 正在播放, false: 未在播放.
	 */
	public static boolean isPlaying() {
		if(mediaPlayer != null){
			return mediaPlayer.isPlaying();
		}else{
			return false;
		}
	}


	public static void toPlayByUri(String uri,MediaPlayer.OnCompletionListener complete,
								   MediaPlayer.OnPreparedListener prepare, MediaPlayer.OnErrorListener error) {
		if(mediaPlayer == null){
			mediaPlayer = new MediaPlayer();
		}
		// reset returns a reused player to the idle state, which setDataSource requires, so a
		// second play call can set a new source.
		mediaPlayer.reset();
		mediaPlayer.setOnCompletionListener(complete);
		mediaPlayer.setOnErrorListener(error);
		mediaPlayer.setOnPreparedListener(prepare);

		try {
			mediaPlayer.setDataSource(uri);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// prepare blocks the calling thread until the source is ready. If any of the caught
			// exceptions occurs, playback does not start and only a stack trace is printed.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止音乐
	 */
	public static void toStop() {
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;

		}
	}

}
