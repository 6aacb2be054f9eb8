// Stand-in for a minified Play Billing internal (the billing library is not served): the result a billing query
// completes its deferred value with. Called members only: none.
package com.android.billingclient.api;

public final class h_2 {
}
