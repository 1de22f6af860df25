package com.lorlanex.android.account.api;

/**
 * Hands out the user center for screens that build no presenter of their own; it is built on
 * first use.
 */
public class AccountRepoFactory {

    private static final AccountRepoFactory INSTANCE = new AccountRepoFactory();

    private AccountRepository repository;

    public static AccountRepoFactory getInstance() {
        return INSTANCE;
    }

    public synchronized AccountRepository getRepository() {
        if (repository == null) {
            repository = new UserApiImpl();
        }
        return repository;
    }

    public AccountRepository getAccountApi() {
        return getRepository();
    }

    public AccountRepository getUserApi() {
        return getRepository();
    }
}
