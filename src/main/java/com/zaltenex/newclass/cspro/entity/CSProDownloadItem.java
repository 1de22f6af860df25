package com.zaltenex.newclass.cspro.entity;

/**
 * One study-plan entry in a download list, the detail a list row stands for. Its members come
 * with the study-plan download screens that read them.
 */
public class CSProDownloadItem {
}
