/*
 * Holds the one raw resource id that SoundPlayer loads into its SoundPool and plays.
 */
package com.ellenix.patrioticshopping.scanner;

public final class RawResources
{
	public static final int bleep;

	static
	{
		bleep = 2131558400;
	}
}
