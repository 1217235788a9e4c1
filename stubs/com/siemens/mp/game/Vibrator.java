/*
 * Stand-in for the Siemens game API's Vibrator (com.siemens.mp.game): the phone's vibrator, which
 * the emulator does not have. A plain stand-in that does nothing.
 */
package com.siemens.mp.game;

public class Vibrator {

    public static void triggerVibrator(int duration) {
    }
}
