/*
 * Plays the feedback for one key press: a click sound, then a 30 ms vibration. Each happens only
 * when its static flag on DorveviaIME is on and keyCode is not 0. The sound preference "default"
 * uses the system key click, and any other value plays a SoundPool sample chosen by keyCode.
 */
package com.dorvevia.keyboard;

import android.media.AudioManager;
import android.os.Vibrator;

import java.util.Random;

import app.resources.util.PreferenceReader;

class KeySoundTask implements Runnable {
    final DorveviaIME ime;
    final int keyCode;
    final Vibrator vibrator;

    KeySoundTask(DorveviaIME ime, int keyCode, Vibrator vibrator) {
        this.ime = ime;
        this.keyCode = keyCode;
        this.vibrator = vibrator;
    }

    @Override
    public void run() {
        if (DorveviaIME.soundEnabled && keyCode != 0) {
            String soundType = PreferenceReader.getSound(ime.getApplicationContext());
            if (soundType.equalsIgnoreCase("default")) {
                ime.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
            } else {
                try {
                    // Code -4 plays the enter sample, 32 and -2 play the speech-on sample, and
                    // every other code plays the key sample.
                    switch (keyCode) {
                        case -4:
                            ime.soundPool.play(ime.enterSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            break;
                        case 32:
                            ime.soundPool.play(ime.speechOnSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            break;
                        case -2:
                            ime.soundPool.play(ime.speechOnSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            break;
                        default:
                            // nextInt(3) + 7 is 7, 8 or 9, giving a playback rate of 0.7, 0.8 or
                            // 0.9; for example 8 plays at 0.8.
                            int randomPitch = new Random().nextInt(3) + 7;
                            float pitch = randomPitch == 9 ? 0.9f : randomPitch == 8 ? 0.8f : randomPitch == 7 ? 0.7f : 1.0f;
                            ime.soundPool.play(ime.keySoundId, 1.0f, 1.0f, 0, 0, pitch);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (DorveviaIME.vibrationEnabled && keyCode != 0) {
            vibrator.vibrate(30L);
        }
    }
}
