package com.zaltenex.edu.service.media.model;

/**
 * The video quality a student can pick in the class settings: original, high or standard.
 */
public enum VideoQuality {
    Origin, High, Stand
}
