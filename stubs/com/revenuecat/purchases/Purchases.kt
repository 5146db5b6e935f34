// Stand-in for RevenueCat's purchases SDK (billing; a plain stand-in, no store behind it): nothing
// is ever bought, so customer info has no active subscription and no expiry. Only tests may set
// Purchases.paidUntil to make the stand-in answer paid until that date.
package com.revenuecat.purchases

import android.content.Context
import java.util.Date

enum class LogLevel { DEBUG, INFO }

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    companion object {
        var logLevel = LogLevel.INFO

        // Expiry of the subscription the stand-in reports; null means never bought. Set by tests only.
        var paidUntil: Date? = null

        lateinit var sharedInstance: Purchases
            private set

        fun configure(configuration: PurchasesConfiguration) =
            Purchases(configuration).also { sharedInstance = it }
    }
}

class CustomerInfo(val latestExpirationDate: Date?) {
    val activeSubscriptions: Set<String>
        get() = if (latestExpirationDate?.after(Date()) == true) setOf(PREMIUM) else emptySet()

    companion object {
        const val PREMIUM = "premium"
    }
}

class Package(val identifier: String)

enum class PurchasesErrorCode { PurchaseNotAllowedError }

class PurchasesError(
    val code: PurchasesErrorCode,
    val message: String,
    val underlyingErrorMessage: String? = null
)

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit
) = onSuccess(CustomerInfo(Purchases.paidUntil))

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit
) = onSuccess(CustomerInfo(Purchases.paidUntil))
