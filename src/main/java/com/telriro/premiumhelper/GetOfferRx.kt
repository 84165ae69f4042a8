/*
 * Suspends while billing resolves the given offer, returning its result.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration

suspend fun PremiumHelper.getOfferRx(offer: Configuration.ConfigParam.OfferParam) = billing.getOffer(offer)
