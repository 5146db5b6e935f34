// Stand-in for RevenueCat's paywall UI (billing stand-in): a plain dialog with Purchase, Restore and
// Close. Purchase fails while the stand-in is unpaid (Purchases.paidUntil unset or past); Restore
// reports the current customer info; Close and outside taps call the dismiss request.
package com.revenuecat.purchases.ui.revenuecatui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreTransaction

interface PaywallListener {
    fun onPurchaseStarted(rcPackage: Package) {}
    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {}
    fun onPurchaseError(error: PurchasesError) {}
    fun onRestoreStarted() {}
    fun onRestoreCompleted(customerInfo: CustomerInfo) {}
    fun onRestoreError(error: PurchasesError) {}
}

class PaywallDialogOptions(val dismissRequest: () -> Unit, val listener: PaywallListener?) {
    class Builder {
        private var dismissRequest: () -> Unit = {}
        private var listener: PaywallListener? = null

        fun setDismissRequest(dismissRequest: () -> Unit) = apply { this.dismissRequest = dismissRequest }

        fun setListener(listener: PaywallListener?) = apply { this.listener = listener }

        fun build() = PaywallDialogOptions(dismissRequest, listener)
    }
}

@Composable
fun PaywallDialog(paywallDialogOptions: PaywallDialogOptions) {
    val listener = paywallDialogOptions.listener
    AlertDialog(
        onDismissRequest = paywallDialogOptions.dismissRequest,
        title = { Text("Premium") },
        confirmButton = {
            TextButton(onClick = {
                val rcPackage = Package(CustomerInfo.PREMIUM)
                listener?.onPurchaseStarted(rcPackage)
                val customerInfo = CustomerInfo(Purchases.paidUntil)
                if (customerInfo.activeSubscriptions.isEmpty()) {
                    listener?.onPurchaseError(
                        PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Purchases are not available")
                    )
                } else {
                    listener?.onPurchaseCompleted(
                        customerInfo, StoreTransaction(listOf(rcPackage.identifier), System.currentTimeMillis())
                    )
                }
            }) { Text("Purchase") }
            TextButton(onClick = {
                listener?.onRestoreStarted()
                listener?.onRestoreCompleted(CustomerInfo(Purchases.paidUntil))
            }) { Text("Restore") }
        },
        dismissButton = {
            TextButton(onClick = paywallDialogOptions.dismissRequest) { Text("Close") }
        }
    )
}
