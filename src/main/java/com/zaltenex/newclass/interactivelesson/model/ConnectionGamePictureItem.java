package com.zaltenex.newclass.interactivelesson.model;

/**
 * A picture of the connection game: its URL.
 */
public class ConnectionGamePictureItem extends ConnectionGameItem {
}
