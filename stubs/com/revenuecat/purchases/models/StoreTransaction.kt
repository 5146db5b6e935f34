// Stand-in for RevenueCat's StoreTransaction (billing stand-in): the record of a completed purchase.
package com.revenuecat.purchases.models

class StoreTransaction(val productIds: List<String>, val purchaseTime: Long)
