package com.QuasaTor.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays short clips chosen by index into the resIds array passed in. load must run before play
 * and release, since they use the pool and audio manager that load creates.
 */
public final class SoundPlayer {

	private SoundPool soundPool;
	private final int[] resIds;
	private final int[] soundIds;
	private final int[] streamIds;
	
	private AudioManager audioManager;
	private int volume;
	
	public SoundPlayer(int[] resIds) {
		this.resIds = resIds;
		this.soundIds = new int[resIds.length];
		this.streamIds = new int[resIds.length];
	}
	
	/**
	 * Plays the clip at index in resIds. The current music-stream volume is passed as both the
	 * left and right volume.
	 */
	public final void play(int index){
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamIds[index] = soundPool.play(soundIds[index],
				volume, volume, 1, 0, 1f);
	}
	
	public final void load(Context context){
		// Up to 10 simultaneous streams, on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		for (int i = 0; i < resIds.length; i++) {
			soundIds[i] = soundPool.load(context, resIds[i], 1);
		}		
	}

	/** Frees the pool and its loaded clips; play must not run afterwards. */
	public final void release(){
		soundPool.release();
	}
}
