package com.zaltenex.newclass.interactivelesson.model;

/**
 * A word of the connection game: its text.
 */
public class ConnectionGameTextItem extends ConnectionGameItem {
}
