/*
 * Plays the game's sounds, each gated by the saved sound setting in SharedHelper. Each short
 * effect gets a new MediaPlayer per call, which frees itself when playback ends. The field player
 * holds one background track, either question music or option music. setbacksound or
 * setbacksoundSecenek prepares that track, playSound starts or resumes it, and StopSound pauses
 * it.
 */
package com.alvanex.matematik.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alvanex.matematik.R;
import com.alvanex.matematik.data.SharedHelper;

public class Music {
    Context context;
    MediaPlayer player;
    SharedHelper sharedHelper;
    public Music(Context context)
    {
        this.context=context;
        // Starting with a real player keeps the first release() in the setup methods and the
        // isPlaying() check in StopSound from hitting null.
        player=new MediaPlayer();
        sharedHelper = new SharedHelper(context);
    }


    /**
     * Each call builds its own player, so quick repeated clicks can overlap instead of cutting
     * each other off. Any exception is printed and the click stays silent.
     */
    public  void backSoundonclick() {
        if(sharedHelper.oku_SesDurumu()){
            try {
                MediaPlayer player = MediaPlayer.create(context, R.raw.buttonsesi);
                // The listener closes over the local player, not the field, so freeing it at
                // completion never touches the background track.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        player.reset();
                        player.release();

                    }
                });
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }

            /**
             * Works the same way as backSoundonclick, with the correct-answer sound.
             */
            public  void setrightAnssound(){

                if(sharedHelper.oku_SesDurumu()){
                try {
                    MediaPlayer player = MediaPlayer.create(context, R.raw.dogrucevapsesi);
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            player.reset();
                            player.release();

                        }
                    });
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                    }

                    /**
                     * Works the same way as backSoundonclick, with the wrong-answer sound.
                     */
                    public void setwronAnssound(){
                        if(sharedHelper.oku_SesDurumu()) {
                        try {
                            MediaPlayer player = MediaPlayer.create(context, R.raw.yanliscevapsesi);
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    player.reset();
                                    player.release();

                                }
                            });
                            player.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                    }
                    }
            }
                    public void setbacksound() {
                        if (sharedHelper.oku_SesDurumu()) {
                            try {
                                // The player that the field held before is released first.
                                player.release();
                                player = MediaPlayer.create(context, R.raw.sorumuzigi);
                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        player.reset();
                                        player.release();

                                    }
                                });
                                // The first player is released and the field is replaced by a
                                // second one. Only this one gets looping, stream and volume, and it
                                // is not started here. Starting it is left to playSound.
                                player.release();
                                player = MediaPlayer.create(context, R.raw.sorumuzigi);
                                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // With looping on, the track repeats until StopSound pauses it or
                                // a setup method releases it.
                                player.setLooping(true);
                                player.setVolume(1.0f, 1.0f);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }


                        }

                    }

                    /**
                     * Follows the same steps as setbacksound but loads the option music, so
                     * whichever setup ran last decides what playSound starts.
                     */
                    public void setbacksoundSecenek() {
                        if (sharedHelper.oku_SesDurumu()) {
                            try {
                                player.release();
                                player = MediaPlayer.create(context, R.raw.secenekmuzigi);
                                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        player.reset();
                                        player.release();

                                    }
                                });
                                player.release();
                                player = MediaPlayer.create(context, R.raw.secenekmuzigi);
                                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                player.setLooping(true);
                                player.setVolume(1.0f, 1.0f);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }


                        }

                    }



                    /**
                     * Because StopSound only pauses, a later call here resumes from the paused
                     * position rather than from the start.
                     */
                    public void playSound() {
                        if (sharedHelper.oku_SesDurumu()) {

                            try {
                                player.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                // If start fails, the question track is rebuilt and started once
                                // more, even when the option track had been prepared. That second
                                // start is outside the try, so a repeated IllegalStateException
                                // reaches the caller.
                                setbacksound();
                                player.start();
                            }
                        }

                    }

                    /**
                     * Runs whatever the sound setting is, and leaves the player prepared so that
                     * playSound can resume it.
                     */
                    public void StopSound() {
                        if (player.isPlaying()) {
                            player.pause();


                        }

                    }

}
