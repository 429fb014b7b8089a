/*
 * Starts playback once the player reports it is prepared, reaching the player view through the
 * retry task's owner chain.
 */
package com.garrofen.mocha.danpin.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Listener for when the video player is ready to play.
 */
final class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener
{
	final ErrorRetryRunnable owner;

	PlayerPreparedListener(ErrorRetryRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onPrepared(IMediaPlayer mp)
	{
		owner.owner.details.videoView.start();
		// Unregisters itself, so only the first prepare after registration starts playback.
		owner.owner.details.videoView.setOnPreparedListener(null);
	}
}
