package com.ellenix.patrioticshopping.scanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Loads the bleep sound once at construction and plays it on request. After release() this
 * instance must not be used again.
 */
public final class SoundPlayer
{
	private final SoundPool soundPool;

	// Maps a raw resource id to the id of the sound loaded from it
	private final SparseIntArray soundIds;

	public SoundPlayer(Context pContext)
	{
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pContext, "pContext");
		// Up to 4 simultaneous streams on the music audio stream
		this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// Keys are raw resource ids, values are sound ids from SoundPool.load.
		this.soundIds = this.createSoundIdMap();
		int bleep = RawResources.bleep;
		// Loading runs in the background. A playSound call made before loading finishes may
		// produce no sound.
		this.soundIds.put(bleep, this.soundPool.load(pContext, bleep, 1));
	}

	private final SparseIntArray createSoundIdMap()
	{
		return new SparseIntArray();
	}

	/**
	 * Frees the pool's native resources. Any later call to playSound on this instance is invalid.
	 */
	public final void release()
	{
		this.soundPool.release();
	}

	public final void playSound(int pResourceId)
	{
		// SparseIntArray returns 0 for an unregistered key. Only RawResources.bleep is registered,
		// so any other id passes 0 to play, which plays nothing.
		int soundId = this.soundIds.get(pResourceId);
		// Near-full volume on both channels, lowest priority, no looping (loop 0) and normal
		// playback rate (1.0).
		this.soundPool.play(soundId, 0.99F, 0.99F, 0, 0, 1.0F);
	}
}
