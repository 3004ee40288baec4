// Stand-in for the card payment SDK: a plain billing stand-in written from the app's calls; it answers unpaid.
package com.oppwa.mobile.connect.provider;

/** SYNC transactions end at once; ASYNC ones go on at the redirect URL. */
public enum TransactionType {
    SYNC,
    ASYNC
}
