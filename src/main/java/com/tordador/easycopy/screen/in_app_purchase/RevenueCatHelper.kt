/*
 * Configures the RevenueCat Purchases SDK and copies the customer's latest expiration date into
 * the settings DataStore as expiredDate. setupRevenueCat must run before updateCustomInfo, which
 * reads the shared instance that configure creates. DataStore writes run on a main-dispatcher
 * scope that the helper owns.
 */
package com.tordador.easycopy.screen.in_app_purchase

import android.content.Context
import android.util.Log
import com.tordador.easycopy.settingsDataStore
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.restorePurchasesWith
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RevenueCatHelper(
    var context: Context
) {
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    fun setupRevenueCat() {

        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(
            PurchasesConfiguration.Builder(context = context, apiKey = "YOUR_REVENUECAT_API_KEY").build()
        )
        // The refresh after a successful restore stores the restored expiration. The direct call
        // below stores whatever customer info is available now.
        Purchases.sharedInstance.restorePurchasesWith(onSuccess = {
            updateCustomInfo()
        })
        updateCustomInfo()
    }

    fun updateCustomInfo() {
        Purchases.sharedInstance.getCustomerInfoWith(onError = {

        }) {
            val latestExpirationDate = it.latestExpirationDate
            // A null expiration date, meaning nothing expires, also overwrites the stored
            // expiredDate with null. The conversion uses the device's current time zone.
            val localDateTime = latestExpirationDate?.toInstant()
                ?.atZone(ZoneId.systemDefault())
                ?.toLocalDateTime()

            coroutineScope.launch {
                Log.d("Purchases", "CustomerInfo: $latestExpirationDate localDateTime: $localDateTime")
                // updateData is an atomic read-modify-write, and copy keeps every other stored
                // setting.
                context.settingsDataStore.updateData { localData ->
                    localData.copy(expiredDate = localDateTime)
                }
            }
        }
    }

    private fun setupEndTrialDate() {
        coroutineScope.launch {
            // Moves startDate back four days from now. For example, a call at noon on the 10th
            // stores noon on the 6th.
            context.settingsDataStore.updateData { localData ->
                localData.copy(startDate = LocalDateTime.now().minusDays(4))
            }
        }
    }

}
