/*
 * Holds one fixed, ordered list of URL checkers, built once in the eagerly made singleton, and
 * offers each link to them in that order. isBlockedWithParams stops at the first checker whose
 * checkWith returns true and reports true; if none does, it reports false. Each checker receives
 * the context, the URL and the page, seat and seat number the link belongs to.
 */
package com.zaltenex.newclass.interceptor;

import android.content.Context;

import com.lorlanex.android.account.urlhandler.ModifyPasswordUrlHandler;
import com.lorlanex.android.account.urlhandler.ModifyPhoneUrlHandler;
import com.lorlanex.android.distribution.router.DistributionUriHandler;
import com.lorlanex.android.platform.checker.Checker;
import com.lorlanex.android.video.DiscoverUrlHandler;
import com.zaltenex.newclass.link.bookstore.BookStoreDetailLinkHandler;
import com.zaltenex.newclass.link.bookstore.BookStoreHomeLinkHandler;
import com.zaltenex.newclass.link.bookstore.BookStoreIndexLinkHandler;
import com.zaltenex.newclass.link.browser.BrowserLinkHandler;
import com.zaltenex.newclass.link.consult.AfterSaleConsultLinkHandler;
import com.zaltenex.newclass.link.consult.PresaleConsultLinkHandler;
import com.zaltenex.newclass.link.integration.IntegrationLinkHandler;
import com.zaltenex.newclass.link.invite.InviteLinkHandler;
import com.zaltenex.newclass.link.studycenter.StudyCenterLinkHandler;
import com.zaltenex.newclass.route.UrlIntentHandler;
import com.zaltenex.newclass.studycenter.examservice.ExamServiceUrlHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The URL handlers that AppRedirector asks before its own routing: the first handler that takes
 * a link opens its page, and the link then counts as handled.
 */
public class InterceptorChain {

    private static final InterceptorChain INSTANCE = new InterceptorChain();

    private final List<Checker> checkers = new ArrayList<>();

    /**
     * Order matters: a link that more than one checker would take goes to the one listed first, so
     * UrlIntentHandler, added last, sees only the links that no earlier checker took.
     */
    private InterceptorChain() {
        checkers.add(new ModifyPasswordUrlHandler());
        checkers.add(new ModifyPhoneUrlHandler());
        checkers.add(new DistributionUriHandler());
        checkers.add(new DiscoverUrlHandler());
        checkers.add(new ExamServiceUrlHandler());
        checkers.add(new BookStoreIndexLinkHandler());
        checkers.add(new BookStoreHomeLinkHandler());
        checkers.add(new BookStoreDetailLinkHandler());
        checkers.add(new BrowserLinkHandler());
        checkers.add(new AfterSaleConsultLinkHandler());
        checkers.add(new PresaleConsultLinkHandler());
        checkers.add(new IntegrationLinkHandler());
        checkers.add(new InviteLinkHandler());
        checkers.add(new StudyCenterLinkHandler());
        checkers.add(new UrlIntentHandler());
    }

    public static InterceptorChain getInstance() {
        return INSTANCE;
    }

    public boolean isBlockedWithParams(Context context, String url, String belongPage, String belongSeat,
                                       String seatNum) {
        for (Checker checker : checkers) {
            // Later checkers are not called once one returns true.
            if (checker.checkWith(context, url, belongPage, belongSeat, seatNum)) {
                return true;
            }
        }
        // Reached only when every checker declined the link.
        return false;
    }
}
