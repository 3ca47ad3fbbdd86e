/*
 * Routes each screen event to a handler; click and screen-shown events launch coroutines on the IO
 * dispatcher, while code edits update state synchronously.
 */
package app.phonevalidation.viewmodel

import androidx.lifecycle.viewModelScope
import app.phonecode.PhoneCodeViewState
import app.phonecode.PhoneValidationEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun PhoneValidationViewModel.onUserAction(action: PhoneValidationEvent) {
                when (action) {
                    PhoneValidationEvent.OnContinueClick -> viewModelScope.launch(dispatchers.io()) {
                        onContinueAction()
                    }
                    is PhoneValidationEvent.OnNewCode -> {
                        val code = action.code
                        // Input is capped at six characters, so a pasted "1234567" is stored as
                        // "123456".
                        codeState.value = PhoneCodeViewState(code.take(6), 2)
                        // The length check uses the raw input: "12345" clears any error, while six
                        // or more characters leave the existing error in place.
                        if (code.length < 6) {
                            errorState.update { null }
                        }
                    }
                    PhoneValidationEvent.OnResendClick -> viewModelScope.launch(dispatchers.io()) {
                        changePhoneNumberAction()
                    }
                    PhoneValidationEvent.OnScreenShown -> viewModelScope.launch(dispatchers.io()) {
                       sendNewCodeAction()
                    }
                    PhoneValidationEvent.OnBackClick -> viewModelScope.launch(dispatchers.io()) {
                       onClickBackAction()
                    }
                }
            }
