package com.zaltenex.newclass.cspro.entity;

/**
 * A downloadable file of a personalised study plan, as the download lists group it. Its members
 * come with the study-plan download screens that read them.
 */
public class CSProDownloadResource {
}
