package com.tordador.easycopy.screen.in_app_purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordador.easycopy.services.Content
import com.tordador.easycopy.services.DingPost
import com.tordador.easycopy.services.RetrofitInstance
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PaywallScreenViewModel @Inject constructor() : ViewModel() {

    fun sendDingPurchaseInfo() {

        // Fire-and-forget: the post runs in viewModelScope, is cancelled if the view model is
        // cleared, and its result is never read; a failed post (no network, an error answer) is
        // dropped instead of crashing the app.
        viewModelScope.launch {

            val dingPost = DingPost(
                "text",
                Content("招财猫: 复制清单【Android】")
            )

            runCatching {
                RetrofitInstance.api.postPurchaseInfo(
                    dingPost
                )
            }
        }
    }
}
