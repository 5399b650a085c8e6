/*
 * Each getMediaPlayer call creates a new MediaPlayer, and the static field keeps only the latest
 * one.
 */
package com.syrerel.teenager.utils.calendarutils;

import android.media.MediaPlayer;

public class MediaPlayerHelper {

    private static MediaPlayer mediaPlayer;

  public static MediaPlayer getMediaPlayer(){
      mediaPlayer = new MediaPlayer();
      return mediaPlayer;
  }


}
