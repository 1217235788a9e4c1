/*
 * Stand-in for the Siemens game API's Light (com.siemens.mp.game): the phone's backlight, which
 * the emulator does not have. It only records that the light was switched on.
 */
package com.siemens.mp.game;

public class Light {

    public static boolean on;

    public static void setLightOn() {
        on = true;
    }
}
