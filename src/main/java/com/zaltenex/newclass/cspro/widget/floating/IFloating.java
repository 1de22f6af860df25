/*
 * Contract for overlays: appear shows one, dismiss hides it.
 */
package com.zaltenex.newclass.cspro.widget.floating;

public interface IFloating {
    void appear();

    void dismiss();
}
