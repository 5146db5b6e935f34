/*
 * Asks the Play review API for a review flow once per helper instance and launches it when that
 * request succeeds.
 */
package com.tordador.easycopy.utils

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewManagerFactory

class ReviewManagerHelper {

    companion object{
        var shared= ReviewManagerHelper()
    }
    private var hasReviewed:Boolean=false
     fun showFeedbackDialogue(context: Context) {
         if (hasReviewed) return
         // The flag is set before the request, so a failed request still blocks later attempts on
         // this instance.
         hasReviewed=true
        val reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // Callers must pass an Activity, or this cast throws.
                reviewManager.launchReviewFlow(context as Activity, reviewInfo)
            }
        }


    }

}
