/*
 * Stand-in for a MobVista frame of ads; the stand-in SDK never loads frames.
 */
package com.mobvista.msdk.out;

public class Frame {
}
