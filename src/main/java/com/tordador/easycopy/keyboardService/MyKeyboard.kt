/*
 * Runs the keyboard as an input method. The service is its own lifecycle, view-model store and
 * saved-state owner, so a ComposeView can host KeyboardScreen. onCreate builds the
 * KeyboardViewModel and starts collecting its keyChannel. onCreateInputView puts the three owners
 * on the window and returns the Compose UI. onKeyboardEvent turns each event into a call on the
 * current input connection or the input method manager.
 */
package com.tordador.easycopy.keyboardService

import android.app.TaskStackBuilder
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.tordador.easycopy.keyboardService.KeyboardContract.KeyboardEvent
import com.tordador.easycopy.repository.CopyItemRepository
import com.tordador.easycopy.repository.TagItemRepository
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.ui.theme.EasyCopyTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The keyboard's ComposeView needs a lifecycle, view-model store and saved-state registry on its
 * window; the service provides all three and is resumed from onCreate to onDestroy.
 */
@AndroidEntryPoint(InputMethodService::class)
class MyKeyboard : Hilt_MyKeyboard(), LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    /**
     * Hilt sets these fields inside super.onCreate(), so nothing may read them before that call.
     */
    @Inject
    lateinit var repository: CopyItemRepository

    @Inject
    lateinit var tagItemRepository: TagItemRepository

    @Inject
    lateinit var setting: DataStore<UserSettings>

    @Inject
    lateinit var taskStackBuilder: TaskStackBuilder

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val savedStateRegistryController = SavedStateRegistryController.create(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val viewModelStore = ViewModelStore()
    override val savedStateRegistry get() = savedStateRegistryController.savedStateRegistry

    private lateinit var viewModel: KeyboardViewModel

    override fun onCreate() {
        super.onCreate()
        // The restore uses no saved bundle. It has to run before the lifecycle reaches STARTED, so
        // it comes before the move to RESUMED.
        savedStateRegistryController.performRestore(null)
        // A direct move to RESUMED also dispatches ON_CREATE and ON_START, so observers see each
        // state in order.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // The provider keeps a single instance in viewModelStore until onDestroy clears it.
        viewModel = ViewModelProvider(
            this,
            MyKeyboardViewModelFactory(repository, tagItemRepository, setting, taskStackBuilder)
        )[KeyboardViewModel::class.java]
        lifecycleScope.launch { viewModel.keyChannel.collect(::onKeyboardEvent) }
    }

    override fun onCreateInputView(): View {
        // The ComposeView finds these owners by walking up its view tree, so setting them on the
        // decor view covers every view inside it.
        window.window?.decorView?.let {
            it.setViewTreeLifecycleOwner(this)
            it.setViewTreeViewModelStoreOwner(this)
            it.setViewTreeSavedStateRegistryOwner(this)
        }
        return ComposeView(this).apply { setContent { EasyCopyTheme { KeyboardScreen(viewModel) } } }
    }

    private fun onKeyboardEvent(event: KeyboardEvent) {
        // When no editor is connected, the event is dropped.
        val ic = currentInputConnection ?: return
        when (event) {
            is KeyboardEvent.CommitText -> ic.commitText(event.text, 1)
            is KeyboardEvent.SendKey -> {
                // An ACTION_UP copy of the same key follows, so the editor sees a full press.
                ic.sendKeyEvent(event.keyEvent)
                ic.sendKeyEvent(KeyEvent.changeAction(event.keyEvent, KeyEvent.ACTION_UP))
            }
            KeyboardEvent.CleanInput -> {
                // Selecting everything and then committing empty text replaces the field's whole
                // content with nothing.
                ic.performContextMenuAction(android.R.id.selectAll)
                ic.commitText("", 1)
            }
            // The mask keeps only the action part of imeOptions, such as IME_ACTION_SEARCH, and
            // drops flag bits.
            KeyboardEvent.ReturnKeyClicked ->
                ic.performEditorAction(currentInputEditorInfo.imeOptions and EditorInfo.IME_MASK_ACTION)
            KeyboardEvent.ShowLanguagePicker ->
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            // switchToPreviousInputMethod exists on the service only from API 28; older versions
            // ask the manager, using the window token.
            KeyboardEvent.SwitchLastInput ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) switchToPreviousInputMethod()
                else (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .switchToLastInputMethod(window.window?.attributes?.token)
        }
    }

    override fun onDestroy() {
        // Destroying the lifecycle cancels the keyChannel collector before the view models are
        // cleared.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        viewModelStore.clear()
        super.onDestroy()
    }
}
