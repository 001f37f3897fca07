package com.garrovo.atpost.utils.Printing;

/**
 * Slip layout settings of the printing code; it holds none yet.
 */
public class SlipModelUtils {
}
