/*
 * Builds a new login controller for given result and UI config types.
 */
package app.onekeylogin;

public interface LoginFactory<R, UI> {

    OneKeyLoginController<R, UI> create();
}
