package com.belderix.module.subscription;

import java.io.Serializable;

/**
 * One subscription plan of an adviser's service (in the answer: id, key, duration in months,
 * price, priceText, oldPriceText); the app shows none of them, so no field is kept.
 */
public class SubscriptionPayEntity implements Serializable {
}
