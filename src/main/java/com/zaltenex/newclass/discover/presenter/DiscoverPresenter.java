/*
 * Declares an empty presenter interface with no methods to implement.
 */
package com.zaltenex.newclass.discover.presenter;

public interface DiscoverPresenter {

}
