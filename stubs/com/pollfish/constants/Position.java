/*
 * Plain stand-in for the Pollfish SDK's Position (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.pollfish.constants;

/** Where the survey panel sits on the screen. */
public enum Position {
	MIDDLE_RIGHT
}
