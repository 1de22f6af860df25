package com.lorlanex.android.account.api;

/**
 * Hands out the user center for screens that build no presenter of their own, built on the base
 * URL that ApiConfig holds at the call.
 */
public class AccountRepoFactory {

    private static final AccountRepoFactory INSTANCE = new AccountRepoFactory();

    public static AccountRepoFactory getInstance() {
        return INSTANCE;
    }

    public AccountRepository getRepository() {
        return new UserApiImpl();
    }

    public AccountRepository getAccountApi() {
        return getRepository();
    }

    public AccountRepository getUserApi() {
        return getRepository();
    }
}
