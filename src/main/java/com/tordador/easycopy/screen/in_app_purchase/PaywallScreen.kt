/*
 * Shows a RevenueCat paywall dialog and turns its purchase and restore callbacks into long Toast
 * messages. A completed purchase refreshes customer info through RevenueCatHelper and then asks
 * the view model to send purchase info, while a completed restore only refreshes. Closing the
 * dialog is left to the caller through onDismissRequest.
 */
package com.tordador.easycopy.screen.in_app_purchase

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialog
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogOptions
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener

@Composable
fun PaywallScreen(model: PaywallScreenViewModel = hiltViewModel(), onDismissRequest: () -> Unit) {
    val appContext = LocalContext.current

    // Created in the composable body without remember, so each recomposition makes a new helper;
    // the listener below keeps the one from the composition that built it.
    val revenueCatHelper = RevenueCatHelper(appContext)

    Box(
        modifier = Modifier
    ) {

        PaywallDialog(
            PaywallDialogOptions.Builder()
                .apply {
                    // The dialog's close request goes straight to the caller's lambda, so this
                    // screen keeps no shown or hidden state of its own.
                    setDismissRequest(onDismissRequest)
                    setListener(object : PaywallListener {
                        // Start callbacks are empty, so nothing appears until a purchase or
                        // restore finishes or fails.
                        override fun onPurchaseStarted(rcPackage: Package) {
                        }

                        override fun onPurchaseCompleted(
                            customerInfo: CustomerInfo, storeTransaction: StoreTransaction
                        ) {
                            Toast.makeText(
                                appContext, "Purchase successfully", Toast.LENGTH_LONG
                            ).show()

                            // Customer info is refreshed first, then the view model sends purchase
                            // info; both run on every completed purchase.
                            revenueCatHelper.updateCustomInfo()

                            model.sendDingPurchaseInfo()
                        }

                        override fun onPurchaseError(error: PurchasesError) {
                            Toast.makeText(
                                appContext,
                                "Fail to purchase: ${error.message} code: ${error.code} more detail: ${error.underlyingErrorMessage ?: "None"}",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        override fun onRestoreStarted() {}

                        override fun onRestoreError(error: PurchasesError) {
                            Toast.makeText(
                                appContext,
                                "Fail to restore: ${error.message} code: ${error.code} more detail: ${error.underlyingErrorMessage ?: "None"}",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                            // Only active subscriptions are checked, so a restore whose customer
                            // info lists none reports nothing to restore even though the restore
                            // call itself succeeded.
                            if (customerInfo.activeSubscriptions.isEmpty()) {
                                Toast.makeText(
                                    appContext,
                                    "No purchase to restore",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    appContext,
                                    "Restore successfully",
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            // The refresh runs after either toast, whatever the restore found.
                            revenueCatHelper.updateCustomInfo()
                        }

                    })
                }.build()
        )

    }
}

@Preview
@Composable
fun PaywallScreenPreview() {
    // The view model comes from the default hiltViewModel() argument, and dismissing does nothing
    // here.
    PaywallScreen(onDismissRequest = {})
}
