package com.dorvevia.keyboard;

import android.media.SoundPool;
import android.os.Vibrator;

import java.util.Random;

import app.resources.util.PreferenceReader;

/**
 * Plays the key sound and vibrates for one key press; key code 0 gets neither.
 */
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
            // The default sound type uses the system click effect instead of the sound pool.
            if (soundType.equalsIgnoreCase("default")) {
                ime.audioManager.playSoundEffect(0);
            } else {
                // Sound pool failures are only logged, so the vibration below still runs.
                try {
                    switch (keyCode) {
                        case -4:
                            SoundPool pool = ime.soundPool;
                            int fallbackId = ime.fallbackSoundId;
                            pool.play(fallbackId, 1.0f, 1.0f, 0, 0, 1.0f);
                            break;
                        // Space and key -2 both play the speechOnSoundId sample.
                        case 32:
                            SoundPool pool2 = ime.soundPool;
                            int spaceSoundId = ime.speechOnSoundId;
                            pool2.play(spaceSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            break;
                        case -2:
                            SoundPool pool3 = ime.soundPool;
                            int speechSoundId = ime.speechOnSoundId;
                            pool3.play(speechSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            break;
                        default:
                            // nextInt(3) + 7 gives 7, 8 or 9, mapped to pitch 0.7, 0.8 or 0.9, so
                            // repeated clicks vary slightly.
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
        // Vibration is checked apart from sound and lasts 30 ms.
        if (DorveviaIME.vibrationEnabled && keyCode != 0) {
            vibrator.vibrate(30L);
        }
    }
}
