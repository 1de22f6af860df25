package com.lorlanex.android.service.subaccount.enterprise;

/**
 * The enterprise sub-account service that ServiceLocator looks up under the key subAccount.
 */
public interface ISubAccountService {
}
