package com.zaltenex.edu.feature.signal.model;

/**
 * Network quality of the live class, best first. The title bar's signal icon picks its drawable
 * by the constant's position, so there are exactly five.
 */
public enum NetworkQuality {
    VeryGood, Good, Normal, Bad, VeryBad
}
