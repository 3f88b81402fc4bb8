// Stand-in for Play Billing com.android.billingclient.api.Purchase: the stand-in store never returns one.
package com.android.billingclient.api;

public class Purchase {
}
