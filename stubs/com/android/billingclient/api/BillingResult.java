/*
 * Stand-in for Play Billing's BillingResult (not served by the registries here). The app only
 * names the type; it reads no member of it.
 */
package com.android.billingclient.api;

/**
 * Unlike Play Billing's BillingResult, this stub holds no response code or debug message.
 */
public final class BillingResult {
}
